/*
 * Pages history notices by number and size; results come back as Paging<MatchEntity>, with no
 * separate error callback.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.MatchEntity;

public interface MatchContract {
    interface View extends BaseView {
        void loadHistoryNotice(Paging<MatchEntity> data);
    }

    interface Presenter {
        void getHistoryNotice(int pageNo, int pageSize);
    }
}
