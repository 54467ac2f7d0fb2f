/*
 * Wires ManageActivity's four view fields and routes taps on tv_plus, layout_new and the close
 * button to onViewClicked; unbind undoes all of it. The clickable views are also held here, so
 * their listeners can be removed after the activity's fields are nulled.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class ManageActivity_ViewBinding implements Unbinder {
    public ManageActivity target;

    public View viewTvPlus;

    public View viewLayoutNew;

    public View viewClose;

    @UiThread
    public ManageActivity_ViewBinding(final ManageActivity target, View source) {
        this.target = target;

        View view;
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view really is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_plus, "field 'tvPlus' and method 'onViewClicked'");
        target.tvPlus = Utils.castView(view, R.id.tv_plus, "field 'tvPlus'", TextView.class);
        viewTvPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'rvManage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layout_new, "field 'layoutNew' and method 'onViewClicked'");
        // layoutNew is declared as a plain View, so no cast is needed.
        target.layoutNew = view;
        viewLayoutNew = view;
        // Each listener drops rapid repeat taps before calling onViewClicked, which tells the
        // buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_button, "method 'onViewClicked'");
        viewClose = view;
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
        ManageActivity target = this.target;
        // Throws on a second call, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.tvPlus = null;
        target.rvManage = null;
        target.layoutNew = null;

        // Listeners are removed through the views this binding kept, because the activity's own
        // references are already null.
        viewTvPlus.setOnClickListener(null);
        viewTvPlus = null;
        viewLayoutNew.setOnClickListener(null);
        viewLayoutNew = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
