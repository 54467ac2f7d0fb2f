/*
 * Request body of an order id and an address, fixed at construction and exposing no accessors.
 */
package com.telvito.qyyz.entity;

/**
 * 取消订单/确认收货 请求体
 */

public class CancelOrderEntity {

    private String address;
    private String id;

    public CancelOrderEntity(String id, String address) {
        this.id = id;
        this.address = address;
    }
}
