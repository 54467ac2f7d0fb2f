/*
 * Holds the order returned after placing a goods order: its id, status, time and type, plus the
 * needKdPrice flag.
 */
package com.telvito.qyyz.entity.response;

/**
 * 商品下单 返回
 */
public class PayEntity {

    private int id;
    /**
     * A primitive, so it reads false when not set.
     */
    private boolean needKdPrice;
    private String orderStatus;
    private String orderTime;
    private String orderType;

    public int getId() {
        return id;
    }

    public boolean isNeedKdPrice() {
        return needKdPrice;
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
}
