/*
 * Binds OrderActivity's three view fields and its close-button listener from a root view, and
 * undoes both in unbind. The constructor must run on the UI thread, and unbind may run only once.
 */
package com.telvito.qyyz.ui.order;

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

public class OrderActivity_ViewBinding implements Unbinder {
    public OrderActivity target;

    public View viewClose;

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.tabColumn = Utils.findRequiredViewAsType(source, R.id.tab_column, "field 'tabColumn'", TabLayout.class);
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.close_button, "method 'onViewClicked'");
        // Kept so unbind can detach the listener after the activity's own fields are cleared.
        viewClose = view;
        // Forwards the tap to onViewClicked, which finishes the activity, while dropping rapid
        // repeat taps.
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
        OrderActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.tabColumn = null;
        target.vpOrder = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
