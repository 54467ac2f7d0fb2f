/*
 * Holds one marquee message: an icon and its text, read-only here.
 */
package com.telvito.qyyz.entity.response;

/**
 * 跑马灯 消息
 */
public class LanternEntity {

    private String icon;
    private String message;

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }
}
