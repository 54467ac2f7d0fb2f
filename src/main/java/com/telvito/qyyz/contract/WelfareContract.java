/*
 * MVP contract for the welfare center: the Presenter loads its data with an int refresh argument,
 * and the View receives the resulting entity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;

public interface WelfareContract {
    interface View extends BaseView {
        void loadWelfareCenterData(WelfareCenterEntity welfareCenterEntity);
    }

    interface Presenter {
        void getWelfareCenterData(int refresh);
    }
}
