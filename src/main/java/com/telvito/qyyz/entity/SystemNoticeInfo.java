/*
 * Describes one popup, and its three constructors cover the different shapes of source data. There
 * are no setters, so an instance is fixed once built. The two-argument constructor sets only the
 * image and size, which leaves boxId and noticeId at 0, canDraw false, and title, webLink and
 * jumpPage null. The four-argument constructor adds boxId and jumpPage, and only the
 * eight-argument constructor sets title, noticeId, webLink and canDraw.
 */
package com.telvito.qyyz.entity;

/**
 * 系统公告弹窗数据，由公告、往期公告或新人盒子弹窗构造
 */

public class SystemNoticeInfo {

    private int boxId;
    private boolean canDraw;
    /**
     * 弹窗图片地址
     */
    private String imgUrl;
    /**
     * 跳转页面："1"-"3" 盲盒，"4" 网页，或 PAGE_NEW_PLAYER_BOX_AFTER_NEXT
     */
    private String jumpPage;
    private int noticeId;
    private boolean small;
    private String title;
    private String webLink;

    public SystemNoticeInfo(String imgUrl, boolean small) {
        this.imgUrl = imgUrl;
        this.small = small;
    }

    public SystemNoticeInfo(int boxId, String imgUrl, String jumpPage, boolean small) {
        this.boxId = boxId;
        this.imgUrl = imgUrl;
        this.jumpPage = jumpPage;
        this.small = small;
    }

    public SystemNoticeInfo(String title, int boxId, int noticeId, String imgUrl, String webLink, String jumpPage, boolean small, boolean canDraw) {
        this.title = title;
        this.boxId = boxId;
        this.noticeId = noticeId;
        this.imgUrl = imgUrl;
        this.webLink = webLink;
        this.jumpPage = jumpPage;
        this.small = small;
        this.canDraw = canDraw;
    }

    public int getBoxId() {
        return boxId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getWebLink() {
        return webLink;
    }

    public boolean isCanDraw() {
        return canDraw;
    }

    public boolean isSmall() {
        return small;
    }
}
