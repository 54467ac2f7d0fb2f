/*
 * Read-only holder pairing a full-return image with the box id it belongs to, exposed only through
 * getters.
 */
package com.telvito.qyyz.entity;

/**
 * 首页全额返还图 实体
 */

public class AllMoneyReturnEntity {

    private int fullReturnBoxId;
    private String fullReturnImage;

    public int getFullReturnBoxId() {
        return fullReturnBoxId;
    }

    public String getFullReturnImage() {
        return fullReturnImage;
    }
}
