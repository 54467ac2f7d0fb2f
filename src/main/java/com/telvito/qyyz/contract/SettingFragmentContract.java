/*
 * Settings requests for user data, order data and treasure, each with a setter on the view; the
 * view also has setEmpty, commitState and onErrors.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

public interface SettingFragmentContract {
    interface View extends BaseView {
        void setUserData(LoginEntity data);
        void setOrderData(ByGoodsContEntity data);
        void setEmpty();
        void commitState();
        void setUserTreasure(TreasureEntity data);
        void onErrors();
    }

    interface Presenter {
        void getUserData();
        void getOrderData();
        void getUserTreasure();
    }
}
