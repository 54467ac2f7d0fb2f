/*
 * Fetches the welfare centre data and hands it to the attached view, passing the caller's refresh
 * flag on to the observer that runs the request.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WelfareContract;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;

import api.SuccessObserver;

public class WelfarePresenter extends BasePresenter<WelfareContract.View> implements WelfareContract.Presenter {
    @Override
    public void getWelfareCenterData(int refresh) {
        // refresh 为 1 时（下拉、等级变化）显示加载框
        addObservable(dataManager.getWelfareCenter(), new SuccessObserver<WelfareCenterEntity>(mView, refresh) {
            @Override
            public void onSuccess(WelfareCenterEntity entity) {
                // The view may be gone by the time the reply arrives, and nothing is delivered
                // then.
                if (mView == null) {
                    return;
                }
                mView.loadWelfareCenterData(entity);
            }
        });
    }
}
