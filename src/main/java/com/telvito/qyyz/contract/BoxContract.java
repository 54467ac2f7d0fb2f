/*
 * Pairs the box order detail view with its requests: details or box details by id, a target box
 * lookup, and confirm-receive or cancel posts that each take an id and an address.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

public interface BoxContract {
    interface View extends BaseView {
        void setOrderDetails(BoxDetailsEntity item, List<BoxDetailsEntity> listData);
        /**
         * Takes a BoxDetailsEntity next to the CaseEntity, the same type getTargetBox is called
         * with.
         */
        void loadTargetBox(CaseEntity entity, BoxDetailsEntity boxDetailsEntity);
        void CancelOrder();
        void ConfirmReceive();
    }

    interface Presenter {
        void getTargetBox(BoxDetailsEntity boxDetailsEntity);
        void getOrderBoxDetails(String id);
        void getOrderDetails(String id);
        void postConfirmReceive(String id, String address);
        void postCancelOrder(String id, String address);
    }
}
