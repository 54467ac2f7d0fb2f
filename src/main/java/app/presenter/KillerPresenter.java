/*
 * Fetches the duration list and hands it to the view, choosing between a reload and a first load
 * by the caller's type.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.KillerContract;
import com.telvito.qyyz.entity.response.DurationEntity;

import java.util.List;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class KillerPresenter extends BasePresenter<KillerContract.View> implements KillerContract.Presenter {
    @Override
    public void getDurationData(final int type) {
        // mView is dereferenced for bindToLife before the request starts, so a view must be
        // attached. The response passes through ResponseTransformer, runs on the io scheduler and
        // is delivered on the Android main thread.
        dataManager.getDurations()
                .compose(mView.bindToLife())
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<List<DurationEntity>>(mView,true,1) {
                    @Override
                    public void onSuccess(List<DurationEntity> durationEntities) {
                        if (mView == null){
                            return;
                        }
                        // type 1 sends the list to reloadDurationData, and any other value, such
                        // as 0, sends it to loadDurationData.
                        if (type == 1){
                            mView.reloadDurationData(durationEntities);
                        }else {
                            mView.loadDurationData(durationEntities);
                        }

                    }
                });
    }
}
