/*
 * Read-only icon and name of an award received from a group booking.
 */
package com.telvito.qyyz.entity;

/**
 * 拼团领取的奖励 实体
 */

public class DrawGroupBookingAwardEntity {

    private String awardIcon;
    private String awardName;

    public String getAwardIcon() {
        return awardIcon;
    }

    public String getAwardName() {
        return awardName;
    }
}
