/*
 * Fetches the app config once per call and hands the ConfigEntity to the view on the main thread.
 * Unlike the presenters that go through addObservable, it builds the Rx chain itself. First comes
 * the view's lifecycle binding, then the response transformer that turns the server response into
 * a ConfigEntity. The request runs on the io thread and the callback on the main thread.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ConfigContract;
import com.telvito.qyyz.entity.response.ConfigEntity;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the config tied to the view's lifecycle.
 */
public class ConfigPresenter extends BasePresenter<ConfigContract.View> implements ConfigContract.Presenter {
    @Override
    public void getConfig() {
        // A view must be attached when this is called, since bindToLife is invoked on mView before
        // subscribing.
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<ConfigEntity>(mView) {
                    @Override
                    public void onSuccess(ConfigEntity configEntity) {
                        if (mView == null){
                            return;
                        }
                        mView.loadConfig(configEntity);
                    }
                });
    }
}
