/*
 * Changes only the activity window's flags, status bar colour and system UI visibility bits, and
 * each call keeps the bits it does not own. setTransparent builds on setColor. setColor calls
 * setStatusBarMode only when dark icons are asked for.
 */
package com.telvito.qyyz.widget.plus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: a transparent bar the content draws under, a solid colour, and dark or light
 * bar icons.
 */
public class StatusBarPlus {

    public static void setTransparent(Activity activity) {
        // Reuses setColor for the window flags; darkText false there leaves the current icon mode
        // untouched.
        setColor(activity, Color.TRANSPARENT, false);
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // OR-ing keeps any light-status-bar bit set earlier, and LAYOUT_STABLE keeps the insets
        // steady as bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * darkText picks dark icons for a light colour.
     */
    public static void setColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only once the translucent flag is cleared and the
        // system-bar-background flag is added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // false does not clear dark icons; call setStatusBarMode(activity, false) for that.
        if (darkText) {
            setStatusBarMode(activity, true);
        }
    }

    /**
     * dark true shows dark status bar icons (for light backgrounds), false light ones.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        // The light-status-bar flag exists from API 23, so older devices keep their current icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
