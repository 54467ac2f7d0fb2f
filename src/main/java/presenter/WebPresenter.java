/*
 * Serves a web content screen with three independent loads: the app config, the play instructions
 * text and a notice's details by id. Each reply goes to one WebContract.View method, or is dropped
 * when mView is null by then.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WebContract;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;

import java.util.Map;

import api.SuccessObserver;

public class WebPresenter extends BasePresenter<WebContract.View> implements WebContract.Presenter {
    @Override
    public void getConfig() {
        // Same config request as the splash screen, but here the result goes only to the view and
        // is not saved.
        addObservable(dataManager.getConfig(), new SuccessObserver<ConfigEntity>(mView, 1) {
            @Override
            public void onSuccess(ConfigEntity configEntity) {
                if (mView == null) {
                    return;
                }
                mView.loadConfig(configEntity);
            }
        });
    }

    @Override
    public void getPlayInstructions() {
        addObservable(dataManager.getPlayInstructions(), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String content) {
                if (mView == null) {
                    return;
                }
                mView.loadPlayInstructions(content);
            }
        });
    }

    @Override
    public void getNoticeDetails(String id) {
        Map<String, String> map = getMap();
        // The notice id travels in the base request map from getMap under the key "id".
        map.put("id", id);
        addObservable(dataManager.getNoticeDetails(map), new SuccessObserver<NoticeDetailsEntity>(mView, 1) {
            @Override
            public void onSuccess(NoticeDetailsEntity entity) {
                if (mView == null) {
                    return;
                }
                mView.setNoticeDetails(entity);
            }
        });
    }
}
