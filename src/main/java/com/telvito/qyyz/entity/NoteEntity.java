/*
 * One row of the confirm-payment list, inheriting every confirmation field from
 * SelectBoxConfirmEntity. It adds a row kind from HEAD to BOX_EMPTY (0 to 6), which the adapter
 * reads through getItemType, and a payData that can be set.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 盲盒确认支付页的一行：itemType 决定显示确认数据的哪一部分
 */

public class NoteEntity extends SelectBoxConfirmEntity implements MultiItemEntity {

    public static final int HEAD = 0;
    public static final int BOX_STAR = 1;
    public static final int BOX_LIST = 2;
    public static final int BOX_COUPON = 3;
    public static final int BOX_PAY = 4;
    public static final int BOX_RULE = 5;
    public static final int BOX_EMPTY = 6;

    /**
     * This field is final, so a row's kind is fixed at construction; showing a different kind
     * needs a new instance.
     */
    private final int itemType;
    /**
     * 选中的支付方式
     */
    private PayListDTO payData;

    public NoteEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public PayListDTO getPayData() {
        return payData;
    }

    public void setPayData(PayListDTO payData) {
        this.payData = payData;
    }
}
