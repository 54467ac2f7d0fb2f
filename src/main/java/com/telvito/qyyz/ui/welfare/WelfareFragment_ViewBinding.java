/*
 * Connects a WelfareFragment to the views of its layout. The constructor looks up every required
 * view by id and stores it in the fragment's field. It also attaches click handlers to the header
 * row and the rule button, and both go to the fragment's single onViewClicked(View). The two
 * clickable views are also kept here, because unbind needs them to detach the listeners after it
 * has cleared the fragment's fields. The constructor must run on an inflated view, and unbind must
 * run once, when the fragment's view goes.
 */
package com.telvito.qyyz.ui.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvito.qyyz.R;

/**
 * Binds WelfareFragment's header, level banner, privilege grid and refresh layout, plus the rule
 * and header clicks. unbind reverses every binding.
 */
public class WelfareFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public WelfareFragment target;

    /**
     * Kept only so unbind can remove the listener; the rule button has no field on the fragment.
     */
    public View viewRule;
    public View viewLayout;

    @UiThread
    public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing from source or
        // the view has another type, so the layout and these ids must change together.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.growthValue = Utils.findRequiredViewAsType(source, R.id.growthValue, "field 'growthValue'", TextView.class);
        target.gradeBanner = Utils.findRequiredViewAsType(source, R.id.gradeBanner, "field 'gradeBanner'", ViewPager.class);
        target.gradeTabLayout = Utils.findRequiredViewAsType(source, R.id.gradeTabLayout, "field 'gradeTabLayout'", TabLayout.class);
        target.privilegeList = Utils.findRequiredViewAsType(source, R.id.privilegeList, "field 'privilegeList'", RecyclerView.class);
        target.privilegeText = Utils.findRequiredViewAsType(source, R.id.privilegeText, "field 'privilegeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.viewLayout, "field 'viewLayout' and method 'onViewClicked'");
        target.viewLayout = view;
        viewLayout = view;
        // The debouncing listener ignores rapid repeat taps. onViewClicked receives the tapped
        // view and must tell the header row from the rule button by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Looked up without a type and not stored on the fragment; the description string only
        // shows in the error when the id is missing.
        view = Utils.findRequiredView(source, R.id.btnRule, "method 'onViewClicked'");
        viewRule = view;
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
        WelfareFragment target = this.target;
        // Clearing target first makes any later unbind call throw instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIcon = null;
        target.userName = null;
        target.growthValue = null;
        target.gradeBanner = null;
        target.gradeTabLayout = null;
        target.privilegeList = null;
        target.privilegeText = null;
        target.viewLayout = null;
        target.scrollView = null;
        target.refreshLayout = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the fragment.
        viewLayout.setOnClickListener(null);
        viewLayout = null;
        viewRule.setOnClickListener(null);
        viewRule = null;
    }
}
