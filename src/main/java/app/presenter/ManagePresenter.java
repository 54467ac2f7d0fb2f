/*
 * Loads one page of the user's saved addresses and hands the server's Paging object to the view
 * unchanged, skipping the callback when no view is set. Paging is driven by the caller's pageNo
 * and pageSize.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ManageContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.Paging;

import api.SuccessObserver;

public class ManagePresenter extends BasePresenter<ManageContract.View> implements ManageContract.Presenter {
    @Override
    public void getManageAddress(int pageNo, int pageSize) {
        addObservable(dataManager.getAddressPage(pageNo, pageSize), new SuccessObserver<Paging<ManageEntity>>(mView) {
            @Override
            public void onSuccess(Paging<ManageEntity> paging) {
                if (mView == null) {
                    return;
                }
                mView.loadManageAddress(paging);
            }
        });
    }
}
