/*
 * Static helpers whose only shared state is ClickGuard.lastClickTime. Several methods are plain
 * aliases: checkDebounce and isThrottled call isFastClick, read calls readAsset, and getDrawable
 * calls decodeBitmap. All three throttling names therefore share one click window. schedule and
 * playFrameAnimation hand their work to RxJava and the Android animation framework and return at
 * once.
 */
package app.dialog;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/**
 * Small shared helpers: time, click throttling, assets, bitmaps, clipboard and view tweaks.
 */
public class AssetReader {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Millis of the time text in the given pattern, or -1 when it does not parse.
     */
    public static long parseTime(String time, String pattern) {
        return TimeUtils.string2Millis(time, pattern);
    }

    /**
     * Compares year and day of year in the default time zone. For example, 23:59 and 00:01 of the
     * next day are only two minutes apart but give false.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * ClickGuard.isFastClick with its window in ms: true within interval ms of the last accepted
     * click; rejected clicks don't restart the window.
     */
    public static synchronized boolean isFastClick(int interval) {
        // synchronized makes the read and the update of lastClickTime a single step, so two
        // threads cannot both pass within one window. For example, with interval 500, a click 300
        // ms after the last accepted one returns true.
        long now = System.currentTimeMillis();
        if (now - ClickGuard.lastClickTime < interval) {
            return true;
        }
        ClickGuard.lastClickTime = now;
        return false;
    }

    public static boolean checkDebounce(int interval) {
        return isFastClick(interval);
    }

    public static boolean isThrottled(int interval) {
        return isFastClick(interval);
    }

    /**
     * Ticks 0, 1, 2 ... on the main thread every period ms after delay ms.
     */
    public static void schedule(long delay, long period, SuccessObserver<Long> observer) {
        // interval emits on RxJava's computation scheduler. observeOn moves delivery to the main
        // thread, so the observer can touch views.
        Observable.interval(delay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Text of an asset file, or "" when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the stream even when reading fails. Any IOException, including
        // a missing file, turns into the empty string.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded as UTF-8 once, at the end, so a multi-byte character split
            // across two 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static String read(Context context, String fileName) {
        return readAsset(context, fileName);
    }

    public static Bitmap decodeBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap getDrawable(Context context, int resId) {
        return decodeBitmap(context, resId);
    }

    /**
     * Count-down frames: shows the drawables prefixCount .. prefix1 one second each, then calls the
     * listener. Frames with no drawable are skipped.
     */
    public static void playFrameAnimation(ImageView view, int count, String prefix, AnimatorListenerAdapter listener) {
        Context context = view.getContext();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The total length is count seconds; for example, count 3 runs for 3000 ms.
        animator.setDuration(count * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // Maps progress to a frame number that counts down. With count 3, fractions below 1/3
            // give 3, below 2/3 give 2, and the rest give 1. At fraction 1 the formula gives 0,
            // which max raises to 1.
            int frame = Math.max(count - (int) (animation.getAnimatedFraction() * count), 1);
            // Looks the drawable up by name, so prefix "num_" with frame 2 looks for num_2.
            // getIdentifier returns 0 when no such drawable exists.
            int resId = context.getResources().getIdentifier(prefix + frame, "drawable", context.getPackageName());
            if (resId != 0) {
                view.setImageResource(resId);
            }
        });
        // The listener is added before start, so none of its callbacks are missed.
        animator.addListener(listener);
        animator.start();
    }

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip the clipboard held, always under the fixed label "text".
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String formatAmount(int amount) {
        // Produces plain decimal text with no separators or scaling; for example, 1250 gives
        // "1250".
        return String.valueOf(amount);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static void applyAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * By URLUtil's rules this is true only for http and https URLs; every other scheme gives
     * false.
     */
    public static boolean isUrl(String text) {
        return URLUtil.isNetworkUrl(text);
    }
}
