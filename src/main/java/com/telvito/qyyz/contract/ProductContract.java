/*
 * Requests a target box, a gift list for a box id and box params; the view also has loadAllBox and
 * loadGiftList, which no request here matches.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

public interface ProductContract {
    interface View extends BaseView {
        void loadAllBox(List<BoxEntity> boxEntities);
        void loadBoxList(List<GiftEntity> giftEntities);
        /**
         * Takes back the BoxEntity type that getBoxParams is called with, plus its params list.
         */
        void loadBoxParams(BoxEntity boxEntity, List<HomeBoxParamsEntity> boxParams);
        void loadGiftList(List<GiftEntity.GoodsVosBean> gifts);
        void loadTargetBox(CaseEntity caseEntity);
    }

    interface Presenter {
        void getTargetBox(int boxId);
        void getBoxList(int boxId);
        void getBoxParams(BoxEntity boxEntity);
    }
}
