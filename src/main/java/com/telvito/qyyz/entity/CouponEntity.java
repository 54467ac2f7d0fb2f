/*
 * Represents a user's coupon and doubles as a multi-type list item: getItemType returns index, so
 * setting index to BODY, HEAD or TAIL picks the row layout. index defaults to 0, which equals
 * BODY. It is Serializable for passing between components and sizes its value text by length.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 我的优惠券 实体
 */

public class CouponEntity implements MultiItemEntity, Serializable {

    /**
     * 选择优惠券列表的条目类型，服务端返回的优惠券为 BODY
     */
    public static final int BODY = 0;
    public static final int HEAD = 1;
    public static final int TAIL = 2;

    private String couponName;
    /**
     * 优惠类型，"1" 为固定金额
     */
    private String discountType;
    private String discountVal;
    private String endDate;
    private int id;
    private int index;
    private boolean isDayDayOpenBox;
    private String multiCount;
    private int targetId;

    public String getCouponName() {
        return couponName;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getDiscountVal() {
        return discountVal;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public boolean getIsDayDayOpenBox() {
        return isDayDayOpenBox;
    }

    @Override
    public int getItemType() {
        return index;
    }

    public String getMultiCount() {
        return multiCount;
    }

    public int getTargetId() {
        return targetId;
    }

    /**
     * 面值越长字号越小
     */
    public float getTextSize() {
        // Null counts as length 0. Example: "50" gives 20, "12345" gives 18, "123456" gives 16.
        int length = discountVal == null ? 0 : discountVal.length();
        return length > 4 ? (length > 5 ? 16F : 18F) : 20F;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
