/*
 * Binds MatchActivity's views with ButterKnife. The constructor looks up three required views by
 * id into the target's fields and attaches a debounced click listener to btn_back that calls
 * onViewClicked. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MatchActivity_ViewBinding implements Unbinder {
    public MatchActivity target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    public View viewBack;

    @UiThread
    public MatchActivity_ViewBinding(final MatchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvMatch = Utils.findRequiredViewAsType(source, R.id.rv_match, "field 'rvMatch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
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
        MatchActivity target = this.target;
        // Clearing target first makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.smartRefreshLayout = null;
        target.rvMatch = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
