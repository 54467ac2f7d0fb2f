/*
 * Holds the app's system configuration: agreement and guide texts, a hotline, the list of prize
 * levels and a set of feature switches. Most fields have only getters, so no code in this class
 * assigns them. Only levelList can be replaced, through its setter. The class is Serializable, and
 * its levelList elements are GiftEntity objects, which are Serializable too. The whole object can
 * therefore be written out as long as the list it holds is itself serializable.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 系统配置 实体
 */
public class ConfigEntity implements Serializable {

    private String buyerAgreement;
    private String guide;
    private String hotLine;
    /**
     * Each element is one prize level with its goods. The getter hands out this same list
     * reference, so a change made by one caller is seen by every other holder of this object.
     */
    private List<GiftEntity> levelList;
    private String yhAgreement;
    private String ysAgreement;
    private String zxAgreement;
    // 后台开关，未下发时为 null
    private Boolean homeTab;
    private Boolean switchBox;
    private Boolean switchCoupon;
    private Boolean switchLevel;
    private Boolean switchPicked;
    private Boolean switchSeckill;
    private Boolean switchSign;
    private Boolean switchSurprised;
    private Boolean switchWish;
    private Boolean switchWxfl;
    private Boolean enableChangeCoupon;
    private Boolean enableLuckyRoulette;
    private Boolean enableTaskCenter;
    private Boolean limitPrice;
    /**
     * Unlike the switches above, this one is a String, so it is checked as text rather than as a
     * Boolean flag.
     */
    private String dailyActivitySwitch;
    private String signEmptyImages;
    private String groupBookingRule;

    public String getBuyerAgreement() {
        return buyerAgreement;
    }

    public String getGuide() {
        return guide;
    }

    public String getHotLine() {
        return hotLine;
    }

    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    public String getYhAgreement() {
        return yhAgreement;
    }

    public String getYsAgreement() {
        return ysAgreement;
    }

    public String getZxAgreement() {
        return zxAgreement;
    }

    public void setLevelList(List<GiftEntity> levelList) {
        this.levelList = levelList;
    }

    /**
     * Returns the wrapper as stored. Unboxing a null result straight into a boolean condition
     * throws NullPointerException, so a caller needs a null check or Boolean.TRUE.equals(...); the
     * same applies to every Boolean getter here.
     */
    public Boolean getHomeTab() {
        return homeTab;
    }

    public Boolean getSwitchBox() {
        return switchBox;
    }

    public Boolean getSwitchCoupon() {
        return switchCoupon;
    }

    public Boolean getSwitchLevel() {
        return switchLevel;
    }

    public Boolean getSwitchPicked() {
        return switchPicked;
    }

    public Boolean getSwitchSeckill() {
        return switchSeckill;
    }

    public Boolean getSwitchSign() {
        return switchSign;
    }

    public Boolean getSwitchSurprised() {
        return switchSurprised;
    }

    public Boolean getSwitchWish() {
        return switchWish;
    }

    public Boolean getSwitchWxfl() {
        return switchWxfl;
    }

    public Boolean getEnableChangeCoupon() {
        return enableChangeCoupon;
    }

    public Boolean getEnableLuckyRoulette() {
        return enableLuckyRoulette;
    }

    public Boolean getEnableTaskCenter() {
        return enableTaskCenter;
    }

    public Boolean getLimitPrice() {
        return limitPrice;
    }

    public String getDailyActivitySwitch() {
        return dailyActivitySwitch;
    }

    public String getSignEmptyImages() {
        return signEmptyImages;
    }

    public String getGroupBookingRule() {
        return groupBookingRule;
    }
}
