/*
 * Describes one card in the user's card wallet, and it is read only through getters. cardType and
 * status are ints, so an absent value is 0, which matches neither the blind-box card value nor the
 * usable value. endDate is a string that must be parsed before it can be compared with a time.
 */
package com.telvito.qyyz.entity;

/**
 * 我的卡包 实体
 */

public class MyCardEntity {

    private String boxIcon;
    private String boxId;
    private String cardName;
    private String cardRule;
    /**
     * 2 为盲盒卡
     */
    private int cardType;
    /**
     * 到期时间，格式 yyyy-MM-dd HH:mm:ss
     */
    private String endDate;
    /**
     * 1 为可用
     */
    private int status;

    public String getBoxId() {
        return boxId;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardRule() {
        return cardRule;
    }

    public int getCardType() {
        return cardType;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStatus() {
        return status;
    }
}
