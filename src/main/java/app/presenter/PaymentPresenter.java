/*
 * Serves a payment screen. It fetches a daily image, opens a box for an order, and loads
 * first-level free-extract data. A failed image fetch triggers getFirstLevel, so one call can
 * chain into two requests.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PaymentContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PaymentPresenter extends BasePresenter<PaymentContract.View> implements PaymentContract.Presenter {
    @Override
    public void getDayDayImage() {
        // This observer is built with no arguments, unlike the observers elsewhere that receive
        // mView.
        addObservable(dataManager.getDayDayImage(), new SuccessObserver<String>() {
            @Override
            public void onSuccess(String imageUrl) {
                if (mView == null){
                    return;
                }
                mView.setDayDayImage(imageUrl);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handling, the failure starts a first-level request instead of
                // notifying the view of the error.
                getFirstLevel();
            }
        });
    }

    @Override
    public void openBoxByOrderId(int id) {
        // mView is read for bindToLife before subscribing, so a view must be attached. The
        // response goes through ResponseTransformer, runs on io and is delivered on the main
        // thread.
        dataManager.openBoxByOrderId(id).compose(mView.bindToLife())
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<OrderBoxEntity>(mView,1) {
                    @Override
                    public void onSuccess(OrderBoxEntity orderBoxEntity) {
                        if (mView == null){
                            return;
                        }
                        mView.openSuccess(orderBoxEntity);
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
    public void getFirstLevel() {
        // Only onSuccess is handled here, so errors get just the base observer's behaviour.
        addObservable(dataManager.getFirstLevel(), new SuccessObserver<FreeExtractEntity>() {
            @Override
            public void onSuccess(FreeExtractEntity freeExtractEntity) {
                if (mView == null){
                    return;
                }
                mView.setFirstLevel(freeExtractEntity);
            }
        });
    }
}
