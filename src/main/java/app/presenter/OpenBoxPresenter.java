/*
 * Opens the boxes of a paid order and redraws with a card. openOrder chooses between a single-box
 * request that returns one OrderBoxEntity and a multiple-box request that returns a list, each
 * with its own view callback. openAgain also returns a list and shares openBoxList with the
 * multiple path. Errors in openOrder reach the view as the exception message.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.OpenBoxContract;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import api.SuccessObserver;

public class OpenBoxPresenter extends BasePresenter<OpenBoxContract.View> implements OpenBoxContract.Presenter {
    @Override
    public void openOrder(int orderId, boolean multipleOpen) {
        // Without an order the screen only shows the goods it was started with.
        if (orderId == 0) {
            return;
        }
        // Example: orderId 42 with multipleOpen false calls openBoxByOrderId(42) and then openBox.
        // With multipleOpen true it posts {orderId: 42} and calls openBoxList.
        if (!multipleOpen) {
            addObservable(dataManager.openBoxByOrderId(orderId), new SuccessObserver<OrderBoxEntity>(mView) {
                @Override
                public void onSuccess(OrderBoxEntity entity) {
                    if (mView == null){
                        return;
                    }
                    mView.openBox(entity);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView == null){
                        return;
                    }
                    mView.onError(e.getMessage());
                }
            });
            // Returning here keeps a single-box order from also being sent as a multiple-box
            // request.
            return;
        }
        // The multiple-box endpoint takes an Object map holding the integer orderId, not the
        // String map from getMap.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        addObservable(dataManager.getOrderMultipleBox(map), new SuccessObserver<List<OrderBoxEntity>>(mView) {
            @Override
            public void onSuccess(List<OrderBoxEntity> list) {
                if (mView == null){
                    return;
                }
                mView.openBoxList(new ArrayList<>(list));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.onError(e.getMessage());
            }
        });
    }

    @Override
    public void openAgain(ArrayList<Integer> goodsIds, String cardId) {
        // The re-draw card trades the drawn goods for a new draw from the same boxes.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsIds", goodsIds);
        map.put("cardId", cardId);
        addObservable(dataManager.postRepeatOpenBox(map), new SuccessObserver<List<OrderBoxEntity>>(mView, 1) {
            @Override
            public void onSuccess(List<OrderBoxEntity> list) {
                if (mView == null){
                    return;
                }
                mView.openBoxList(new ArrayList<>(list));
            }
        });
    }
}
