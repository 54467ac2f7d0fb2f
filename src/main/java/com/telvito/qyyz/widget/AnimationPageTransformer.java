/*
 * Sets each page's alpha from its distance to the centre: 1 at position 0, 0.5 at ±0.5, and 0 at
 * one page away or more.
 */
package com.telvito.qyyz.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Box pages fade out as they leave and in as they arrive.
 */
public class AnimationPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(1 - Math.min(Math.abs(position), 1));
    }
}
