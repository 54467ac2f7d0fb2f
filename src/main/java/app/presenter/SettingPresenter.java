/*
 * Serves the purchase-confirm screen through NoteContract: the app config, the coupons usable for
 * a box order, and the goods shown for a box. Each request reaches the view only while a view is
 * attached. Only the coupon request overrides onError, so it is the only one whose failure the
 * view is told about; the other two get SuccessObserver's handling alone.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NoteContract;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.ConfigEntity;

import java.util.Map;

import api.SuccessObserver;

public class SettingPresenter extends BasePresenter<NoteContract.View> implements NoteContract.Presenter {
    @Override
    public void getConfig() {
        addObservable(dataManager.getConfig(), new SuccessObserver<ConfigEntity>(mView) {
            @Override
            public void onSuccess(ConfigEntity config) {
                if (mView == null){
                    return;
                }
                mView.loadConfig(config);
            }
        });
    }

    @Override
    public void getEffectiveCoupon(int boxId, int couponId, int boxCount) {
        // The coupons usable on boxCount of the box, best first; couponId -1 means none was asked for.
        Map<String, String> map = getMap();
        // Example: boxId 12, boxCount 3 and couponId -1 send boxId "12" and count "3" and leave
        // the couponId key out entirely.
        map.put("boxId", String.valueOf(boxId));
        map.put("count", String.valueOf(boxCount));
        if (couponId != -1) {
            map.put("couponId", String.valueOf(couponId));
        }
        addObservable(dataManager.getCouponBox(map), new SuccessObserver<Paging<CouponEntity>>(mView) {
            @Override
            public void onSuccess(Paging<CouponEntity> paging) {
                if (mView == null){
                    return;
                }
                mView.loadAvailableCoupon(paging);
            }

            @Override
            public void onError(Throwable e) {
                // The shared error handling runs before getCouponFailed, so the view learns that
                // the coupon list did not arrive.
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.getCouponFailed();
            }
        });
    }

    @Override
    public void getOpenGoodsList(String boxId) {
        // The box id arrives as a string here, unlike the int taken by getEffectiveCoupon, and is
        // passed on as it is.
        addObservable(dataManager.getOpenBoxShowGoodsList(boxId), new SuccessObserver<OpenBoxShowGoods>(mView) {
            @Override
            public void onSuccess(OpenBoxShowGoods goods) {
                if (mView == null){
                    return;
                }
                mView.setOpenGoodsList(goods);
            }
        });
    }
}
