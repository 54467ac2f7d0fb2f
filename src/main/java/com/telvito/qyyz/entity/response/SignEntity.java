/*
 * Describes one day of the check-in calendar: its award, icons and type, and whether it can be
 * signed or is today.
 */
package com.telvito.qyyz.entity.response;

/**
 * 签到日 实体
 */
public class SignEntity {

    private String awardName;
    private String icon;
    /**
     * An int flag rather than a boolean; it reads 0 when not set.
     */
    private int isCanSign;
    private boolean isToday;
    private String showAwardIcon;
    private int signType;
    private String signTypeName;

    public String getAwardName() {
        return awardName;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsCanSign() {
        return isCanSign;
    }

    /**
     * Named getIsToday rather than isIsToday, following the field name isToday.
     */
    public boolean getIsToday() {
        return isToday;
    }

    public String getShowAwardIcon() {
        return showAwardIcon;
    }

    public int getSignType() {
        return signType;
    }

    public String getSignTypeName() {
        return signTypeName;
    }
}
