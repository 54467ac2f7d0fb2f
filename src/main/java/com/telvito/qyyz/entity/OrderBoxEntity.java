/*
 * One item produced by opening a box, which is either a card or a good. Because type is a string,
 * the card test is a comparison with "4", and a null or any other value falls on the goods side.
 * The class is Serializable and has getters only.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;

/**
 * 开盒结果（开出的一件商品或卡） 实体
 */

public class OrderBoxEntity implements Serializable {

    private String cardId;
    private String goodsId;
    private String goodsName;
    private String icon;
    private String priceCash;
    private String rankIcon;
    /**
     * "4" 为卡，其他为商品
     */
    private String type;

    public String getCardId() {
        return cardId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIcon() {
        return icon;
    }

    public String getPriceCash() {
        return priceCash;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    public String getType() {
        return type;
    }
}
