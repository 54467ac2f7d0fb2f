/*
 * Holds the result of creating a payment order. It carries the order identifiers plus the data for
 * launching payment: a QR code or code URL, or a mini-program id with its page parameters. All
 * fields are read-only strings.
 */
package com.telvito.qyyz.entity;

/**
 * 招行/慧收银支付下单结果 实体；也作为小程序支付返回的事件
 */

public class ZSPayEntity {

    private String cmbMiniAppId;
    private String codeUrl;
    private String orderId;
    private String orderNo;
    private String orderType;
    private String qrCode;
    /**
     * 小程序支付页参数
     */
    private String url;

    public String getCmbMiniAppId() {
        return cmbMiniAppId;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getUrl() {
        return url;
    }
}
