// Stand-in for the Aliyun one-click login SDK result listener (com.mobile.auth.gatewayauth.TokenResultListener).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    /** ret is a TokenRet as JSON. */
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
