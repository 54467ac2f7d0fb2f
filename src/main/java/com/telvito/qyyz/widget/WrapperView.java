/*
 * Gives ObjectAnimator getter and setter pairs it can find by property name; they read and write
 * the wrapped view's layout params.
 */
package com.telvito.qyyz.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a view so ObjectAnimator can animate its layout width and start margin as properties
 * "width" and "marginStart".
 */
public class WrapperView {
    private final View target;

    public WrapperView(View target) {
        this.target = target;
    }

    public int getWidth() {
        // Returns the layout param, not the measured width, so it can be MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2).
        return target.getLayoutParams().width;
    }

    public void setWidth(int width) {
        target.getLayoutParams().width = width;
        // Changing params does not trigger layout on its own, hence the request after each
        // animated value.
        target.requestLayout();
    }

    public int getMarginStart() {
        // Throws ClassCastException unless the view's params are MarginLayoutParams.
        return ((ViewGroup.MarginLayoutParams) target.getLayoutParams()).getMarginStart();
    }

    public void setMarginStart(int margin) {
        ((ViewGroup.MarginLayoutParams) target.getLayoutParams()).setMarginStart(margin);
        target.requestLayout();
    }
}
