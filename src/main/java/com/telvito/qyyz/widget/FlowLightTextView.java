/*
 * Fades the text between full and 0.6 alpha, back and forth without end, while setIsAnim(true) is
 * in effect.
 */
package com.telvito.qyyz.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button text that pulses its light while setIsAnim(true), to draw the eye.
 */
public class FlowLightTextView extends AppCompatTextView {
    private ObjectAnimator animator;

    public FlowLightTextView(Context context) {
        super(context);
    }

    public FlowLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAnim(boolean anim) {
        // Any running animation is cancelled and alpha is reset to 1 first. Turning it off then
        // never leaves the text half faded, and turning it on twice restarts it instead of
        // stacking two.
        if (animator != null) {
            animator.cancel();
            animator = null;
            setAlpha(1f);
        }
        if (anim) {
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.6f);
            // 800 ms per direction, so one fade out and back takes 1.6 s.
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }
}
