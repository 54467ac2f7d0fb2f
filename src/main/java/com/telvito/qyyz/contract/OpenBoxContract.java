/*
 * Opens an order, optionally as a multiple open, or opens again by goods ids and a card id;
 * results come one at a time or as a list, and failures as a message.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.util.ArrayList;

public interface OpenBoxContract {
    interface View extends BaseView {
        void onError(String msg);
        void openBox(OrderBoxEntity entity);
        void openBoxList(ArrayList<OrderBoxEntity> list);
    }

    interface Presenter {
        void openOrder(int orderId, boolean multipleOpen);
        void openAgain(ArrayList<Integer> goodsIds, String cardId);
    }
}
