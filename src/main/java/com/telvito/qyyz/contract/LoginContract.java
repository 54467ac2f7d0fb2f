/*
 * Login requests: aLiYunLogin with a show flag, a state check, sending a code for a phone and
 * type, and login by password or by code.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.FreeExtractEntity;

public interface LoginContract {
    interface View extends BaseView {
        /**
         * isFree arrives as a String, not a boolean.
         */
        void loginSuccessful(FreeExtractEntity freeExtractEntity, String isFree);
        void sendFailed();
        void sendSuccessful();
    }

    interface Presenter {
        void aLiYunLogin(boolean show);
        void checkLoginState();
        void sendCode(String phone, String type);
        void loginByPwd(String phone, String password);
        void loginByCode(String phone, String code);
    }
}
