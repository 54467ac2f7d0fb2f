/*
 * Starts an endless pulse on a view. It scales the view up 10 percent on both axes and back again,
 * one cycle every duration ms.
 */
package anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Looping pulse that draws attention to a view, e.g. the home guide icon.
 */
public final class ViewAnimUtils {

    public static void play(View view, int duration) {
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        pulse.setDuration(duration);
        // Each repeat restarts from scale 1, which equals the end value, so the loop has no
        // visible jump.
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }
}
