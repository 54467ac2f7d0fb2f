/*
 * Holds the check-in result: whether to show a dialog, and the dialog's image and title.
 */
package com.telvito.qyyz.entity.response;

/**
 * 签到结果
 */
public class PunchEntity {

    /**
     * Reads false when not set, as a primitive.
     */
    private boolean dialog;
    private String dialogImage;
    private String dialogTitle;

    public boolean isDialog() {
        return dialog;
    }

    public String getDialogImage() {
        return dialogImage;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }
}
