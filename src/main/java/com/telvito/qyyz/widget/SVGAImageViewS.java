/*
 * A separately named subclass that adds only constructors, so it loads and plays assets exactly as
 * OpenBoxSVGA does.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The open button's SVGA effect; plays like OpenBoxSVGA.
 */
public class SVGAImageViewS extends OpenBoxSVGA {

    public SVGAImageViewS(Context context) {
        super(context);
    }

    public SVGAImageViewS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
