/*
 * Captures the layout's text at construction as a template. Its setters format values either into
 * that template or into a pattern given at the call.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

/**
 * Text view that formats values into a pattern: the text of its layout (with "%s") or a pattern
 * passed as the first argument.
 */
public class StyleTextView extends AppCompatTextView {
    private final String format;

    public StyleTextView(Context context) {
        this(context, null);
    }

    public StyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once; later text changes do not update the template.
        format = getText().toString();
    }

    /**
     * One value goes into the layout's pattern (or is shown as is); with more, the first is the
     * pattern for the rest, e.g. ("%sx%s", "券", 2) gives "券x2".
     */
    public void setFormatText(Object... values) {
        if (values.length > 1) {
            // With two or more values, the first becomes the pattern, whatever the layout text is.
            setText(String.format(String.valueOf(values[0]), Arrays.copyOfRange(values, 1, values.length)));
        } else if (format.contains("%s")) {
            // The one-element array fills the template's first %s.
            setText(String.format(format, values));
        } else {
            // A template without %s shows the value itself, or empty text when no value is given.
            setText(values.length == 0 ? "" : String.valueOf(values[0]));
        }
    }

    /**
     * The value in the pattern, or the fallback when the value is empty.
     */
    public void setFormatTextOrFallback(String pattern, String fallback, String value) {
        // For example, pattern "Total %s", fallback "0" and value "" give "Total 0".
        setText(String.format(pattern, TextUtils.isEmpty(value) ? fallback : value));
    }

    public void setFixText(String text) {
        setText(text);
    }
}
