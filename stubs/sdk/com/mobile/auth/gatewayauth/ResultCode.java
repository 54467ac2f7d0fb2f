// Stand-in for the Aliyun one-click login SDK result codes (com.mobile.auth.gatewayauth.ResultCode).
package com.mobile.auth.gatewayauth;

public final class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    /** The device can't sign in with its phone number; the stand-in always answers this. */
    public static final String CODE_ERROR_ENV_CHECK_FAIL = "600024";

    private ResultCode() {
    }
}
