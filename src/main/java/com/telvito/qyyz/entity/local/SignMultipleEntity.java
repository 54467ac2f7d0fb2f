/*
 * Wraps one day's SignEntity together with a layout type for the calendar list. getItemType
 * returns the constructor's value, so a cell's layout is chosen when the cell is built.
 */
package com.telvito.qyyz.entity.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvito.qyyz.entity.response.SignEntity;

/**
 * 签到日历格子: itemType 选布局, body 为当天签到数据
 */
public class SignMultipleEntity implements MultiItemEntity {

    private int itemType;
    private SignEntity body;

    public SignMultipleEntity(int itemType, SignEntity body) {
        this.itemType = itemType;
        this.body = body;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SignEntity getBody() {
        return body;
    }
}
