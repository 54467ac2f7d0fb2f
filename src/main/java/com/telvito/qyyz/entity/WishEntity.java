/*
 * One wish item from the server plus two local flags. Both flags start false and have setters,
 * while every server field is read-only, so toggling between add and delete modes changes only
 * these flags.
 */
package com.telvito.qyyz.entity;

/**
 * 心愿 实体
 */

public class WishEntity {

    private String brand;
    private String createDate;
    private String goodsName;
    private int id;
    /**
     * 删除模式下是否勾选，本地状态
     */
    private boolean isOnClick;
    /**
     * true 为添加模式（不可勾选），本地状态
     */
    private boolean isSelect;

    public String getBrand() {
        return brand;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getId() {
        return id;
    }

    public boolean isOnClick() {
        return isOnClick;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setOnClick(boolean onClick) {
        isOnClick = onClick;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
