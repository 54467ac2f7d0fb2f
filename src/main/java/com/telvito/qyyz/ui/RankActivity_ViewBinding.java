/*
 * Connects a RankActivity's view fields and its back-button click to views found under source, and
 * undoes that in unbind. The constructor fills the fields and unbind clears them. Calling unbind a
 * second time throws.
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

/**
 * Binds RankActivity's header text and list, plus the back click. unbind reverses every binding.
 */
public class RankActivity_ViewBinding implements Unbinder {
    public RankActivity target;

    public View viewBack;

    @UiThread
    public RankActivity_ViewBinding(final RankActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source, and the quoted text
        // names the field in that error.
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        // Kept so that unbind can remove the click listener.
        viewBack = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls
        // onViewClicked only once.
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
        RankActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRank = null;
        target.rvRank = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
