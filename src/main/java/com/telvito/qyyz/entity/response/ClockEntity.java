/*
 * Sign-in page data: the current streak, per-day records, and level-progress text and numbers. The
 * records use the same SignEntity type that SignMultipleEntity wraps for calendar cells. Missing
 * ints read 0.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * 签到 实体
 */
public class ClockEntity {

    private boolean canOpen;
    private int continuousSignDay;
    private List<SignEntity> signRecordList;
    private String levelDialogText;
    private int nextLevelRate;
    private int nextPayMoneyInt;

    public boolean isCanOpen() {
        return canOpen;
    }

    public int getContinuousSignDay() {
        return continuousSignDay;
    }

    public List<SignEntity> getSignRecordList() {
        return signRecordList;
    }

    public String getLevelDialogText() {
        return levelDialogText;
    }

    public int getNextLevelRate() {
        return nextLevelRate;
    }

    public int getNextPayMoneyInt() {
        return nextPayMoneyInt;
    }
}
