/*
 * Drives the goods order form's server calls: the config, the default address, one address by id,
 * the postage for an address, and placing the order. Each method starts one request through
 * addObservable and passes the answer to the view only if a view is still attached when it
 * arrives. The default-address and postage calls treat a NullPointerException as an empty answer
 * and skip SuccessObserver's own error handling for it; other errors go through that handling
 * before the view's failure callback. pay builds the order parameters on top of getMap's map and
 * reports the result or the failure to the view.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ProcessContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;

import java.util.Map;

import api.SuccessObserver;

/**
 * Goods order form: buyer agreement, delivery address and postage, and the order paid without the
 * cashier.
 */
public class ProcessPresenter extends BasePresenter<ProcessContract.View> implements ProcessContract.Presenter {
    @Override
    public void getConfig() {
        addObservable(dataManager.getConfig(), new SuccessObserver<ConfigEntity>(mView) {
            @Override
            public void onSuccess(ConfigEntity configEntity) {
                // Dropping the result when no view is attached keeps a late response from reaching
                // a screen that has gone; every callback in these presenters keeps the same guard.
                if (mView == null){
                    return;
                }
                mView.loadConfig(configEntity);
            }
        });
    }

    @Override
    public void getDefaultAddress() {
        // No default address (no data) leaves the form asking for one.
        addObservable(dataManager.getDefaultAddress(), new SuccessObserver<ManageEntity>(mView) {
            @Override
            public void onSuccess(ManageEntity manageEntity) {
                if (mView == null){
                    return;
                }
                mView.loadDefaultAddress(manageEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Only errors other than NullPointerException reach the shared handling, so an
                // empty answer fails quietly; loadFailed is called in both cases, provided a view
                // is attached.
                if (!(e instanceof NullPointerException)) {
                    super.onError(e);
                }
                if (mView == null){
                    return;
                }
                mView.loadFailed();
            }
        });
    }

    @Override
    public void getLocationData(int addressId) {
        // There is no onError override here, so a failure gets only SuccessObserver's handling and
        // the view is never told.
        addObservable(dataManager.getLocationData(addressId), new SuccessObserver<ManageEntity>(mView) {
            @Override
            public void onSuccess(ManageEntity manageEntity) {
                if (mView == null){
                    return;
                }
                mView.loadLocationData(manageEntity);
            }
        });
    }

    @Override
    public void getPostageByAddress(int addressId) {
        addObservable(dataManager.getPostageByAddress(addressId), new SuccessObserver<String>(mView) {
            @Override
            public void onSuccess(String postage) {
                if (mView == null){
                    return;
                }
                mView.loadPostage(postage);
            }

            @Override
            public void onError(Throwable e) {
                // No postage in the answer (no data) means free shipping; any other failure leaves
                // it unknown, to be fetched again by a tap.
                if (!(e instanceof NullPointerException)) {
                    super.onError(e);
                }
                if (mView == null){
                    return;
                }
                // Example: an answer with no postage arrives as a NullPointerException and gives
                // getPostFailed(0); a timeout gives getPostFailed(1) after the shared handling has
                // run.
                mView.getPostFailed(e instanceof NullPointerException ? 0 : 1);
            }
        });
    }

    @Override
    public void pay(int addressId, int count, long skuId, int type, String remark) {
        // Every value is sent as a string, e.g. skuId 123L becomes "123" and type 2 becomes "2".
        Map<String, String> map = getMap();
        map.put("addressId", String.valueOf(addressId));
        map.put("count", String.valueOf(count));
        map.put("skuId", String.valueOf(skuId));
        map.put("payType", String.valueOf(type));
        // A null remark is sent as "", so the remark key is always in the map.
        map.put("remark", remark == null ? "" : remark);
        addObservable(dataManager.saveGoodsOrder(map), new SuccessObserver<PayEntity>(mView, 1) {
            @Override
            public void onSuccess(PayEntity payEntity) {
                if (mView == null){
                    return;
                }
                mView.payResult(payEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the address and postage calls, every error here, NullPointerException
                // included, runs the shared handling before payFailed.
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.payFailed();
            }
        });
    }
}
