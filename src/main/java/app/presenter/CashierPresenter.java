/*
 * Runs the cashier's network work: payment method and detail lookups, creating goods and box
 * orders, paying them, and querying the result. Creating an order saves its id on the view and
 * continues into paying. Box orders first fetch their box details through payBoxOrder. payOrder
 * then picks an endpoint by payment method and postage and hands a BusinessEntity to the matching
 * result callback. Any failure along a pay chain reaches payFailed through PayObserver, and every
 * success and error callback returns early when mView is null.
 */
package app.presenter;

import com.blankj.utilcode.util.DeviceUtils;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CashierContract;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.SwitchReYunEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.SecResponse;

import java.util.List;
import java.util.Map;

import api.SuccessObserver;
import io.reactivex.rxjava3.core.Observable;

public class CashierPresenter extends BasePresenter<CashierContract.View> implements CashierContract.Presenter {
    /** Order types of BusinessEntity: 1 goods order, 2 box order, 3 seckill or group box order. */
    private static final int GOODS = 1, BOX = 2, SEC_BOX = 3;

    @Override
    public void getSwitchReYunOpen() {
        // Unlike the other lookups, this observer is built without the view.
        addObservable(dataManager.getSwitchReYun(), new SuccessObserver<SwitchReYunEntity>() {
            @Override
            public void onSuccess(SwitchReYunEntity entity) {
                if (mView == null){
                    return;
                }
                // Only the open flag of the entity reaches the view.
                mView.switchReYunOpen(entity.isOpen());
            }
        });
    }

    @Override
    public void getPaymentMethod() {
        addObservable(dataManager.getPaymentMethod(), new SuccessObserver<List<PaymentEntity>>(mView, 1) {
            @Override
            public void onSuccess(List<PaymentEntity> list) {
                if (mView == null){
                    return;
                }
                mView.loadPaymentMethod(list);
            }
        });
    }

