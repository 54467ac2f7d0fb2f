/*
 * A null msg is logged as "null" through String.valueOf, at debug level.
 */
package log;

import android.util.Log;

/**
 * Debug log under one app tag.
 */
public final class LogUtils {
    private static final String TAG = "qyyz";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
