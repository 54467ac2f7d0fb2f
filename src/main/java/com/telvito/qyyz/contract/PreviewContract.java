/*
 * Commodity preview requests: details by id, price for an attribute String, user treasure, target
 * box by id, and collecting or cancelling the commodity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

public interface PreviewContract {
    interface View extends BaseView {
        void loadCommodity(CommodityEntity commodity);
        void loadCommodityPrice(AttributeEntity attribute);
        void loadTargetBox(CaseEntity caseEntity);
        void loadUserTreasure(TreasureEntity treasure);
        /**
         * One boolean callback; there are no separate callbacks for collect and cancel.
         */
        void modifyCollectionState(boolean state);
    }

    interface Presenter {
        void getCommodity(int commodityId);
        void getCommodityPrice(String attr);
        void getUserTreasure();
        void getTargetBox(int boxId);
        void collectCommodity(int commodityId);
        void cancelCommodity(int commodityId);
    }
}
