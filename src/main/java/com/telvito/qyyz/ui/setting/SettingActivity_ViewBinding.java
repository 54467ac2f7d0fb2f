/*
 * Wires three views of SettingActivity (back, logout and hotline) to the single onViewClicked,
 * which receives the clicked view to tell them apart. Each view is kept in a field so unbind can
 * detach it, and target serves as the bound flag.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

/**
 * Binds SettingActivity's @OnClick views to onViewClicked; unbind reverses every binding.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    public View viewBack;
    public View viewLogout;
    public View viewHotline;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from the layout, so all three views must be
        // present.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewBack = view;
        // Debounced, so a quick second tap on any of these views does not run onViewClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hotline, "method 'onViewClicked'");
        viewHotline = view;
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
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared before the fields, so the views no longer reach the activity
        // through them.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewHotline.setOnClickListener(null);
        viewHotline = null;
    }
}
