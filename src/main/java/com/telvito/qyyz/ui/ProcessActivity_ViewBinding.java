package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ProcessActivity's fields and click handlers from a root view. Each id must exist in the
 * layout with the expected type, or binding throws.
 */
public class ProcessActivity_ViewBinding implements Unbinder {
    public ProcessActivity target;

    /**
     * Views with click listeners are kept here so unbind() can detach them. backView and
     * addressView have no field in the activity.
     */
    public View decreaseView;
    public View increaseView;
    public View postageView;
    public View confirmView;
    public View backView;
    public View addressView;

    @UiThread
    public ProcessActivity_ViewBinding(final ProcessActivity target, View source) {
        this.target = target;

        View view;
        target.tvAction = Utils.findRequiredViewAsType(source, 2131363178, "field 'tvAction'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, 2131363230, "field 'tvHint'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131363248, "field 'tvName'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, 2131363206, "field 'tvContact'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, 2131363179, "field 'tvAddress'", TextView.class);
        target.tvReward = Utils.findRequiredViewAsType(source, 2131363280, "field 'tvReward'", TextView.class);
        target.ivCommodity = Utils.findRequiredViewAsType(source, 2131362379, "field 'ivCommodity'", ImageView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, 2131363271, "field 'tvProduct'", TextView.class);
        target.tvParams = Utils.findRequiredViewAsType(source, 2131363253, "field 'tvParams'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, 2131363305, "field 'tvUnit'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, 2131363265, "field 'tvPrice'", TextView.class);
        target.tvHalf = Utils.findRequiredViewAsType(source, 2131363228, "field 'tvHalf'", TextView.class);
        target.layoutCount = Utils.findRequiredView(source, 2131362516, "field 'layoutCount'");
        // One view serves both as a field and as a click target. castView checks it against the
        // field's type.
        view = Utils.findRequiredView(source, 2131363215, "field 'tvDecrease' and method 'onViewClicked'");
        target.tvDecrease = Utils.castView(view, 2131363215, "field 'tvDecrease'", TextView.class);
        decreaseView = view;
        // Every listener forwards to the single onViewClicked, which dispatches by view id. The
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363234, "field 'tvIncrease' and method 'onViewClicked'");
        target.tvIncrease = Utils.castView(view, 2131363234, "field 'tvIncrease'", TextView.class);
        increaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, 2131363209, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, 2131363264, "field 'tvPostage' and method 'onViewClicked'");
        target.tvPostage = Utils.castView(view, 2131363264, "field 'tvPostage'", TextView.class);
        postageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutRemark = Utils.findRequiredView(source, 2131362557, "field 'layoutRemark'");
        target.etRemark = Utils.findRequiredViewAsType(source, 2131362215, "field 'etRemark'", EditText.class);
        target.layoutMethod = Utils.findRequiredView(source, 2131362543, "field 'layoutMethod'");
        target.tvMethod = Utils.findRequiredViewAsType(source, 2131363246, "field 'tvMethod'", TextView.class);
        target.layoutPlus = Utils.findRequiredView(source, 2131362551, "field 'layoutPlus'");
        target.tvRemind = Utils.findRequiredViewAsType(source, 2131363277, "field 'tvRemind'", WebView.class);
        view = Utils.findRequiredView(source, 2131362002, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, 2131362002, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only view; it is tracked only for listener removal.
        view = Utils.findRequiredView(source, 2131362368, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362500, "method 'onViewClicked'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessActivity target = this.target;
        // A second unbind() throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.tvHint = null;
        target.tvName = null;
        target.tvContact = null;
        target.tvAddress = null;
        target.tvReward = null;
        target.ivCommodity = null;
        target.tvProduct = null;
        target.tvParams = null;
        target.tvUnit = null;
        target.tvPrice = null;
        target.tvHalf = null;
        target.layoutCount = null;
        target.tvDecrease = null;
        target.tvIncrease = null;
        target.tvCount = null;
        target.tvPostage = null;
        target.layoutRemark = null;
        target.etRemark = null;
        target.layoutMethod = null;
        target.tvMethod = null;
        target.layoutPlus = null;
        target.tvRemind = null;
        target.btnConfirm = null;

        // The listeners capture the activity, so each one is removed before its view reference is
        // dropped.
        decreaseView.setOnClickListener(null);
        decreaseView = null;
        increaseView.setOnClickListener(null);
        increaseView = null;
        postageView.setOnClickListener(null);
        postageView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
