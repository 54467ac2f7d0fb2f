/*
 * Pages collected items by page number and removes or checks one item; cancelCommodity and
 * cancelSuccessful share the same position and entity parameters.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.MallListEntity;

import java.util.List;

public interface CollectionContract {
    interface View extends BaseView {
        void setListData(List<MallListEntity> data);
        void cancelSuccessful(int position, MallListEntity items);
        void error();
    }

    interface Presenter {
        void getCollectionData(int pageNo);
        void cancelCommodity(int position, MallListEntity entity);
        void getIsCollection(int position, MallListEntity entity);
    }
}
