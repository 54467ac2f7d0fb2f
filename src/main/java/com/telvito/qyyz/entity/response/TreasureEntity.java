/*
 * Holds the user's asset counts boxCount, fbCount and goodsCount, all ints that read 0 when not
 * set.
 */
package com.telvito.qyyz.entity.response;

/**
 * 用户资产
 */
public class TreasureEntity {

    private int boxCount;
    private int fbCount;
    private int goodsCount;

    public int getBoxCount() {
        return boxCount;
    }

    public int getFbCount() {
        return fbCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }
}
