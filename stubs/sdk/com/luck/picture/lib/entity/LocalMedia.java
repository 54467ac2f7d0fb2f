// Stand-in for the PictureSelector picked file (com.luck.picture.lib.entity.LocalMedia).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String cutPath;
    private final String compressPath;

    public LocalMedia(String path, String cutPath, String compressPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** The cropped file; the stand-in crops nothing, so it is the picked file when crop was on. */
    public String getCutPath() {
        return cutPath;
    }

    /** The compressed file; the picked file itself when compression was on. */
    public String getCompressPath() {
        return compressPath;
    }
}
