/*
 * Holds one level privilege: its icon, name and explanation, plus the myAward flag.
 */
package com.telvito.qyyz.entity.response;

/**
 * 等级特权
 */
public class WelfarePrivilegeEntity {

    private String awardExplain;
    private String awardIcon;
    private String awardName;
    /**
     * A primitive, so it reads false when not set.
     */
    private boolean myAward;

    public String getAwardExplain() {
        return awardExplain;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public String getAwardName() {
        return awardName;
    }

    public boolean isMyAward() {
        return myAward;
    }
}
