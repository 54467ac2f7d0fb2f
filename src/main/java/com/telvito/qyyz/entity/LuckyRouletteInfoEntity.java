/*
 * Holds the wheel's state: rule text, whether drawing is allowed, remaining draws, useFb and
 * userFb point values, and the prize list. Two transient lists of prize icons and names are
 * attached by callers after loading and start out null. The remaining draw count can be
 * overwritten from a string.
 */
package com.telvito.qyyz.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 大转盘信息 实体
 */

public class LuckyRouletteInfoEntity {

    private String activityRule;
    /**
     * 是否可抽奖，"1" 为可抽
     */
    private String isCanDraw;
    private List<MhBigWheelAwardVoListBean> mhBigWheelAwardVoList;
    /**
     * 剩余抽奖次数
     */
    private int residueDrawCount;
    private int useFb;
    private int userFb;
    /**
     * Filled on the client after loading, index-aligned with mhBigWheelAwardVoList; not part of
     * the JSON.
     */
    private transient ArrayList<Bitmap> awardIconList;
    private transient ArrayList<String> awardNameList;

    public String getActivityRule() {
        return activityRule;
    }

    /**
     * Null until setAwardIconList is called.
     */
    public ArrayList<Bitmap> getAwardIconList() {
        return awardIconList;
    }

    public ArrayList<String> getAwardNameList() {
        return awardNameList;
    }

    public String getIsCanDraw() {
        return isCanDraw;
    }

    public List<MhBigWheelAwardVoListBean> getMhBigWheelAwardVoList() {
        return mhBigWheelAwardVoList;
    }

    public int getResidueDrawCount() {
        return residueDrawCount;
    }

    public int getUseFb() {
        return useFb;
    }

    public int getUserFb() {
        return userFb;
    }

    /**
     * Stores the given list reference itself; no copy is made.
     */
    public void setAwardIconList(ArrayList<Bitmap> awardIconList) {
        this.awardIconList = awardIconList;
    }

    public void setAwardNameList(ArrayList<String> awardNameList) {
        this.awardNameList = awardNameList;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text: "3" sets
     * 3, but "" throws and leaves the old count.
     */
    public void setResidueDrawCount(String residueDrawCount) {
        this.residueDrawCount = Integer.parseInt(residueDrawCount);
    }

    /**
     * One prize on the wheel.
     */
    public static class MhBigWheelAwardVoListBean {

        private String awardIcon;
        private String awardName;
        private int id;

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
}
