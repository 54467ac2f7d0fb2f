/*
 * Read-only entry of the draw history: prize icon, count and creation date string.
 */
package com.telvito.qyyz.entity;

/**
 * 大转盘抽奖记录 实体
 */

public class LuckyRouletteRecordEntity {

    private int awardCount;
    private String awardIcon;
    private String createDate;

    public int getAwardCount() {
        return awardCount;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public String getCreateDate() {
        return createDate;
    }
}
