/*
 * Wires the three NotifyDialog buttons to its onViewClicked through debouncing listeners, keeping
 * each view in a field so unbind can detach it. NotifyDialog has no bound view fields, so unbind
 * nulls nothing on the dialog itself.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NotifyDialog_ViewBinding implements Unbinder {
    private NotifyDialog target;

    private View dismissView;

    private View cancelView;

    private View agreeView;

    @UiThread
    public NotifyDialog_ViewBinding(final NotifyDialog target, View source) {
        this.target = target;

        // The view variable is reused for each button, so each view is saved to its field before
        // the next lookup overwrites it.
        View view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        dismissView = view;
        // The debouncing listener drops a click that arrives too soon after another, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
        agreeView = view;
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
        // A repeated unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed so the three views stop calling into the dialog.
        dismissView.setOnClickListener(null);
        dismissView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
