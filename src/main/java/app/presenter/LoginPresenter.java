/*
 * Runs every login path of the login and reset screens and finishes all of them the same way. Each
 * path (one-click token, password, SMS code, registration) produces a LoginEntity request that
 * login() sends. On success the entity is stored in UserSession, and checkLoginState fetches the
 * first-level data before telling the view. reset changes the password first and then logs in with
 * it.
 */
package app.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.LoginContract;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.LoginEntity;

import api.SuccessObserver;
import app.storage.UserSession;
import io.reactivex.rxjava3.core.Observable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void aLiYunLogin(boolean show) {
        // One-click login: a token from the SDK is exchanged for a session; a failure leaves the
        // SMS form and is told only when the user asked for it.
        PhoneNumberAuthHelper.getInstance(App.getInstance(), new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                TokenRet tokenRet = TokenRet.fromJson(ret);
                // Only a parsed result whose code is CODE_SUCCESS is exchanged; other results
                // delivered here are dropped without a message.
                if (tokenRet != null && ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
                    login(dataManager.loginByToken(tokenRet.getToken()));
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                TokenRet tokenRet = TokenRet.fromJson(ret);
                // The toast text is the SDK's own message from the failure result.
                if (show && mView != null && tokenRet != null) {
                    ToastUtils.showShort(tokenRet.getMsg());
                }
            }
        }).getLoginToken(App.getInstance(), 5000);
    }

    @Override
    public void checkLoginState() {
        // A session made elsewhere (register) finishes this login too. isFree is the session's
        // isWebUserFirstLogin ("1" opens the backpack to extract the web order).
        if (!UserSession.getInstance().isLoggedIn()) {
            // Without a stored session nothing is requested and the view is not told.
            return;
        }
        // Any value other than exactly "1", including null, gives "0".
        String isFree = "1".equals(UserSession.getInstance().getLoginEntity().getIsWebUserFirstLogin()) ? "1" : "0";
        addObservable(dataManager.getFirstLevel(), new SuccessObserver<FreeExtractEntity>(mView, 1) {
            @Override
            public void onSuccess(FreeExtractEntity freeExtractEntity) {
                if (mView == null) {
                    return;
                }
                mView.loginSuccessful(freeExtractEntity, isFree);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                // A failed first-level request still completes the login with an empty
                // FreeExtractEntity, because the session is already stored; the base observer
                // handles the error first.
                mView.loginSuccessful(new FreeExtractEntity(), isFree);
            }
        });
    }

    @Override
    public void sendCode(String phone, String type) {
        addObservable(dataManager.sendCode(phone, type), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null) {
                    return;
                }
                mView.sendSuccessful();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                // A failed send is reported through sendFailed after the base observer's handling.
                mView.sendFailed();
            }
        });
    }

    @Override
    public void loginByPwd(String phone, String password) {
        login(dataManager.loginByPwd(phone, password));
    }

    @Override
    public void loginByCode(String phone, String code) {
        login(dataManager.loginByCode(phone, code));
    }

    // ResetActivity: a new account is logged in at once
    public void register(String phone, String code, String password) {
        login(dataManager.register(phone, code, password));
    }

    // ResetActivity: the new password then logs the user in
    public void reset(String phone, String code, String password) {
        addObservable(dataManager.reset(phone, code, password), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                // Chaining the calls means the login starts only after the server accepts the new
                // password. It runs even when no view is set; the later callbacks check for one.
                loginByPwd(phone, password);
            }
        });
    }

    private void login(Observable<BaseResponse<LoginEntity>> observable) {
        addObservable(observable, new SuccessObserver<LoginEntity>(mView, 1) {
            @Override
            public void onSuccess(LoginEntity loginEntity) {
                // The session must be stored before checkLoginState runs, because that method
                // returns early when UserSession reports no login; swapping these two steps would
                // skip the view callback.
                UserSession.getInstance().login(loginEntity);
                checkLoginState();
            }
        });
    }
}
