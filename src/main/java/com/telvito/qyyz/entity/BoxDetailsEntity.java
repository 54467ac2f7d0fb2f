/*
 * Carries either a full order detail record or, through its two-argument constructor, a single
 * title/subtitle row for a details list. Most fields are strings exposed only through getters, so
 * a row built with the constructor leaves every other field null, or false and 0 for primitives.
 * Only title and subtitle can be changed afterwards. The nested KdStateBean holds the latest
 * shipment entry and may be absent.
 */
package com.telvito.qyyz.entity;

/**
 * 订单详情 实体；以 (title, subtitle) 构造时作为详情列表的一行
 */

public class BoxDetailsEntity {

    private String addressOnly;
    private String boxId;
    private String contacts;
    /**
     * Count, prices and dates are kept as raw strings, so they must be parsed before any
     * arithmetic or comparison.
     */
    private String count;
    private String createDate;
    private String failureTime;
    /**
     * Points cost of the goods as a number, whereas orderFbCount below is a string.
     */
    private double goodsFbCount;
    private String goodsIcon;
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String id;
    /**
     * Primitive, so it reads false when absent or when the object was built as a list row.
     */
    private boolean isDaydayOpenBox;
    private String isMultiOpen;
    private String kdPrice;
    private String kdPriceName;
    /**
     * Never set by this class's own code, so it is null on rows built with the constructor; check
     * for null before reading its station or time.
     */
    private KdStateBean kdState;
    private String orderFbCount;
    private String orderNo;
    private String orderPrice;
    /**
     * 订单状态，"1" 至 "5"
     */
    private String orderStatus;
    private String orderTime;
    /**
     * 订单类型：商品订单同收银台的支付类型，"3" 现金，"4" 奇豆，"1" 只付运费；盒子订单 "1"，卡支付为 "2"
     */
    private String orderType;
    private String payTime;
    private String payType;
    private String phone;
    private String skuValue;
    private String subtitle;
    private String title;
    private String totalPrice;
    private String updateDate;

    /**
     * Builds a details-list row; every other field keeps its default, so the order getters return
     * null on such an object.
     */
    public BoxDetailsEntity(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getAddressOnly() {
        return addressOnly;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCount() {
        return count;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public double getGoodsFbCount() {
        return goodsFbCount;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getId() {
        return id;
    }

    public boolean getIsDaydayOpenBox() {
        return isDaydayOpenBox;
    }

    public String getIsMultiOpen() {
        return isMultiOpen;
    }

    public String getKdPrice() {
        return kdPrice;
    }

    public String getKdPriceName() {
        return kdPriceName;
    }

    public KdStateBean getKdState() {
        return kdState;
    }

    public String getOrderFbCount() {
        return orderFbCount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Title and subtitle are the only setters, so a row can be relabeled after creation while all
     * order data stays fixed.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 最新一条物流信息
     */
    public static class KdStateBean {

        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
