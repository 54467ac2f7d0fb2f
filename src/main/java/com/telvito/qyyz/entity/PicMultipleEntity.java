/*
 * One immutable feedback-image row. Both fields are final, so changing a picture, or turning the
 * add button into an image, means creating a new entry.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 意见反馈图片列表条目：类型 0 为添加按钮，2 为已选图片
 */

public class PicMultipleEntity implements MultiItemEntity {

    private final int itemType;
    private final String picUrl;

    public PicMultipleEntity(int itemType, String picUrl) {
        this.itemType = itemType;
        this.picUrl = picUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
