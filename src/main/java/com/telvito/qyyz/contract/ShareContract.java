/*
 * Requests share info, a share gift and a target box by id; the answers come back as a boolean
 * state, a DiscountEntity and a CaseEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

public interface ShareContract {
    interface View extends BaseView {
        void loadShareState(boolean state);
        void loadShareGift(DiscountEntity discount);
        void loadTargetBox(CaseEntity entity);
    }

    interface Presenter {
        void getShareInfo();
        void getShareGift();
        void getTargetBox(int boxId);
    }
}
