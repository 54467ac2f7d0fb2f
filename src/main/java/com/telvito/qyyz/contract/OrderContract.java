/*
 * Pages the order list by String type and page, looks up target boxes, and confirms receipt or
 * deletes orders.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

public interface OrderContract {
    interface View extends BaseView {
        void setOrderList(List<OrderEntity.DataBean> list);
        /**
         * Takes a DataBean next to the CaseEntity, the same type getTargetBox is called with.
         */
        void loadTargetBox(CaseEntity entity, OrderEntity.DataBean bean);
        void onErrors();
        /**
         * Same name and parameter as Presenter.postDeleteOrder, but declared on the view side.
         */
        void postDeleteOrder(OrderEntity.DataBean item);
        void ConfirmReceive();
    }

    interface Presenter {
        void getOrderList(String orderType, String pageNo);
        void getTargetBox(OrderEntity.DataBean item);
        void postConfirmReceive(String id, String address);
        void postDeleteOrder(OrderEntity.DataBean item);
    }
}
