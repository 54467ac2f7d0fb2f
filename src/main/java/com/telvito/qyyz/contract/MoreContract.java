/*
 * Fetches the box list with an isIndex String and hands the BoxEntity list to loadBoxList.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.BoxEntity;

import java.util.List;

public interface MoreContract {
    interface View extends BaseView {
        void loadBoxList(List<BoxEntity> data);
    }

    interface Presenter {
        void getBoxList(String isIndex);
    }
}
