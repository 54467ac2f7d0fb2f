/*
 * Fetches the app config while the start page shows. Both outcomes lead to loadSplashUrl, except a
 * failed first try, which calls loadError so the view can try again with first false.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SplashContract;
import com.telvito.qyyz.entity.response.ConfigEntity;

import api.SuccessObserver;
import app.storage.AppPrefs;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    @Override
    public void getSplashUrl(boolean first) {
        // The start page loads the app config; a failed first try is reported for one retry,
        // a failed retry goes on to the main screen anyway.
        addObservable(dataManager.getConfig(), new SuccessObserver<ConfigEntity>() {
            @Override
            public void onSuccess(ConfigEntity configEntity) {
                // Saved before the view check, so the config is stored even if the screen has
                // already gone.
                AppPrefs.saveConfig(configEntity);
                if (mView == null){
                    return;
                }
                mView.loadSplashUrl();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                if (first) {
                    mView.loadError();
                } else {
                    mView.loadSplashUrl();
                }
            }
        });
    }
}
