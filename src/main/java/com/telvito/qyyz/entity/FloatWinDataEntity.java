/*
 * Read-only data for a home-page floating window: image, target page and box id, a show flag, and
 * remaining time in milliseconds.
 */
package com.telvito.qyyz.entity;

/**
 * 首页浮窗 实体
 */

public class FloatWinDataEntity {

    /**
     * Box id used with the jump page; it reads 0 when absent.
     */
    private int indexFloatingJumpBoxId;
    private String indexFloatingImage;
    private String indexFloatingJumpPage;
    /**
     * 是否显示浮窗，"1" 为显示
     */
    private String isCanFloatingWindow;
    /**
     * 距结束的毫秒数
     */
    private long nextEndTimes;

    public String getIndexFloatingImage() {
        return indexFloatingImage;
    }

    public int getIndexFloatingJumpBoxId() {
        return indexFloatingJumpBoxId;
    }

    public String getIndexFloatingJumpPage() {
        return indexFloatingJumpPage;
    }

    public String getIsCanFloatingWindow() {
        return isCanFloatingWindow;
    }

    public long getNextEndTimes() {
        return nextEndTimes;
    }
}
