/*
 * Declares the account page's requests, fetching a code and cancelling with a code, and the
 * matching view callbacks.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;

public interface AccountContract {
    interface View extends BaseView {
        void CancelOk();
        void onErrors();
        void sendCode();
    }

    interface Presenter {
        void cancelAccount(String code);
        void getCode();
    }
}
