/*
 * Binds the large image and the close icon into NoticeLargeImageDialog's fields without wiring any
 * clicks, because the dialog sets its own close listener in initEvents. unbind nulls both fields
 * and fails if repeated.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NoticeLargeImageDialog_ViewBinding implements Unbinder {
    private NoticeLargeImageDialog target;

    @UiThread
    public NoticeLargeImageDialog_ViewBinding(NoticeLargeImageDialog target, View source) {
        this.target = target;

        target.bgImage = Utils.findRequiredViewAsType(source, R.id.large_bg_image, "field 'bgImage'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeLargeImageDialog target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgImage = null;
        target.ivClose = null;
    }
}
