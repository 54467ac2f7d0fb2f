/*
 * Sends profile edits to the server and mirrors each accepted value into UserSession before
 * handing it to the view. postName uploads the nickname as typed. postHeaderUrl reads the picked
 * picture from disk, wraps it as a base64 JPEG data URL and stores the URL the server returns. The
 * session is written even when no view is set, so other screens still see the change.
 */
package app.presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ChangeNameContract;

import api.SuccessObserver;
import app.storage.UserSession;

public class ChangeNamePresenter extends BasePresenter<ChangeNameContract.View> implements ChangeNameContract.Presenter {
    @Override
    public void postName(String name) {
        addObservable(dataManager.updateNickName(name), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                // The Mine tab and settings read the name from the session.
                UserSession.getInstance().setNickName(name);
                if (mView == null) {
                    return;
                }
                mView.setName(name);
            }
        });
    }

    @Override
    public void postHeaderUrl(LocalMedia media) {
        // The cropped picture goes up as a base64 data URL; the server answers the picture's URL.
        String path = TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
        // The cropped file is used when its cut path is non-empty; otherwise the original picture
        // path is read.
        byte[] bytes = FileIOUtils.readFile2BytesByStream(path);
        // A null read shows a toast and sends nothing.
        if (bytes == null) {
            ToastUtils.showShort("图片读取失败");
            return;
        }
        // NO_WRAP keeps the base64 text free of line breaks inside the data URL.
        String image = "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
        addObservable(dataManager.updateHeaderUrl(image), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String url) {
                UserSession.getInstance().setHeaderUrl(url);
                if (mView == null) {
                    return;
                }
                mView.setHeaderUrl(url);
            }
        });
    }
}
