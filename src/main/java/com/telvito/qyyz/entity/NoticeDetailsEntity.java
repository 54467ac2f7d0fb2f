/*
 * Wraps the HTML body of one banner detail, which is read through getContent.
 */
package com.telvito.qyyz.entity;

/**
 * 商城轮播详情 实体，content 为 HTML
 */

public class NoticeDetailsEntity {

    private String content;

    public String getContent() {
        return content;
    }
}
