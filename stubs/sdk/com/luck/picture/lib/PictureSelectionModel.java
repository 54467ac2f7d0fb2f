// Stand-in for the PictureSelector options builder (com.luck.picture.lib.PictureSelectionModel).
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private int minSelectNum;
    private int maxSelectNum = 9;
    private boolean compress;
    private boolean crop;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    // Crop-screen options: no crop screen is shown, so they only keep the chain.
    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    /**
     * The engine is dropped because no picker screen loads thumbnails; the library uses it to show
     * images.
     */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * Answers on the main thread: the handed files (at most maxSelectNum) as the result, or
     * onCancel when fewer than minSelectNum (or none) were handed, as when the user backs out.
     */
    public <T extends LocalMedia> void forResult(int requestCode, OnResultCallbackListener<T> listener) {
        List<String> files = PictureSelector.takePickedFiles();
        List<T> result = new ArrayList<>();
        for (String path : files) {
            if (result.size() < maxSelectNum) {
                @SuppressWarnings("unchecked")
                T media = (T) new LocalMedia(path, crop ? path : null, compress ? path : null);
                result.add(media);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (result.isEmpty() || result.size() < minSelectNum) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        });
    }
}
