/*
 * Carries one row of the group-buy list, and the same class describes both kinds of row.
 * getItemType returns index, so the multi-type list adapter picks a layout from that value.
 * setIndex lets the caller turn a fetched item into whichever row kind it needs. groupType also
 * has a setter, so the in-progress state can be changed locally without a reload. Prices, counts
 * and times all stay strings as received.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 拼团活动/我的拼团 实体；index 0 为活动卡片，1 为规则栏
 */

public class MhGroupActivityVo implements MultiItemEntity {

    private String boxIcon;
    private String boxName;
    private String boxPrice;
    private String createDate;
    private String finishTime;
    private String groupBoxId;
    private String groupBoxName;
    private String groupBoxOriginalPrice;
    private String groupBoxPrice;
    private String groupNo;
    /**
     * "1" 为拼团中
     */
    private String groupType;
    private String icon;
    private String id;
    /**
     * Java's default is 0, so an item that never goes through setIndex is laid out as the activity
     * card.
     */
    private int index;
    private String orderPrice;
    private String purchaseCount;
    private String roomNo;
    private String topAwardText;
    private String userCount;

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getGroupBoxId() {
        return groupBoxId;
    }

    public String getGroupBoxName() {
        return groupBoxName;
    }

    public String getGroupBoxOriginalPrice() {
        return groupBoxOriginalPrice;
    }

    public String getGroupBoxPrice() {
        return groupBoxPrice;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the same value as getIndex, because there is no separate type field; changing the
     * row kind therefore needs only setIndex.
     */
    @Override
    public int getItemType() {
        return index;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getTopAwardText() {
        return topAwardText;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