    @Override
    public void getFirstLevel(int id, boolean isMultiOpen, String count, String boxId) {
        addObservable(dataManager.getFirstLevel(), new SuccessObserver<FreeExtractEntity>(mView, 1) {
            @Override
            public void onSuccess(FreeExtractEntity entity) {
                if (mView == null){
                    return;
                }
                // The four arguments come back unchanged, so the view gets its order context along
                // with the entity.
                mView.setFirstLevel(entity, id, isMultiOpen, count, boxId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                // The box is paid either way: without the prompt it goes straight to its result.
                mView.setFirstLevel(null, id, isMultiOpen, count, boxId);
            }
        });
    }

    @Override
    public void getOrderDetail(int id) {
        // Keyed by orderId like getBoxDetail, but it uses the order details endpoint and feeds
        // loadOrderDetail.
        addObservable(dataManager.getOrderDetails(orderMap(id)), new SuccessObserver<BoxDetailsEntity>(mView, 1) {
            @Override
            public void onSuccess(BoxDetailsEntity data) {
                if (mView == null){
                    return;
                }
                mView.loadOrderDetail(data);
            }
        });
    }

    @Override
    public void getBoxDetail(int id) {
        addObservable(dataManager.getOrderBoxDetails(orderMap(id)), new SuccessObserver<BoxDetailsEntity>(mView, 1) {
            @Override
            public void onSuccess(BoxDetailsEntity data) {
                if (mView == null){
                    return;
                }
                mView.loadBoxDetail(data);
            }
        });
    }

    @Override
    public void payForFBPostage(int payMethod, int orderId, int type) {
        // Postage is paid as a goods order with no box details, so the BusinessEntity carries no
        // price, count or box id.
        payOrder(payMethod, orderId, GOODS, null, true);
    }

    @Override
    public void nextPay(int payMethod, int orderId) {
        // An existing box order is paid in two steps: its box details are fetched, then payOrder
        // runs with them.
        payBoxOrder(payMethod, orderId, BOX);
    }

    @Override
    public void getCreateBoxOrder(int payMethod, int boxId, int count, Integer couponId, String multipleOpen) {
        Map<String, String> map = getMap();
        map.put("boxId", String.valueOf(boxId));
        map.put("count", String.valueOf(count));
        map.put("isMultiOpen", multipleOpen);
        // The coupon is sent only when one is chosen; the Android ID goes with the order request.
        if (couponId != null) {
            map.put("couponId", String.valueOf(couponId));
        }
        createBoxOrder(dataManager.saveBoxOrder(map, DeviceUtils.getAndroidID()), payMethod, BOX);
    }

    @Override
    public void pay(int addressId, int count, long skuId, int type, String remark) {
        // Type 4 pays with beans and type 1 is a declare order: neither goes through a payment method.
        addObservable(dataManager.saveGoodsOrder(goodsMap(addressId, count, skuId, type, remark)), new PayObserver<PayEntity>() {
            @Override
            public void onSuccess(PayEntity entity) {
                if (mView == null){
                    return;
                }
                // saveOrderId runs before payResult, and no payOrder follows: the entity goes to
                // the view as it came.
                mView.saveOrderId(entity.getId());
                mView.payResult(entity);
            }
        });
    }

    @Override
    public void payOddOrder(int payMethod, int orderId, int type) {
        payOrder(payMethod, orderId, GOODS, null, false);
    }

    @Override
    public void createpay(int payMethod, int addressId, int count, long skuId, int type, String remark) {
        addObservable(dataManager.saveGoodsOrder(goodsMap(addressId, count, skuId, type, remark)), new PayObserver<PayEntity>() {
            @Override
            public void onSuccess(PayEntity entity) {
                if (mView == null){
                    return;
                }
                mView.saveOrderId(entity.getId());
                // Unlike pay, the new order goes on to payOrder as a goods order with no box
                // details.
                payOrder(payMethod, entity.getId(), GOODS, null, false);
            }
        });
    }

    @Override
    public void payOddSecBoxOrder(int orderId, int payMethod) {
        // The arguments arrive as orderId then payMethod, and are handed to payBoxOrder in its own
        // order.
        payBoxOrder(payMethod, orderId, SEC_BOX);
    }

    @Override
    public void createSecBoxOrder(int boxId, int activityId, int segmentId, int payMethod) {
        Map<String, String> map = getMap();
        map.put("boxId", String.valueOf(boxId));
        map.put("activityId", String.valueOf(activityId));
        map.put("segmentId", String.valueOf(segmentId));
        // Seckill and group orders are both paid as SEC_BOX and sent with the Android ID.
        createBoxOrder(dataManager.saveSeckillBoxOrder(map, DeviceUtils.getAndroidID()), payMethod, SEC_BOX);
    }

    @Override
    public void createGroupBoxOrder(String groupActivityId, String isLeader, String roomId, String type, int payMethod, String activityAwardId) {
        Map<String, String> map = getMap();
        map.put("groupActivityId", groupActivityId);
        map.put("isLeader", isLeader);
        map.put("roomId", roomId);
        map.put("type", type);
        map.put("activityAwardId", activityAwardId);
        createBoxOrder(dataManager.saveGroupBoxOrder(map, DeviceUtils.getAndroidID()), payMethod, SEC_BOX);
    }

    @Override
    public void queryForPay(String orderId, String orderType, int payMethod, boolean queryFlag) {
        // Method 7 is looked up by its order number, the CMB methods by order id.
        Map<String, String> map = getMap();
        map.put(payMethod == 7 ? "orderNo" : "orderId", orderId);
        map.put("orderType", orderType);
        // The endpoint follows the same rule: 7 queries the Hsty endpoint and every other method
        // the CMB one. For example, method 4 with "123" sends orderId=123 to queryCMBPay.
        addObservable(payMethod == 7 ? dataManager.queryHstyPay(map) : dataManager.queryCMBPay(map), new SuccessObserver<Boolean>(mView, 1) {
            @Override
            public void onSuccess(Boolean paid) {
                if (mView == null){
                    return;
                }
                // queryFlag is handed back unchanged with the paid result.
                mView.loadQueryResult(paid, queryFlag);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.loadQueryError();
            }
        });
    }

    /**
     * Each call takes its own map from getMap and adds orderId as a string.
     */
    private Map<String, String> orderMap(int orderId) {
        Map<String, String> map = getMap();
        map.put("orderId", String.valueOf(orderId));
        return map;
    }

    /**
     * The type argument is sent as payType, and a null remark as an empty string.
     */
    private Map<String, String> goodsMap(int addressId, int count, long skuId, int type, String remark) {
        Map<String, String> map = getMap();
        map.put("addressId", String.valueOf(addressId));
        map.put("count", String.valueOf(count));
        map.put("skuId", String.valueOf(skuId));
        map.put("payType", String.valueOf(type));
        map.put("remark", remark == null ? "" : remark);
        return map;
    }

    /** A new box order is kept for a retry, then paid. */
    private void createBoxOrder(Observable<BaseResponse<SecResponse>> order, int payMethod, int orderType) {
        addObservable(order, new PayObserver<SecResponse>() {
            @Override
            public void onSuccess(SecResponse response) {
                if (mView == null){
                    return;
                }
                mView.saveOrderId(response.getId());
                // Paying goes through payBoxOrder, so a second request fetches the box details
                // before the pay request.
                payBoxOrder(payMethod, response.getId(), orderType);
            }
        });
    }

    /** The box, count and price of a box order come from the order, for the result after paying. */
    private void payBoxOrder(int payMethod, int orderId, int orderType) {
        // If the details request fails, PayObserver reports payFailed and no pay request is sent.
        addObservable(dataManager.getOrderBoxDetails(orderMap(orderId)), new PayObserver<BoxDetailsEntity>() {
            @Override
            public void onSuccess(BoxDetailsEntity data) {
                if (mView == null){
                    return;
                }
                payOrder(payMethod, orderId, orderType, data, false);
            }
        });
    }

    /**
     * Pays an order (or its postage) with payMethod: 1 Alipay app, 2 WeChat H5, 4 CMB mini program,
     * 5 CMB Alipay page, 7 Alipay H5 page.
     */
    private void payOrder(int payMethod, int orderId, int orderType, BoxDetailsEntity box, boolean postage) {
        Map<String, String> map = orderMap(orderId);
        // The same map carries orderId and payType to whichever endpoint is chosen below.
        map.put("payType", String.valueOf(payMethod));
        switch (payMethod) {
            case 1:
            case 2:
                // Method 1 uses payPostage or getOrderPay and method 2 uses payHstyH5Postage or
                // payHstyH5, picked by postage; both return a license string.
                Observable<BaseResponse<String>> license = payMethod == 1
                        ? (postage ? dataManager.payPostage(map) : dataManager.getOrderPay(map))
                        : (postage ? dataManager.payHstyH5Postage(map) : dataManager.payHstyH5(map));
                addObservable(license, new PayObserver<String>() {
                    @Override
                    public void onSuccess(String payLicense) {
                        if (mView == null){
                            return;
                        }
                        // The license goes into the entity with no ZSPayEntity, and the view
                        // callback then follows the method.
                        BusinessEntity entity = business(payLicense, orderType, orderId, box, null);
                        if (payMethod == 1) {
                            mView.alipayResult(entity);
                        } else {
                            mView.wechatPayResult(entity);
                        }
                    }
                });
                break;
            case 4:
            case 5:
            case 7:
                // Method 7 uses the HstyAli endpoints and methods 4 and 5 the CMB ones, postage or
                // not. The ZSPayEntity answer takes the place of the license.
                Observable<BaseResponse<ZSPayEntity>> zsPay = payMethod == 7
                        ? (postage ? dataManager.getHstyAliPostage(map) : dataManager.getHstyAliPay(map))
                        : (postage ? dataManager.getCMBPostage(map) : dataManager.getCMBPay(map));
                addObservable(zsPay, new PayObserver<ZSPayEntity>() {
                    @Override
                    public void onSuccess(ZSPayEntity zsPayEntity) {
                        if (mView == null){
                            return;
                        }
                        // payMethod is passed along because three methods share this callback.
                        mView.cmbPayResult(business(null, orderType, orderId, box, zsPayEntity), payMethod);
                    }
                });
                break;
            default:
                // No payment method is chosen.
                mView.payFailed();
                break;
        }
    }

    private BusinessEntity business(String payLicense, int orderType, int orderId, BoxDetailsEntity box, ZSPayEntity zsPayEntity) {
        // Without box details, price, count and box id are null and multi-open is false.
        if (box == null) {
            return new BusinessEntity(payLicense, orderType, orderId, null, false, null, null, zsPayEntity);
        }
        // Multi-open is true only when the box's isMultiOpen is the string "1".
        return new BusinessEntity(payLicense, orderType, orderId, box.getOrderPrice(), "1".equals(box.getIsMultiOpen()),
                box.getCount(), box.getBoxId(), zsPayEntity);
    }

    /** A failed pay request gives the pay button back. */
    private abstract class PayObserver<T> extends SuccessObserver<T> {
        /**
         * As an inner class, super(mView, 1) reads the presenter's view at the time the observer
         * is built.
         */
        PayObserver() {
            super(mView, 1);
        }

        @Override
        public void onError(Throwable e) {
            // The base handling runs first; payFailed follows only while a view is attached.
            super.onError(e);
            if (mView == null){
                return;
            }
            mView.payFailed();
        }
    }
}
