/*
 * Generic envelope holding the status code, message and typed payload of a server reply; it
 * exposes only getters, so instances are read-only to callers.
 */
package com.telvito.qyyz.core.http;

/**
 * 服务端统一返回结构：code 为 0 表示成功，data 为业务数据，否则 message 为错误信息
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
