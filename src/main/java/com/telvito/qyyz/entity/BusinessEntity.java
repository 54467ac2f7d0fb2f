/*
 * Bundles what a checkout step needs to start and follow up a payment: the pay string, order id,
 * type and price, the box and count for multi-open purchases, and a ZSPayEntity. All values are
 * set once in the constructor and only read afterwards.
 */
package com.telvito.qyyz.entity;

/**
 * 收银台发起支付所需的数据：支付串与所付订单
 */

public class BusinessEntity {

    private String boxId;
    private String count;
    private boolean multipleOpen;
    private int orderId;
    private String orderPrice;
    private int orderType;
    /**
     * 支付串：支付宝订单串或微信 H5 支付地址
     */
    private String payLicense;
    private ZSPayEntity zsPayEntity;

    /**
     * Argument order differs from field order; orderType and orderId are both ints, so swapping
     * them compiles without any error.
     */
    public BusinessEntity(String payLicense, int orderType, int orderId, String orderPrice, boolean multipleOpen, String count, String boxId, ZSPayEntity zsPayEntity) {
        this.payLicense = payLicense;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderPrice = orderPrice;
        this.multipleOpen = multipleOpen;
        this.count = count;
        this.boxId = boxId;
        this.zsPayEntity = zsPayEntity;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getCount() {
        return count;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayLicense() {
        return payLicense;
    }

    public ZSPayEntity getZsPayEntity() {
        return zsPayEntity;
    }

    public boolean isMultipleOpen() {
        return multipleOpen;
    }
}
