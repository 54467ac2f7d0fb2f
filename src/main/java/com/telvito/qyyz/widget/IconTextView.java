/*
 * Keeps the layout's original text as the template for setTextFormat. It positions itself with
 * translations computed from a track size (setTranslationMax) and an offset in halves of its own
 * width or height (setTranslationOffset). Both must be set before setTranslation's posted action
 * runs, because that is when they are read.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.TextFormatter;

/**
 * Label that fills a value into the text of its layout ("%s" marks the place) and can be moved
 * along a track: setTranslation(f, g) places it at f × the width and g × the height set by
 * setTranslationMax, shifted by the offset in halves of its own size (-1 centres it there).
 */
public class IconTextView extends AppCompatTextView {
    private final String format;
    private int maxX;
    private int maxY;
    private int offsetX;
    private int offsetY;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captured once, so later setText calls never change the template.
        format = getText().toString();
    }

    public void setTextFormat(String value) {
        // Without %s in the template, the value replaces the text outright.
        setText(format.contains("%s") ? String.format(format, value) : value);
    }

    public void setTextFormat(float value) {
        setTextFormat(TextFormatter.formatNumber(value));
    }

    public void setTranslationMax(int maxX, int maxY) {
        this.maxX = maxX;
        this.maxY = maxY;
    }

    public void setTranslationOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setTranslation(float fractionX, float fractionY) {
        // The label's own size is known only after layout; post until it is.
        post(() -> {
            // For example, maxX 300, fraction 0.5, offsetX -1 and width 40 give 150 - 20 = 130 px.
            setTranslationX(fractionX * maxX + offsetX * getWidth() / 2f);
            setTranslationY(fractionY * maxY + offsetY * getHeight() / 2f);
        });
    }
}
