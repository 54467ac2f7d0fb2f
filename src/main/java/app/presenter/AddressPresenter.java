/*
 * Loads area lists for the address picker and sends address adds, edits and removals, reporting
 * results to the NewContract view. Every call goes through addObservable. Each success callback
 * returns early when mView is null, so a response that arrives with no view attached does nothing.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NewContract;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;

import java.util.List;

import api.SuccessObserver;
import io.reactivex.rxjava3.core.Observable;

public class AddressPresenter extends BasePresenter<NewContract.View> implements NewContract.Presenter {
    @Override
    public void getArea(int level, int id) {
        // id is the parent area (0 for the provinces); the list comes back with the level it fills.
        addObservable(dataManager.getAreaList(id), new SuccessObserver<List<AreaEntity>>(mView) {
            @Override
            public void onSuccess(List<AreaEntity> areaList) {
                if (mView == null) {
                    return;
                }
                // level and id come back with the list unchanged, so the view can tell which
                // request the list answers.
                mView.loadAreaData(level, id, areaList);
            }
        });
    }

    @Override
    public void addNewAddress(AddressEntity entity) {
        change(dataManager.addNewAddress(entity));
    }

    @Override
    public void editAddress(AddressEntity entity) {
        change(dataManager.editAddress(entity));
    }

    @Override
    public void removeAddress(int id) {
        change(dataManager.removeAddress(id));
    }

    /** Adding, editing and removing end alike: the screen is told the change was made. */
    private <T> void change(Observable<BaseResponse<T>> call) {
        // Generic over the response data, which is ignored; only success matters. onError is not
        // overridden, so failures go to SuccessObserver's own handling.
        addObservable(call, new SuccessObserver<T>(mView, 1) {
            @Override
            public void onSuccess(T result) {
                if (mView == null) {
                    return;
                }
                mView.handleSuccessful();
            }
        });
    }
}
