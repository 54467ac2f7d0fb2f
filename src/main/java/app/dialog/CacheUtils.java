/*
 * Measures and clears the app's internal cache directory together with its external one.
 * getExternalCacheDir can return null when external storage is unavailable, so the external side
 * is touched only when present.
 */
package app.dialog;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * The app's cache folders: their size for the settings row, and clearing them.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtils.getLength(external);
        }
        // The byte total becomes a readable size with two decimals.
        return ConvertUtils.byte2FitMemorySize(size, 2);
    }

    public static void clearCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileUtils.deleteAllInDir(external);
        }
    }
}
