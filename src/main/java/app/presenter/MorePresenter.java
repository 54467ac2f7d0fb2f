/*
 * Fetches the box list, passing isIndex to the server unchanged. It hands the returned List to the
 * view without copying or filtering, and skips the callback when no view is set.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MoreContract;
import com.telvito.qyyz.entity.BoxEntity;

import java.util.List;

import api.SuccessObserver;

public class MorePresenter extends BasePresenter<MoreContract.View> implements MoreContract.Presenter {
    @Override
    public void getBoxList(String isIndex) {
        addObservable(dataManager.getBox(isIndex), new SuccessObserver<List<BoxEntity>>(mView) {
            @Override
            public void onSuccess(List<BoxEntity> list) {
                if (mView == null){
                    return;
                }
                mView.loadBoxList(list);
            }
        });
    }
}
