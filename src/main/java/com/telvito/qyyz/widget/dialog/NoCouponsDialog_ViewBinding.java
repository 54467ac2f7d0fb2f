/*
 * Finds the background image and close view in the NoCouponsDialog layout and stores them in the
 * dialog's fields. It sends close-view clicks to onViewClicked through a debouncing listener, and
 * unbind undoes all of it and may run only once.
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

public class NoCouponsDialog_ViewBinding implements Unbinder {
    private NoCouponsDialog target;

    /**
     * Kept here so unbind can still detach the click listener after the dialog's own closeImage
     * field has been nulled.
     */
    private View closeView;

    @UiThread
    public NoCouponsDialog_ViewBinding(final NoCouponsDialog target, View source) {
        this.target = target;

        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
        // The description string goes into the error that findRequiredView raises when the id is
        // absent from the inflated layout.
        View view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onViewClicked'");
        target.closeImage = view;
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
        NoCouponsDialog target = this.target;
        // target is cleared right after this check, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgImage = null;
        target.closeImage = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
