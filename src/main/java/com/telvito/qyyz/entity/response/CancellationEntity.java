/*
 * Request body whose three strings are set once in the constructor. It has no getters, so they are
 * read through serialization.
 */
package com.telvito.qyyz.entity.response;

/**
 * 注销账号 请求体
 */
public class CancellationEntity {

    private String code;
    private String phone;
    private String type;

    public CancellationEntity(String code, String phone, String type) {
        this.code = code;
        this.phone = phone;
        this.type = type;
    }
}
