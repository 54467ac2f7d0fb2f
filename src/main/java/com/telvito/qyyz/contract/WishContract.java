/*
 * MVP contract for a wish list: the Presenter pages, adds and deletes WishEntity items, and the
 * View gets the page data or a success callback for each add and delete.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.WishEntity;

import java.util.List;

public interface WishContract {
    interface View extends BaseView {
        void onAddOk();
        void onDelOk();
        void setListData(List<WishEntity> data);
    }

    interface Presenter {
        void getListData(int pageNo);
        void addItem(String boxId, String content, String name, String index);
        void delItem(List<WishEntity> list);
    }
}
