/*
 * Each Presenter request has one View callback for its result: getConfig feeds loadConfig,
 * getPlayInstructions feeds loadPlayInstructions, and getNoticeDetails(id) feeds setNoticeDetails.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;

public interface WebContract {
    interface View extends BaseView {
        void loadConfig(ConfigEntity entity);
        void loadPlayInstructions(String content);
        void setNoticeDetails(NoticeDetailsEntity entity);
    }

    interface Presenter {
        void getConfig();
        void getPlayInstructions();
        void getNoticeDetails(String id);
    }
}
