/*
 * Loads order and box details for the view and turns each order into a list of label/value rows.
 * getOrderBoxDetails and getOrderDetails both fetch a BoxDetailsEntity by orderId. They build the
 * rows from string resources according to the order status, set the entity's title (the box
 * variant also sets a subtitle), then pass the entity and rows to setOrderDetails. getTargetBox
 * builds its own Rx chain instead of using addObservable. The two post methods send a
 * CancelOrderEntity and notify the view only on success.
 */
package app.presenter;

import android.content.res.Resources;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.BoxContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.ArrayList;
import java.util.Map;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BoxPresenter extends BasePresenter<BoxContract.View> implements BoxContract.Presenter {
    @Override
    public void getTargetBox(BoxDetailsEntity boxDetailsEntity) {
        // boxId must parse as an int, or parseInt throws before any request is made. mView is used
        // for bindToLife at once, so a view must be attached. The original entity is passed back
        // with the response so the view receives both.
        dataManager.getTargetBox(Integer.parseInt(boxDetailsEntity.getBoxId()))
                .compose(mView.bindToLife())
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<CaseEntity>(mView) {
                    @Override
                    public void onSuccess(CaseEntity caseEntity) {
                        if (mView == null){
                            return;
                        }
                        mView.loadTargetBox(caseEntity,boxDetailsEntity);
                    }
                });
    }

    @Override
    public void getOrderBoxDetails(String id) {
        // The map comes from the base presenter's getMap, and only orderId is added here.
        Map<String, String> map=getMap();
        map.put("orderId",id);
        addObservable(dataManager.getOrderBoxDetails(map), new SuccessObserver<BoxDetailsEntity>(mView) {
            @Override
            public void onSuccess(BoxDetailsEntity boxDetailsEntity) {
                if (mView == null){
                    return;
                }
                ArrayList<BoxDetailsEntity> list=new ArrayList<>();
                // Each row pairs a resource label with a value, and the order number row comes
                // first for every status.
                Resources resources = App.getInstance().getResources();
                list.add(new BoxDetailsEntity(resources.getString(R.string.orderNo),boxDetailsEntity.getOrderNo()));
                // Statuses other than "1", "2" and "5" add no further rows and leave title and
                // subtitle as received, so the view gets a one-row list. The status must be
                // non-null, because switching on a null String throws NullPointerException.
                switch (boxDetailsEntity.getOrderStatus()){
                    case "1":
                        list.add(new BoxDetailsEntity(resources.getString(R.string.creationTime),boxDetailsEntity.getCreateDate()));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.operation),resources.getString(R.string.cancellation)));

                        // lackOrder is a format string filled with the failure time. Each handled
                        // status also sets the subtitle to the update date.
                        boxDetailsEntity.setTitle(resources.getString(R.string.lackOrder,boxDetailsEntity.getFailureTime()));
                        boxDetailsEntity.setSubtitle(boxDetailsEntity.getUpdateDate());
                        break;
                    case "2":
                        list.add(new BoxDetailsEntity(resources.getString(R.string.creationTime),boxDetailsEntity.getCreateDate()));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.operation),resources.getString(R.string.timeOut)));

                        boxDetailsEntity.setTitle(resources.getString(R.string.timeOut));
                        boxDetailsEntity.setSubtitle(boxDetailsEntity.getUpdateDate());
                        break;
                    // Status "5" yields five rows: order number, creation time, operation, receipt
                    // time, and a payment method. Here the payment method is always the point
                    // label, unlike in getOrderDetails.
                    case "5":
                        list.add(new BoxDetailsEntity(resources.getString(R.string.creationTime),boxDetailsEntity.getCreateDate()));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.operation),resources.getString(R.string.alreadyReceive)));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.receiptTime),boxDetailsEntity.getPayTime()));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.paymentMethod),resources.getString(R.string.point)));

                        boxDetailsEntity.setTitle(resources.getString(R.string.receivedTo));
                        boxDetailsEntity.setSubtitle(boxDetailsEntity.getUpdateDate());
                        break;
                }

                mView.setOrderDetails(boxDetailsEntity,list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getOrderDetails(String id) {
        // Resources are read once, before the request, and captured by the callback.
        Resources resources = App.getInstance().getResources();
        Map<String, String> map=getMap();
        map.put("orderId",id);
        addObservable(dataManager.getOrderDetails(map), new SuccessObserver<BoxDetailsEntity>(mView,1) {
            @Override
            public void onSuccess(BoxDetailsEntity boxDetailsEntity) {
                if (mView == null){
                    return;
                }
                ArrayList<BoxDetailsEntity> list=new ArrayList<>();
                // These two rows lead for every status, and unknown statuses end with just them.
                // This method never sets a subtitle.
                list.add(new BoxDetailsEntity(resources.getString(R.string.orderNo),boxDetailsEntity.getOrderNo()));
                list.add(new BoxDetailsEntity(resources.getString(R.string.creationTime),boxDetailsEntity.getCreateDate()));
                switch (boxDetailsEntity.getOrderStatus()){
                    case "1":
                        list.add(new BoxDetailsEntity(resources.getString(R.string.operation),resources.getString(R.string.cancellation)));
                        boxDetailsEntity.setTitle(resources.getString(R.string.lackOrder,boxDetailsEntity.getFailureTime()));
                        break;
                    case "2":
                        list.add(new BoxDetailsEntity(resources.getString(R.string.operation),resources.getString(R.string.timeOut)));
                        boxDetailsEntity.setTitle(resources.getString(R.string.timeOut));
                        break;
                    // Statuses "3", "4" and "5" add the same three rows and differ only in the
                    // title.
                    case "3":
                        list.add(new BoxDetailsEntity(resources.getString(R.string.operation),resources.getString(R.string.alreadyReceive)));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.receiptTime),boxDetailsEntity.getPayTime()));
                        // For the payment method, orderType "1" picks pg, "3" picks point, and any
                        // other value, such as "2", picks card.
                        list.add(new BoxDetailsEntity(resources.getString(R.string.paymentMethod),boxDetailsEntity.getOrderType().equals("1")?resources.getString(R.string.pg):(boxDetailsEntity.getOrderType().equals("3")? resources.getString(R.string.point):resources.getString(R.string.card))));
                        boxDetailsEntity.setTitle(resources.getString(R.string.warehouseConfirming));

                        break;
                    case "4":
                        list.add(new BoxDetailsEntity(resources.getString(R.string.operation),resources.getString(R.string.alreadyReceive)));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.receiptTime),boxDetailsEntity.getPayTime()));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.paymentMethod),boxDetailsEntity.getOrderType().equals("1")?resources.getString(R.string.pg):(boxDetailsEntity.getOrderType().equals("3")? resources.getString(R.string.point):resources.getString(R.string.card))));
                        boxDetailsEntity.setTitle(resources.getString(R.string.warehouseDone));
                        break;
                    case "5":
                        list.add(new BoxDetailsEntity(resources.getString(R.string.operation),resources.getString(R.string.alreadyReceive)));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.receiptTime),boxDetailsEntity.getPayTime()));
                        list.add(new BoxDetailsEntity(resources.getString(R.string.paymentMethod),boxDetailsEntity.getOrderType().equals("1")?resources.getString(R.string.pg):(boxDetailsEntity.getOrderType().equals("3")? resources.getString(R.string.point):resources.getString(R.string.card))));
                        boxDetailsEntity.setTitle(resources.getString(R.string.receivedTo));
                        break;
                }

                mView.setOrderDetails(boxDetailsEntity,list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void postConfirmReceive(String id,String address) {
        // Only onSuccess is overridden, so a failure gets just the base observer's handling.
        addObservable(dataManager.confirmReceive(new CancelOrderEntity(id,address)), new SuccessObserver<String>(mView,1) {
            @Override
            public void onSuccess(String str) {
                if (mView == null){
                    return;
                }
                mView.ConfirmReceive();
            }
        });
    }

    @Override
    public void postCancelOrder(String id, String address) {
        // Uses the same request shape as postConfirmReceive: the id and address are wrapped in a
        // CancelOrderEntity.
        addObservable(dataManager.cancelOrder(new CancelOrderEntity(id,address)), new SuccessObserver<String>(mView,1) {
            @Override
            public void onSuccess(String str) {
                if (mView == null){
                    return;
                }
                mView.CancelOrder();
            }
        });
    }
}
