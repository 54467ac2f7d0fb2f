// Stand-in for the Aliyun one-click login SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper): one-click login is never available, so callers fall back to SMS.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * The secret is ignored; the SDK needs it to authenticate its requests.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    /** Reports through onTokenFailed that the device can't use one-click login. */
    public void checkEnvAvailable(int type) {
        fail();
    }

    /** No login page can be shown; reports through onTokenFailed. */
    public void getLoginToken(Context context, int timeout) {
        // context and timeout are ignored, since nothing is requested.
        fail();
    }

    public void quitLoginPage() {
    }

    private void fail() {
        TokenResultListener target = listener;
        String ret;
        try {
            ret = new JSONObject().put("code", ResultCode.CODE_ERROR_ENV_CHECK_FAIL)
                    .put("msg", "one-click login is not available").put("token", "").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> target.onTokenFailed(ret));
    }
}
