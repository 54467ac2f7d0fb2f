package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NewContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;

import java.util.List;

import api.SuccessObserver;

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
                mView.loadAreaData(level, id, areaList);
            }
        });
    }

    @Override
    public void addNewAddress(AddressEntity entity) {
        addObservable(dataManager.addNewAddress(entity), new SuccessObserver<ManageEntity>(mView, 1) {
            @Override
            public void onSuccess(ManageEntity manageEntity) {
                if (mView == null) {
                    return;
                }
                mView.handleSuccessful();
            }
        });
    }

    @Override
    public void editAddress(AddressEntity entity) {
        addObservable(dataManager.editAddress(entity), new SuccessObserver<ManageEntity>(mView, 1) {
            @Override
            public void onSuccess(ManageEntity manageEntity) {
                if (mView == null) {
                    return;
                }
                mView.handleSuccessful();
            }
        });
    }

    @Override
    public void removeAddress(int id) {
        addObservable(dataManager.removeAddress(id), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null) {
                    return;
                }
                mView.handleSuccessful();
            }
        });
    }
}
