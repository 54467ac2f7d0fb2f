/*
 * Holds version update info: download URL, change text, update status and version name. It is
 * Serializable, so it can be serialized whole.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * 版本更新 实体
 */
public class VersionEntity implements Serializable {

    private String downloadUrl;
    private String modifyContent;
    /**
     * The update status is a String, so any check on it is a text comparison.
     */
    private String updateStatus;
    private String versionName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public String getVersionName() {
        return versionName;
    }
}
