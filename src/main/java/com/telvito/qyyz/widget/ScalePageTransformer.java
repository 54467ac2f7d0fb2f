/*
 * Scales both axes by 1 - 0.25 × the distance from the centre, capped at one page: 1 at position
 * 0, 0.875 at ±0.5, and 0.75 from ±1 outward.
 */
package com.telvito.qyyz.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Centre page at full size, its neighbours shrunk to 75 %.
 */
public class ScalePageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = 1 - 0.25f * Math.min(Math.abs(position), 1);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
