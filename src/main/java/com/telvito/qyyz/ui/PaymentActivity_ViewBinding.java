/*
 * Binds PaymentActivity's twelve view fields from a source view and sends back-button clicks to
 * its onViewClicked through a debouncing listener. unbind undoes this: it nulls the fields,
 * detaches the listener and drops the target, so a second call throws IllegalStateException.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    public PaymentActivity target;

    /**
     * Held only so unbind can remove the click listener from the back view.
     */
    public View backView;

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.layoutInformation = Utils.findRequiredView(source, R.id.layout_information, "field 'layoutInformation'");
        target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
        target.layoutGet = Utils.findRequiredView(source, R.id.layout_get, "field 'layoutGet'");
        target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
        target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
        target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        // The back view is looked up only to attach a click handler, since PaymentActivity keeps
        // no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener lets a rapid double tap reach onViewClicked just once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity target = this.target;
        // Reading and nulling target first means any later call fails here before touching fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.tvState = null;
        target.layoutInformation = null;
        target.tvBuild = null;
        target.layoutGet = null;
        target.tvGet = null;
        target.ivOrder = null;
        target.tvMall = null;
        target.ivOpen = null;
        target.tvStock = null;
        target.tvHome = null;
        target.ivHome = null;

        // The listener is detached so the view no longer holds a reference back to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
