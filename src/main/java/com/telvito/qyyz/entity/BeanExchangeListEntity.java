/*
 * Read-only description of one exchangeable gift: its image, name, point cost giftFb and box
 * prices, plus string flags telling whether the user can afford it and whether stock remains.
 */
package com.telvito.qyyz.entity;

/**
 * 积分兑换礼品 实体
 */

public class BeanExchangeListEntity {

    /**
     * Both prices are raw strings; they matter for the gift type described below.
     */
    private String boxPrice;
    private String discountPrice;
    private int giftFb;
    private String giftImg;
    private String giftName;
    /**
     * "4" 为盲盒券，显示原价和折后价
     */
    private String giftType;
    private int id;
    /**
     * "1" 为积分不足
     */
    private String isFbCount;
    /**
     * "1" 为已兑完
     */
    private String isSellOut;

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public int getGiftFb() {
        return giftFb;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftType() {
        return giftType;
    }

    public int getId() {
        return id;
    }

    public String getIsFbCount() {
        return isFbCount;
    }

    public String getIsSellOut() {
        return isSellOut;
    }
}
