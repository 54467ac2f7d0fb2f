/*
 * Unchecked exception carrying the server's error code and message; the message is also passed to
 * the superclass, so getMessage and getErrMsg return the same text.
 */
package com.telvito.qyyz.core.http;

/**
 * 服务端返回非 0 code 时抛出，携带服务端的 code 和 message
 */
public class ApiException extends RuntimeException {
    private final int errCode;
    private final String errMsg;

    public ApiException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
