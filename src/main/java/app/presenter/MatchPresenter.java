/*
 * Loads one page of history notices and passes it to the view.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MatchContract;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.MatchEntity;

import api.SuccessObserver;

public class MatchPresenter extends BasePresenter<MatchContract.View> implements MatchContract.Presenter {
    @Override
    public void getHistoryNotice(int pageNo, int pageSize) {
        // pageNo == 1 is passed to SuccessObserver, so page 1 and later pages get observers built
        // with different settings.
        addObservable(dataManager.getHistoryNotice(pageNo, pageSize), new SuccessObserver<Paging<MatchEntity>>(mView, pageNo == 1) {
            @Override
            public void onSuccess(Paging<MatchEntity> data) {
                if (mView == null) {
                    return;
                }
                mView.loadHistoryNotice(data);
            }
        });
    }
}
