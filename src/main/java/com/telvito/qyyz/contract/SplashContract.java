/*
 * Requests the splash URL with a first flag; loadSplashUrl itself takes no data.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;

public interface SplashContract {
    interface View extends BaseView {
        void loadSplashUrl();
        void loadError();
    }

    interface Presenter {
        void getSplashUrl(boolean first);
    }
}
