/*
 * Holds the welfare center page: the user's header and name, total paid, current level name, the
 * level list and the privilege list. Only nextLevelPayMoney and thisLevelName can be changed after
 * creation.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * 福利中心 实体
 */
public class WelfareCenterEntity {

    private String headerUrl;
    private String levelRuleImage;
    private String loginName;
    private List<WelfarePrivilegeEntity> mhLevelConfigAwardVoList;
    private List<WelfareLevelConfigEntity> mhLevelList;
    /**
     * An Integer, so it can be null. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer nextLevelPayMoney;
    /**
     * The total paid is text while the next-level amount is a number, so comparing them needs a
     * parse first.
     */
    private String sumPayMoney;
    private String thisLevelName;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getLevelRuleImage() {
        return levelRuleImage;
    }

    public String getLoginName() {
        return loginName;
    }

    public List<WelfarePrivilegeEntity> getMhLevelConfigAwardVoList() {
        return mhLevelConfigAwardVoList;
    }

    public List<WelfareLevelConfigEntity> getMhLevelList() {
        return mhLevelList;
    }

    public Integer getNextLevelPayMoney() {
        return nextLevelPayMoney;
    }

    public String getSumPayMoney() {
        return sumPayMoney;
    }

    public String getThisLevelName() {
        return thisLevelName;
    }

    /**
     * Accepts null, which the getter then returns unchanged.
     */
    public void setNextLevelPayMoney(Integer nextLevelPayMoney) {
        this.nextLevelPayMoney = nextLevelPayMoney;
    }

    public void setThisLevelName(String thisLevelName) {
        this.thisLevelName = thisLevelName;
    }
}
