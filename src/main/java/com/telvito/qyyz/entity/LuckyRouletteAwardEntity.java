/*
 * Read-only prize won on the wheel: its id, name, icon, count and the text shown when it is
 * received.
 */
package com.telvito.qyyz.entity;

/**
 * 大转盘抽中的奖品 实体
 */

public class LuckyRouletteAwardEntity {

    private int awardCount;
    private String awardGetText;
    private String awardIcon;
    private String awardName;
    private int id;

    public int getAwardCount() {
        return awardCount;
    }

    public String getAwardGetText() {
        return awardGetText;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public String getAwardName() {
        return awardName;
    }

    public int getId() {
        return id;
    }
}
