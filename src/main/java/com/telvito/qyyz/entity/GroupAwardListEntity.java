/*
 * One tier of group booking reward: the award text for a given member count, both strings, with
 * setters for those two while id stays read-only.
 */
package com.telvito.qyyz.entity;

/**
 * 拼团奖励（按拼团人数） 实体
 */

public class GroupAwardListEntity {

    private String awardContent;
    private String id;
    private String userCount;

    public String getAwardContent() {
        return awardContent;
    }

    public String getId() {
        return id;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setAwardContent(String awardContent) {
        this.awardContent = awardContent;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
