/*
 * Request body whose fields are set only by the constructor. It has no getters, so the values are
 * read through serialization.
 */
package com.telvito.qyyz.entity;

/**
 * 库存商品兑换积分 请求体
 */

public class SellGoodsEntity {

    private String boxId;
    private String count;
    private int id;

    public SellGoodsEntity(int id, String count, String boxId) {
        this.id = id;
        this.count = count;
        this.boxId = boxId;
    }
}
