/*
 * One key/value pair of customer-service user data. It has no getters, and the two-argument
 * constructor leaves hidden false.
 */
package com.telvito.qyyz.entity;

/**
 * 客服用户资料中的一项，序列化后作为 YSFUserInfo.data
 */

public class QiYuEntity {

    private boolean hidden;
    private String key;
    private String value;

    public QiYuEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public QiYuEntity(String key, String value, boolean hidden) {
        this.key = key;
        this.value = value;
        this.hidden = hidden;
    }
}
