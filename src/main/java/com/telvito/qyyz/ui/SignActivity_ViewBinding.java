/*
 * Connects SignActivity to its layout: it finds each required view by id, stores it in the
 * activity's fields, and sends taps on the sign, back and rule views to onViewClicked. The three
 * clickable views are kept in this object so that unbind can remove their listeners. unbind nulls
 * the activity's view fields and may run only once.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class SignActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public SignActivity target;

    public View signView;

    public View backView;
    public View rulesView;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        // If the id is missing from the layout, the lookup throws, and the description string
        // names the field in the error message.
        target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);


        View view = Utils.findRequiredView(source, R.id.iv_Sign, "field 'ivSign' and method 'onViewClicked'");
        target.ivSign = Utils.castView(view, R.id.iv_Sign, "field 'ivSign'", ImageView.class);
        signView = view;
        // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous
        // one has been handled, so onViewClicked is not called twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.flyActionBar = Utils.findRequiredViewAsType(source, R.id.fly_action_bar, "field 'flyActionBar'", FrameLayout.class);
        target.tvContinuousSignDay = Utils.findRequiredViewAsType(source, R.id.tv_continuous_sign_day, "field 'tvContinuousSignDay'", TextView.class);


        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        rulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SignActivity target = this.target;
        // A second call fails here instead of dereferencing listeners that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSign = null;
        target.ivSign = null;
        target.flyActionBar = null;
        target.tvContinuousSignDay = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // call into it.
        signView.setOnClickListener(null);
        signView = null;

        backView.setOnClickListener(null);
        backView = null;

        rulesView.setOnClickListener(null);
        rulesView = null;
    }
}
