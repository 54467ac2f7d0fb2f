/*
 * Read-only result of a free pickup or first upgrade: whether opening is allowed, a message and
 * image, and whether a full return is available, with its box id and image.
 */
package com.telvito.qyyz.entity;

/**
 * 免费提货/首次升级结果 实体
 */

public class FreeExtractEntity {

    private boolean canOpen;
    private int fullReturnBoxId;
    private String image;
    private boolean isCanFullReturn;
    private String msg;
    private String sendOutFullReturnImage;

    public boolean getCanOpen() {
        return canOpen;
    }

    public int getFullReturnBoxId() {
        return fullReturnBoxId;
    }

    public String getImage() {
        return image;
    }

    public boolean getIsCanFullReturn() {
        return isCanFullReturn;
    }

    public String getMsg() {
        return msg;
    }

    public String getSendOutFullReturnImage() {
        return sendOutFullReturnImage;
    }
}
