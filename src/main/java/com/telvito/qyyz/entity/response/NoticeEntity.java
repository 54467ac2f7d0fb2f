/*
 * Holds a system announcement: title, content, link and jump page, plus a box binding and the
 * canGetData flag. It is read-only here.
 */
package com.telvito.qyyz.entity.response;

/**
 * 系统公告 实体
 */
public class NoticeEntity {

    private String canGetData;
    private String content;
    private int dataIdBindBox;
    private int id;
    private String jumpPage;
    private String link;
    /**
     * A String here but an int in MatchEntity, so code handling both needs a conversion.
     */
    private String sizeType;
    private String title;

    public String getCanGetData() {
        return canGetData;
    }

    public String getContent() {
        return content;
    }

    public int getDataIdBindBox() {
        return dataIdBindBox;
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

    public String getSizeType() {
        return sizeType;
    }

    public String getTitle() {
        return title;
    }
}
