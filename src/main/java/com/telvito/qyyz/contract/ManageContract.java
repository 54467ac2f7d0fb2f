/*
 * Requests a page of addresses by number and size, and gets them back wrapped in
 * Paging<ManageEntity>.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.Paging;

public interface ManageContract {
    interface View extends BaseView {
        void loadManageAddress(Paging<ManageEntity> entityPaging);
    }

    interface Presenter {
        void getManageAddress(int pageNo, int pageSize);
    }
}
