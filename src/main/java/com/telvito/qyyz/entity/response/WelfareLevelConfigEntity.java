/*
 * Holds one level card with its logo and name; it is read-only here.
 */
package com.telvito.qyyz.entity.response;

/**
 * 福利等级
 */
public class WelfareLevelConfigEntity {

    private String levelCard;
    private String levelLogo;
    private String levelName;
    /**
     * A primitive, so it reads false when not set.
     */
    private boolean myLevel;

    public String getLevelCard() {
        return levelCard;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public String getLevelName() {
        return levelName;
    }

    public boolean isMyLevel() {
        return myLevel;
    }
}
