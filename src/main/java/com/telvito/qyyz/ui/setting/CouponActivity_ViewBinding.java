/*
 * Binds CouponActivity's title, tab bar and pager fields plus a close-button listener from a root
 * view, and releases them in unbind. Any required id missing from the layout makes the constructor
 * throw.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.google.android.material.tabs.TabLayout;

public class CouponActivity_ViewBinding implements Unbinder {
    public CouponActivity target;

    /**
     * Close button reference held only so unbind can remove its listener.
     */
    public View viewClose;

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        View view;
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.tabType = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", TabLayout.class);
        target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.close_button, "method 'onViewClicked'");
        viewClose = view;
        // The listener calls onViewClicked, which finishes the activity, and drops taps repeated
        // in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // Reading target into a local first lets the fields be cleared after this.target is
        // nulled. A repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.tabType = null;
        target.vpCoupon = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
