/*
 * Selects a page while it is within half a page of the centre, so position 0.4 is selected and 0.6
 * is not. The selection moves to the incoming page as a swipe passes the midpoint.
 */
package com.telvito.qyyz.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Marks the centred page selected, so its selector drawables show the current state.
 */
public class StatePageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setSelected(Math.abs(position) < 0.5f);
    }
}
