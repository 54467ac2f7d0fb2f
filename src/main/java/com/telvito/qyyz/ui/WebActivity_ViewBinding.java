/*
 * Binds WebActivity's views: the constructor finds each view by id in source, assigns it to the
 * activity's field, and routes clicks on layout_back to onViewClicked. unbind() reverses all of
 * this and throws if it is called twice.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    public View layoutBackView;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, using the quoted description in its
        // message.
        target.layoutAction = Utils.findRequiredView(source, R.id.layout_action, "field 'layoutAction'");
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = view;
        layoutBackView = view;
        // The debouncing listener drops rapid repeat clicks, so finish() runs only once per tap
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            // target becomes null after the first unbind, so a second call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutAction = null;
        target.tvAction = null;
        target.webView = null;
        target.layoutBack = null;

        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
    }
}
