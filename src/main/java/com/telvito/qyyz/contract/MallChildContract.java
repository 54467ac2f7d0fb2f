/*
 * Loads a mall list page using a String id, page, sort type and keyword plus a gridMode flag, and
 * posts wishes; the list returns with a boolean flag.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.MallListEntity;

import java.util.List;

public interface MallChildContract {
    interface View extends BaseView {
        void setListData(List<MallListEntity> data, boolean flag);
        void onErrors();
        void loadPointData(boolean initial);
    }

    interface Presenter {
        void getListData(String id, String pageNo, String sortType, String keyword, boolean gridMode);
        void addWish(String boxId, String content, String name, String type);
    }
}
