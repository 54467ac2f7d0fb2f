/*
 * onEndAnimation gets back the index given to rotate(), and onGoClick fires only while the start
 * button is enabled.
 */
package com.telvito.qyyz.widget.roulette;

import android.animation.Animator;

/**
 * Events of a RouletteLayout: a tap on its centre, and the start and end of a spin.
 */
public interface RouletteListener {
    void onStartAnimation(Animator animation);

    void onEndAnimation(int position);

    void onGoClick();
}
