/*
 * Alpha falls linearly with distance from the centre: 1 at position 0, 0.75 at ±0.5, and never
 * below 0.5.
 */
package com.telvito.qyyz.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Lantern items dim to half as they scroll away from the current one.
 */
public class LanternPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(1 - 0.5f * Math.min(Math.abs(position), 1));
    }
}
