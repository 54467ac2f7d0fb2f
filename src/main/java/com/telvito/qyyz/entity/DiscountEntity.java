/*
 * Describes a coupon offered for claiming: validity dates, target box and box price, value,
 * whether it can still be claimed, and the user's copy id and end date once held. It sizes its
 * value text the same way CouponEntity does.
 */
package com.telvito.qyyz.entity;

/**
 * 可领取的优惠券 实体
 */

public class DiscountEntity {

    private String beginDate;
    private double boxPrice;
    private boolean canGet;
    /**
     * 优惠类型，"1" 为固定金额
     */
    private String discountType;
    private String discountVal;
    private String endDate;
    private int id;
    private String name;
    private int targetId;
    private int userCouponId;
    private String userEndDate;

    public String getBeginDate() {
        return beginDate;
    }

    public double getBoxPrice() {
        return boxPrice;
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

    public String getName() {
        return name;
    }

    public int getTargetId() {
        return targetId;
    }

    /**
     * 面值越长字号越小
     */
    public float getTextSize() {
        // Same thresholds as CouponEntity: up to 4 characters gives 20, 5 characters 18, 6 or more
        // 16; null gives 20.
        int length = discountVal == null ? 0 : discountVal.length();
        return length > 4 ? (length > 5 ? 16F : 18F) : 20F;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public String getUserEndDate() {
        return userEndDate;
    }

    public boolean isCanGet() {
        return canGet;
    }
}
