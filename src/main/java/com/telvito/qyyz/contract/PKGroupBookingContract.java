/*
 * Group booking requests: details by room code or by order id, a check on a room id, and drawing
 * the room's award.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;

public interface PKGroupBookingContract {
    interface View extends BaseView {
        void loadApiData(GroupBookingDetailEntity data);
        void loadApiDataByOrderId(GroupBookingDetailEntity entity);
        void checkCanGroupBooking(String code);
        /**
         * The award entity comes with a separate message String.
         */
        void drawGroupBookingAward(DrawGroupBookingAwardEntity entity, String message);
    }

    interface Presenter {
        void getApiData(String roomCode);
        void getApiDataByOrderId(String orderId);
        void drawGroupBookingAward(String roomCode);
        void checkCanGroupBooking(String roomId);
    }
}
