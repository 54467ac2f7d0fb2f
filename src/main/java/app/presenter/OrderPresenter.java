/*
 * Backs the order list: paged loading, reopening a box order's box, confirming receipt and
 * deleting orders. Each request's answer goes to one view callback. getOrderList reports failures
 * to onErrors and getTargetBox reports them to dismiss. Order items are handed back with the
 * answer so the view knows which row a result belongs to.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.OrderContract;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.ArrayList;
import java.util.Map;

import api.SuccessObserver;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {
    @Override
    public void getOrderList(String orderType, String pageNo) {
        // orderType is the tab index of R.array.pay_title; 0 is every order.
        Map<String, String> map = getMap();
        map.put("orderType", orderType);
        map.put("pageNo", pageNo);
        // Ten orders per page; pageNo arrives as a String and is sent unchanged.
        map.put("pageSize", "10");
        addObservable(dataManager.getBoxAndGoodsOrderList(map), new SuccessObserver<OrderEntity>(mView) {
            @Override
            public void onSuccess(OrderEntity orderEntity) {
                if (mView == null){
                    return;
                }
                // A null data list becomes an empty list, so the view always gets a list.
                mView.setOrderList(orderEntity.getData() == null ? new ArrayList<>() : new ArrayList<>(orderEntity.getData()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.onErrors();
            }
        });
    }

    @Override
    public void getTargetBox(OrderEntity.DataBean item) {
        // A box order's goodsId is its box.
        addObservable(dataManager.getTargetBox(Integer.parseInt(item.getGoodsId())), new SuccessObserver<CaseEntity>(mView) {
            @Override
            public void onSuccess(CaseEntity caseEntity) {
                if (mView == null){
                    return;
                }
                mView.loadTargetBox(caseEntity, item);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    // On failure the view gets only dismiss(), never the box.
                    mView.dismiss();
                }
            }
        });
    }

    @Override
    public void postConfirmReceive(String id, String address) {
        // The id and address are wrapped in a CancelOrderEntity and sent as one body.
        addObservable(dataManager.confirmReceive(new CancelOrderEntity(id, address)), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null){
                    return;
                }
                mView.ConfirmReceive();
            }
        });
    }

    @Override
    public void postDeleteOrder(OrderEntity.DataBean item) {
        Map<String, String> map = getMap();
        // Only the item's id is sent; the whole item goes back to postDeleteOrder so the view can
        // remove it.
        map.put("orderId", item.getId());
        addObservable(dataManager.deleteOrder(map), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null){
                    return;
                }
                mView.postDeleteOrder(item);
            }
        });
    }
}
