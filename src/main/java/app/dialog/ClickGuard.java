/*
 * Debounces clicks for the whole process with one shared timestamp and a 2000 ms window.
 */
package app.dialog;

public class ClickGuard {
    public static long lastClickTime;

    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // Only accepted clicks move the timestamp. If a click is accepted at 10000 ms, a call at
        // 11500 returns true and one at 12001 returns false.
        if (elapsedTime > 2000) {
            lastClickTime = currentClickTime;
            return false;
        }
        return true;
    }
}
