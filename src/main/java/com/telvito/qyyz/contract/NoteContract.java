/*
 * getConfig feeds loadConfig, and getOpenGoodsList(boxId) feeds setOpenGoodsList.
 * getEffectiveCoupon, for a box, coupon and count, ends in loadAvailableCoupon or getCouponFailed.
 * loadPaymentMethod has no request declared in this contract.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;

import java.util.List;

public interface NoteContract {
    interface View extends BaseView {
        void loadConfig(ConfigEntity config);
        void setOpenGoodsList(OpenBoxShowGoods openBoxShowGoods);
        void loadAvailableCoupon(Paging<CouponEntity> pagingCoupon);
        void getCouponFailed();
        void loadPaymentMethod(List<PaymentEntity> list);
    }

    interface Presenter {
        void getConfig();
        void getEffectiveCoupon(int boxId, int couponId, int boxCount);
        void getOpenGoodsList(String boxId);
    }
}
