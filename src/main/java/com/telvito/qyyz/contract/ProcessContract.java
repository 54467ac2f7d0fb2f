/*
 * Checkout requests: config, the default address or an address by id, postage for an address, and
 * pay with address, count, sku, type and remark.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;

public interface ProcessContract {
    interface View extends BaseView {
        void loadDefaultAddress(ManageEntity address);
        void loadFailed();
        void loadLocationData(ManageEntity address);
        void loadPostage(String value);
        /**
         * Takes an int state, unlike loadFailed and payFailed, which take nothing.
         */
        void getPostFailed(int state);
        void loadConfig(ConfigEntity data);
        void payResult(PayEntity data);
        void payFailed();
    }

    interface Presenter {
        void getConfig();
        void getDefaultAddress();
        void getLocationData(int addressId);
        void getPostageByAddress(int addressId);
        /**
         * Same parameter list as CashierContract's pay.
         */
        void pay(int addressId, int count, long skuId, int type, String remark);
    }
}
