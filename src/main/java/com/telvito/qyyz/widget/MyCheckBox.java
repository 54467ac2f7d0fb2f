/*
 * Removes the default check box. The drawable from setSelector sits after the text and follows the
 * checked state when it is a state list.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Text toggle whose state icon (setSelector) sits after the text instead of a check box.
 */
public class MyCheckBox extends AppCompatCheckBox {

    public MyCheckBox(Context context) {
        this(context, null);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }

    public void setSelector(Drawable drawable) {
        // Relative placement puts the drawable on the right in left-to-right layouts and on the
        // left in right-to-left ones; intrinsic bounds use the drawable's own size.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }
}
