/*
 * Says whether the newcomer-box dialog should show, and gives its image and box. A null
 * isCanDialog does not equal "1", so it does not request the dialog.
 */
package com.telvito.qyyz.entity;

/**
 * 新人盒子（已购每日开盒后）弹窗 实体
 */

public class NewPlayerBoxAfterNextEntity {

    private String boxId;
    private String dialogImage;
    /**
     * "1" 为需要弹窗
     */
    private String isCanDialog;

    public String getBoxId() {
        return boxId;
    }

    public String getDialogImage() {
        return dialogImage;
    }

    public String getIsCanDialog() {
        return isCanDialog;
    }
}
