/*
 * Picks the directory for cached downloads and builds file paths under it, with an empty string
 * meaning no directory is available.
 */
package app.dialog;

import android.os.Environment;
import android.text.TextUtils;

import com.telvito.qyyz.app.App;

/**
 * 缓存文件的保存管理类
 */
public class CacheManager {

    public static class Holder {
        public static final CacheManager instance = new CacheManager();
    }

    public static CacheManager getInstance() {
        return Holder.instance;
    }

    public CacheManager() {

    }

    /**
     * 默认的目录
     */
    public String getCacheRoot() {
        // Returns the external cache path when storage reports mounted, or "" if the system gives
        // no external cache dir. An unmounted state falls back to the internal cache dir.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (isExternalStorageMounted()) {
                if (App.getInstance().getExternalCacheDir() == null) {
                    return "";
                } else {
                    return App.getInstance().getExternalCacheDir()
                            .getAbsolutePath();
                }
            } else if (App.getInstance().getCacheDir() == null) {
                return "";
            } else {
                return App.getInstance().getCacheDir().getAbsolutePath();
            }
        } else {
            return App.getInstance().getCacheDir().getPath();
        }
    }


    /**
     * No separator is added, so end must begin with "/": root "/data/x/cache" plus "/a.mp3" gives
     * "/data/x/cache/a.mp3". An empty root yields "" rather than a relative path.
     */
    public String getCachePath(String end) {
        String s = getCacheRoot();
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return getCacheRoot() + end;
        }
    }

    /**
     * 判断是否存在内存卡
     */
    public boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

}
