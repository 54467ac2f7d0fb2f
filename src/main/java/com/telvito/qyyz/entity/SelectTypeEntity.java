/*
 * A read-only tag title with a selected flag; no setter changes isSelector.
 */
package com.telvito.qyyz.entity;

/**
 * 选择标签 实体
 */

public class SelectTypeEntity {

    private boolean isSelector;
    private String title;

    public String getTitle() {
        return title;
    }

    public boolean isSelector() {
        return isSelector;
    }
}
