// Stand-in for the MarqueeView widget (com.sunfusheng.marqueeview.MarqueeView): flips through one line of text per item.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<T> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's marquee attributes are not read, so the interval, animation and text style
        // stay fixed, unlike the library, which takes them from XML.
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /** Shows the items one after another, starting from the first; a single item stays still. */
    public void startWithList(List<T> messages) {
        stopFlipping();
        removeAllViews();
        this.messages.clear();
        if (messages == null) {
            return;
        }
        this.messages.addAll(messages);
        for (int i = 0; i < this.messages.size(); i++) {
            addView(createTextView(i));
        }
        if (this.messages.size() > 1) {
            startFlipping();
        }
    }

    /** The index of the item on show. */
    public int getPosition() {
        return getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private TextView createTextView(int position) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        T item = messages.get(position);
        textView.setText(item == null ? "" : item.toString());
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, textView);
            }
        });
        return textView;
    }

    private static Animation slide(float fromY, float toY) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromY == 0f ? 1f : 0f, fromY == 0f ? 0f : 1f));
        set.setDuration(ANIM_DURATION);
        return set;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
