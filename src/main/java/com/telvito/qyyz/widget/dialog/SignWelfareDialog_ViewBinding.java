/*
 * Binds the five views that SignWelfareDialog reads in initEvents and routes close clicks,
 * debounced, to onViewClicked. unbind nulls all five fields, detaches the click listener and
 * throws on a second call.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class SignWelfareDialog_ViewBinding implements Unbinder {
    private SignWelfareDialog target;

    private View dismissView;

    @UiThread
    public SignWelfareDialog_ViewBinding(final SignWelfareDialog target, View source) {
        this.target = target;

        target.bgImage = Utils.findRequiredViewAsType(source, R.id.sign_bg_image, "field 'bgImage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        // contentLayout is bound as a plain View, so no type check or cast is done for it.
        target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        // The close view has no field on the dialog, so dismissView is the only reference to it
        // and is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        dismissView = view;
        // The debouncing listener drops a click that follows too soon after another, so a double
        // tap calls onViewClicked once.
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
        SignWelfareDialog target = this.target;
        // target is nulled just after this check, which makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgImage = null;
        target.progressBar = null;
        target.progressText = null;
        target.contentTv = null;
        target.contentLayout = null;

        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
