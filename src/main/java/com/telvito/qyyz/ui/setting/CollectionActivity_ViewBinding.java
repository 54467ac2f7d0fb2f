/*
 * Holds the one view it wires, so that unbind can detach its listener. The binding is single-use:
 * a second unbind throws.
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
 * Binds CollectionActivity's @OnClick views to onViewClicked; unbind reverses every binding.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
    public CollectionActivity target;

    public View viewTvBack;

    @UiThread
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when tvBack is missing from the layout; the text names the
        // method for that error.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        viewTvBack = view;
        // The debouncing listener drops a click that follows too closely, so a double tap calls
        // onViewClicked once.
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
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
