/*
 * Three independent requests for the share screen: the share state as a Boolean, the share gift
 * and a linked box. Each hands its reply to the matching ShareContract.View method unless mView is
 * gone by then. No state is kept between calls, so they may run in any order.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ShareContract;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import api.SuccessObserver;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {
    @Override
    public void getShareInfo() {
        addObservable(dataManager.getShareInfo(), new SuccessObserver<Boolean>(mView, 1) {
            @Override
            public void onSuccess(Boolean state) {
                if (mView == null) {
                    return;
                }
                // state is boxed and passed on unchanged, so the view decides what true and false
                // mean.
                mView.loadShareState(state);
            }
        });
    }

    @Override
    public void getShareGift() {
        addObservable(dataManager.getShareGift(), new SuccessObserver<DiscountEntity>(mView, 1) {
            @Override
            public void onSuccess(DiscountEntity discount) {
                if (mView == null) {
                    return;
                }
                mView.loadShareGift(discount);
            }
        });
    }

    @Override
    public void getTargetBox(int boxId) {
        // boxId goes to the same getTargetBox request the home and goods screens use.
        addObservable(dataManager.getTargetBox(boxId), new SuccessObserver<CaseEntity>(mView, 1) {
            @Override
            public void onSuccess(CaseEntity entity) {
                if (mView == null) {
                    return;
                }
                mView.loadTargetBox(entity);
            }
        });
    }
}
