/*
 * Pages goods and boxes by a String page number, checks free extraction for one item, looks up a
 * target box and sells goods. Paging, selling and extraction each have a view callback, with
 * errors reported through onErrors.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

public interface StockContract {
    interface View extends BaseView {
        void openBox(OrderBoxEntity data);
        void loadTargetBox(CaseEntity box);
        /**
         * Overloaded with the no-argument onErrors below; implementers supply both.
         */
        void onErrors(String msg);
        void onErrors();
        /**
         * Takes the same position and count that sellGoods receives; its id and boxId do not come
         * back.
         */
        void onSellGoodsOk(int position, String count);
        void onShowDialog(StockEntity.DataBean dataBean, int i);
        void setBoxPage(List<StockEntity.DataBean> list);
        /**
         * Takes the DataBean type passed to getCanFreeExtract, next to the FreeExtractEntity
         * result.
         */
        void setCanFreeExtract(StockEntity.DataBean dataBean, FreeExtractEntity item);
        void setGoodsPage(List<StockEntity.DataBean> list);
    }

    interface Presenter {
        void getGoodsPage(String pageNo);
        void getBoxPage(String pageNo);
        void getCanFreeExtract(StockEntity.DataBean item);
        void getTargetBox(int boxId);
        void sellGoods(int id, String count, int position, String boxId);
    }
}
