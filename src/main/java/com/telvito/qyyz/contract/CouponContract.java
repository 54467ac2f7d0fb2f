/*
 * Fetches coupon pages by number, size and type, and looks up a target box.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

public interface CouponContract {
    interface View extends BaseView {
        void loadCouponData(Paging<CouponEntity> couponPaging);
        /**
         * caseId and caseNum match getTargetBox's first and third arguments; the middle id does
         * not come back.
         */
        void loadTargetBox(CaseEntity caseEntity, int caseId, int caseNum);
    }

    interface Presenter {
        void getCouponList(int pageNo, int pageSize, int type);
        void getTargetBox(int caseId, int id, int caseNum);
    }
}
