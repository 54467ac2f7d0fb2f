/*
 * Binds RushDialog's two RecyclerViews and routes tv_close clicks, debounced, to onViewClicked.
 * unbind nulls the dialog's fields, detaches the click listener and throws if called again.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class RushDialog_ViewBinding implements Unbinder {
    private RushDialog target;

    private View dismissView;

    @UiThread
    public RushDialog_ViewBinding(final RushDialog target, View source) {
        this.target = target;

        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        // tv_close is held only here, as dismissView, because the dialog keeps no field for it.
        View view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        dismissView = view;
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
        RushDialog target = this.target;
        // Guards against a double unbind, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvType = null;
        target.rvProduct = null;

        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
