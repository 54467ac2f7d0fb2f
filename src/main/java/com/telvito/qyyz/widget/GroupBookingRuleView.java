/*
 * Builds its three children in code rather than from a layout: a title, an award line and a
 * full-width rule image, stacked vertically. Callers configure it through the setters. Each setter
 * changes only its own child, so they can be called in any order and repeated.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.ImageLoader;

/**
 * Group-booking rules block: the title for the group kind, the top award, and the rule picture.
 * In the activity list the picture is left out (the list opens it from its own rule button).
 */
public class GroupBookingRuleView extends LinearLayout {
    private final TextView titleView;
    private final TextView awardView;
    private final ImageView ruleImage;

    public GroupBookingRuleView(Context context) {
        this(context, null);
    }

    public GroupBookingRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        // The title shows the ordinary group text until setIsPkGroup chooses.
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setText("拼团玩法");
        awardView = new TextView(context);
        awardView.setTextColor(Color.parseColor("#FF8827"));
        ruleImage = new ImageView(context);
        // Keeps the image's aspect ratio when its width is stretched to the parent.
        ruleImage.setAdjustViewBounds(true);
        addView(titleView);
        addView(awardView);
        addView(ruleImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIsPkGroup(boolean pkGroup) {
        titleView.setText(pkGroup ? "PK团玩法" : "拼团玩法");
    }

    public void setAward(String award) {
        awardView.setText("最高奖励：" + award);
        // The prefix is set even for an empty award, but the line is then hidden, including for
        // null.
        awardView.setVisibility(TextUtils.isEmpty(award) ? View.GONE : View.VISIBLE);
    }

    public void setIsActivityList(boolean activityList) {
        ruleImage.setVisibility(activityList ? View.GONE : View.VISIBLE);
    }

    public void setRuleImgUrl(String url) {
        // An empty URL leaves whatever image was loaded before.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(getContext(), ruleImage, url);
        }
    }
}
