/*
 * Fills the Mine tab from two sources: the stored login session, read on the spot, and two server
 * requests for order counts and treasure. Both requests report failure through the same onErrors
 * call after the base observer has handled it. The view therefore cannot tell which one failed.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import api.SuccessObserver;
import app.storage.UserSession;

public class SettingFragmentPresenter extends BasePresenter<SettingFragmentContract.View> implements SettingFragmentContract.Presenter {
    @Override
    public void getUserData() {
        // The user shown on the Mine tab is the logged-in session's; signed out shows the empty state.
        if (mView == null){
            return;
        }
        // Read straight from the session with no request, so the view is updated before
        // getUserData returns.
        if (UserSession.getInstance().isLoggedIn()) {
            mView.setUserData(UserSession.getInstance().getLoginEntity());
        } else {
            mView.setEmpty();
        }
    }

    @Override
    public void getOrderData() {
        addObservable(dataManager.getOrderByGroupCount(), new SuccessObserver<ByGoodsContEntity>(mView) {
            @Override
            public void onSuccess(ByGoodsContEntity byGoodsContEntity) {
                if (mView == null){
                    return;
                }
                mView.setOrderData(byGoodsContEntity);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the view is told, unless the view has gone.
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.onErrors();
            }
        });
    }

    @Override
    public void getUserTreasure() {
        addObservable(dataManager.getUserTreasure(), new SuccessObserver<TreasureEntity>(mView) {
            @Override
            public void onSuccess(TreasureEntity treasureEntity) {
                if (mView == null){
                    return;
                }
                mView.setUserTreasure(treasureEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.onErrors();
            }
        });
    }
}
