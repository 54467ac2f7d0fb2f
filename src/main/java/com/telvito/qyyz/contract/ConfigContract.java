/*
 * One request, getConfig, answered by loadConfig with a ConfigEntity and no contract-specific
 * failure callback.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.response.ConfigEntity;

public interface ConfigContract {
    interface View extends BaseView {
        void loadConfig(ConfigEntity configEntity);
    }

    interface Presenter {
        void getConfig();
    }
}
