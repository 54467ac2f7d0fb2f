/*
 * Binds ivNotice from the layout and wires iv_close clicks, debounced, to onViewClicked. unbind
 * clears both and throws if called twice.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View closeView;

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
        // Only a method is bound to iv_close and the dialog has no field for it, so closeView is
        // the sole reference kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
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
        NoticeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNotice = null;

        // The listener is detached so the close view no longer calls back into the released
        // dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
