/*
 * Binds ProcessActivity's view fields from a source view and attaches a debounced click listener
 * to six views: decrease, increase, postage, confirm, back and address. Each listener forwards to
 * onViewClicked, which dispatches by view id. Four of these views are also fields, so each is
 * looked up once and cast with castView to serve both roles. The back and address views are only
 * clickable and have no field. All six views are held here so unbind can detach their listeners.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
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

import com.telvito.qyyz.R;

public class ProcessActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null state is what makes a repeated unbind throw.
     */
    public ProcessActivity target;

    /**
     * These six fields exist only so unbind can find each clickable view again and remove its
     * listener.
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

        // Reused for each clickable view so the view found once feeds both the field cast and the
        // listener.
        View view;
        // Each id here matches a @BindView annotation on ProcessActivity; this constructor is what
        // assigns the field.
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
        target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tv_half, "field 'tvHalf'", TextView.class);
        target.layoutCount = Utils.findRequiredView(source, R.id.layout_count, "field 'layoutCount'");
        // The error-message text names both uses, so a missing id reports the field and the click
        // method together.
        view = Utils.findRequiredView(source, R.id.tv_decrease, "field 'tvDecrease' and method 'onViewClicked'");
        // castView checks the already-found view against TextView rather than looking it up a
        // second time.
        target.tvDecrease = Utils.castView(view, R.id.tv_decrease, "field 'tvDecrease'", TextView.class);
        decreaseView = view;
        // Debounced so a quick double tap on a count button changes the count once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
        target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
        increaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_postage, "field 'tvPostage' and method 'onViewClicked'");
        target.tvPostage = Utils.castView(view, R.id.tv_postage, "field 'tvPostage'", TextView.class);
        postageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutRemark = Utils.findRequiredView(source, R.id.layout_remark, "field 'layoutRemark'");
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.layoutMethod = Utils.findRequiredView(source, R.id.layout_method, "field 'layoutMethod'");
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
        target.layoutPlus = Utils.findRequiredView(source, R.id.layout_plus, "field 'layoutPlus'");
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", WebView.class);
        // The confirm button is debounced as well, which keeps a double tap from running
        // submitOrder twice.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back and address views have no field on ProcessActivity; they exist here only as
        // onViewClicked branches.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
        addressView = view;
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
        ProcessActivity target = this.target;
        // Target is checked and nulled before any field is cleared, so a repeated call fails
        // without side effects.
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

        // Each listener is removed before its reference is dropped; once nulled, the view could
        // not be reached to detach it.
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
