/*
 * Pairs the cashier view with its payment requests: payment methods, order and box details, box,
 * second-box and group order creation, and payment of existing orders. Each pay flow ends in a
 * per-channel result callback. queryForPay then reports a status through loadQueryResult or
 * loadQueryError.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;

import java.util.List;

public interface CashierContract {
    interface View extends BaseView {
        void loadPaymentMethod(List<PaymentEntity> list);
        /**
         * Takes the same id, isMultiOpen, count and boxId that getFirstLevel is called with, next
         * to the FreeExtractEntity.
         */
        void setFirstLevel(FreeExtractEntity entity, int id, boolean isMultiOpen, String count, String boxId);
        void payFailed();
        void payResult(PayEntity entity);
        void saveOrderId(int id);
        void wechatPayResult(BusinessEntity businessEntity);
        void alipayResult(BusinessEntity businessEntity);
        /**
         * The only channel callback that also takes the payMethod int.
         */
        void cmbPayResult(BusinessEntity businessEntity, int payMethod);
        /**
         * Two flags: whether payment succeeded and canRecreated.
         */
        void loadQueryResult(boolean paySuccess, boolean canRecreated);
        void loadQueryError();
        void loadOrderDetail(BoxDetailsEntity data);
        void loadBoxDetail(BoxDetailsEntity data);
        void switchReYunOpen(boolean open);
    }

    interface Presenter {
        void getSwitchReYunOpen();
        void getPaymentMethod();
        void getFirstLevel(int id, boolean isMultiOpen, String count, String boxId);
        void getOrderDetail(int id);
        void getBoxDetail(int id);
        void payForFBPostage(int payMethod, int orderId, int type);
        void nextPay(int payMethod, int orderId);
        /**
         * couponId is a boxed Integer, so unlike the int arguments it can be null; multipleOpen is
         * a String.
         */
        void getCreateBoxOrder(int payMethod, int boxId, int count, Integer couponId, String multipleOpen);
        void pay(int addressId, int count, long skuId, int type, String remark);
        void payOddOrder(int payMethod, int orderId, int type);
        /**
         * Same parameters as pay, with payMethod added in front.
         */
        void createpay(int payMethod, int addressId, int count, long skuId, int type, String remark);
        void payOddSecBoxOrder(int orderId, int payMethod);
        void createSecBoxOrder(int boxId, int activityId, int segmentId, int payMethod);
        void createGroupBoxOrder(String groupActivityId, String isLeader, String roomId, String type, int payMethod, String activityAwardId);
        /**
         * orderId and orderType are Strings here, unlike the int order ids elsewhere in this
         * contract.
         */
        void queryForPay(String orderId, String orderType, int payMethod, boolean queryFlag);
    }
}
