/*
 * Describes a blind box: identity, name, icon, prices and discounts, the gift tiers in levelList,
 * and flags for daily opening, special boxes and whether it can be opened. It is Serializable, so
 * it can be passed whole between components; the GiftEntity objects in levelList must also be
 * serializable, or writing the box fails. The constructor fills only id, name, icon, price and
 * levelList, and the rest stay at defaults unless set. A few setters let callers adjust discount,
 * card message, id and product image after creation.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.entity.response.GiftEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 盲盒 实体
 */

public class BoxEntity implements Serializable {

    /**
     * Separate from id below; the constructor sets only id, so boxId stays 0 on objects built that
     * way.
     */
    private int boxId;
    private boolean canOpen;
    /**
     * Prices and discounts are strings, so comparing or adding them needs parsing first.
     */
    private String dailyOpenBoxPrice;
    /**
     * 新人每日开盒首次弹窗图片
     */
    private String daydayOpenBoxNewUserFirstDialog;
    private String discount;
    private String discountPrice;
    private String hadCardMessage;
    private String icon;
    private int id;
    private boolean isDailyOpenBox;
    private List<GiftEntity> levelList;
    private String levelReturnMsg;
    private String maxDiscount;
    private String name;
    private String price;
    private String productImg;
    private boolean specialBox;
    private String specialBoxByMsg;
    private String streamer;

    public BoxEntity(int id, String name, String icon, String price, List<GiftEntity> levelList) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.price = price;
        this.levelList = levelList;
    }

    public int getBoxId() {
        return boxId;
    }

    public String getDailyOpenBoxPrice() {
        return dailyOpenBoxPrice;
    }

    public String getDaydayOpenBoxNewUserFirstDialog() {
        return daydayOpenBoxNewUserFirstDialog;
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

    public boolean getIsDailyOpenBox() {
        return isDailyOpenBox;
    }

    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    public String getLevelReturnMsg() {
        return levelReturnMsg;
    }

    public String getMaxDiscount() {
        return maxDiscount;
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

    public String getSpecialBoxByMsg() {
        return specialBoxByMsg;
    }

    public String getStreamer() {
        return streamer;
    }

    public boolean isCanOpen() {
        return canOpen;
    }

    public boolean isSpecialBox() {
        return specialBox;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setHadCardMessage(String hadCardMessage) {
        this.hadCardMessage = hadCardMessage;
    }

    /**
     * Overwrites the id given to the constructor; boxId is not affected.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }
}
