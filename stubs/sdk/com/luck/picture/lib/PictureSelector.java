// Stand-in for the PictureSelector gallery and camera SDK (com.luck.picture.lib.PictureSelector): hands back the files a test gave it.
package com.luck.picture.lib;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PictureSelector {
    private static final List<String> picked = new ArrayList<>();
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Files the next picker opened will return, as if the user chose them. */
    public static void setPickedFiles(String... paths) {
        synchronized (picked) {
            picked.clear();
            picked.addAll(Arrays.asList(paths));
        }
    }

    /** Takes the handed files; each pick uses them once. */
    static List<String> takePickedFiles() {
        synchronized (picked) {
            List<String> files = new ArrayList<>(picked);
            picked.clear();
            return files;
        }
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        // Only images are handed in, whatever the mode.
        return new PictureSelectionModel(activity);
    }
}
