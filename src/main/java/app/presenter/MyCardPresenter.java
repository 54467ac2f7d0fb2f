/*
 * Loads a page of the user's cards filtered by status, and fetches the box behind a chosen card.
 * Page results go to setListData and errors go to onError with the throwable's message.
 * getTargetBox runs its own lifecycle-bound chain instead of using addObservable.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MyCardContract;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.Map;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MyCardPresenter extends BasePresenter<MyCardContract.View> implements MyCardContract.Presenter {
    @Override
    public void getListData(String number,String status) {
        // number is the page number as a string and is sent with the status filter. The page size
        // is fixed at "50" for every request.
        Map<String, String> map=getMap();
        map.put("status",status);
        map.put("pageNo",number);
        map.put("pageSize","50");
        addObservable(dataManager.getMyCards(map), new SuccessObserver<Paging<MyCardEntity>>(mView,true) {
            @Override
            public void onSuccess(Paging<MyCardEntity> mData) {
                if (mView == null){
                    return;
                }

                // Only the page's data list reaches the view, and the rest of the Paging object is
                // not used here.
                mView.setListData(mData.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                // getMessage can be null for exceptions created without a message, so the view may
                // receive null.
                mView.onError(e.getMessage());
            }
        });
    }

    @Override
    public void getTargetBox(String id) {
        // id must be a decimal int string, or parseInt throws. A view must be attached, because
        // bindToLife is called on mView immediately.
        dataManager.getTargetBox(Integer.parseInt(id))
                .compose(mView.bindToLife())
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<CaseEntity>(mView,1) {
                    @Override
                    public void onSuccess(CaseEntity caseEntity) {
                        if (mView == null){
                            return;
                        }
                        mView.getTargetBox(caseEntity);
                    }
                });
    }
}
