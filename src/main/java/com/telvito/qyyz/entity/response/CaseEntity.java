/*
 * Describes a target box: its name, images, price and discount strings, sale and open flags, and
 * its prize levels. Every field is read-only. isOnSale is an int, so an absent value reads 0, and
 * canOpen defaults to false.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * 目标盲盒 实体
 */
public class CaseEntity {

    private boolean canOpen;
    private String discount;
    private String discountPrice;
    private String hadCardMessage;
    private String icon;
    private int id;
    private int isOnSale;
    /**
     * Each GiftEntity is one prize level, the same type that CombinationEntity keeps as its parent
     * list.
     */
    private List<GiftEntity> levelList;
    private String levelReturnMsg;
    private String name;
    private String price;
    private String productImg;

    public boolean getCanOpen() {
        return canOpen;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getHadCardMessage() {
        return hadCardMessage;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsOnSale() {
        return isOnSale;
    }

    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    public String getLevelReturnMsg() {
        return levelReturnMsg;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductImg() {
        return productImg;
    }
}
