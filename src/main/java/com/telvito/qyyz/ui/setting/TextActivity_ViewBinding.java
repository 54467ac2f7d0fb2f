/*
 * Connects TextActivity's back view and server layout to its onViewClicked, each through a
 * debouncing listener, and keeps both views so unbind can detach them. The target field shows
 * whether the binding is still live.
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
 * Binds TextActivity's @OnClick views to onViewClicked; unbind reverses every binding.
 */
public class TextActivity_ViewBinding implements Unbinder {
    public TextActivity target;

    public View viewBack;
    public View viewServerLayout;

    @UiThread
    public TextActivity_ViewBinding(final TextActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when back_view is missing, naming onViewClicked in the error.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both views go to the same method, which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.server_layout, "method 'onViewClicked'");
        viewServerLayout = view;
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
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners are cleared first and then the fields, so nothing here still reaches the
        // activity after unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewServerLayout.setOnClickListener(null);
        viewServerLayout = null;
    }
}
