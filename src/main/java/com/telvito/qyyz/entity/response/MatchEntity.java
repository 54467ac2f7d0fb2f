/*
 * Holds a past announcement: title, body, banner, link and jump target, its date range and a box
 * binding. Everything is read-only here.
 */
package com.telvito.qyyz.entity.response;

/**
 * 历史公告 实体
 */
public class MatchEntity {

    private String articDescribe;
    private String banner;
    private String canGetData;
    private String content;
    /**
     * An int, so it reads 0 when not set.
     */
    private int dataIdBindBox;
    private String endDate;
    private int id;
    private String jumpPage;
    private String link;
    private String showNotice;
    /**
     * An int here, while NoticeEntity keeps sizeType as a String, so the two cannot be compared
     * directly.
     */
    private int sizeType;
    /**
     * Start and end dates stay Strings; this class does no date parsing.
     */
    private String startDate;
    private String title;

    public String getArticDescribe() {
        return articDescribe;
    }

    public String getBanner() {
        return banner;
    }

    public String getCanGetData() {
        return canGetData;
    }

    public String getContent() {
        return content;
    }

    public int getDataIdBindBox() {
        return dataIdBindBox;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public String getLink() {
        return link;
    }

    public String getShowNotice() {
        return showNotice;
    }

    public int getSizeType() {
        return sizeType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }
}
