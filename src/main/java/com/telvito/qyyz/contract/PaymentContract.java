/*
 * Opens a box by order id and fetches an image URL and a first-level entity; opening ends in
 * openSuccess or onErrors.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;

public interface PaymentContract {
    interface View extends BaseView {
        void openSuccess(OrderBoxEntity orderOpenEntity);
        void onErrors();
        void setDayDayImage(String url);
        void setFirstLevel(FreeExtractEntity entity);
    }

    interface Presenter {
        void getDayDayImage();
        void openBoxByOrderId(int id);
        void getFirstLevel();
    }
}
