/*
 * One row of the settings page. id and title are fixed at construction, while subtitle and
 * showRightIcon have setters, so an existing row can be updated in place instead of being rebuilt.
 */
package com.telvito.qyyz.entity;

/**
 * 设置页的一行：标题、副标题和右侧箭头（id 9 为开关状态）
 */

public class SettingEntity {

    private int id;
    private boolean showRightIcon;
    private String subtitle;
    private String title;

    public SettingEntity(int id, String title, String subtitle, boolean showRightIcon) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.showRightIcon = showRightIcon;
    }

    public int getId() {
        return id;
    }

    public boolean getShowRightIcon() {
        return showRightIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes only this row's arrow flag; the list has to be redrawn for the change to show.
     */
    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
