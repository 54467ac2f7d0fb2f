/*
 * Connects a CashierActivity to the views of an already-inflated layout. The constructor looks up
 * each required view by id and stores it in the matching activity field. It also routes clicks on
 * the pay button and on the clickTarget view to the activity's onViewClicked. unbind reverses this
 * once: it nulls those fields and detaches both listeners, so the views no longer reach the
 * activity.
 */
package com.telvito.qyyz.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CashierActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as released and makes a second unbind
     * throw.
     */
    public CashierActivity target;

    /**
     * The pay button and click target are kept here, apart from the activity's fields, so unbind
     * can still detach their listeners after nulling the activity's references.
     */
    public View viewBtnPay;
    public View viewClickTarget;

    @UiThread
    public CashierActivity_ViewBinding(final CashierActivity target, View source) {
        this.target = target;

        // Each findRequired lookup throws if the id is absent from source, naming the quoted field
        // or method in the message; the AsType and castView variants also check the view's class.
        View view;
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tvCashier = Utils.findRequiredViewAsType(source, R.id.tvCashier, "field 'tvCashier'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", TextView.class);
        target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
        target.rvCashier = Utils.findRequiredViewAsType(source, R.id.rvCashier, "field 'rvCashier'", RecyclerView.class);
        target.layoutSecond = Utils.findRequiredView(source, R.id.layoutSecond, "field 'layoutSecond'");
        view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
        viewBtnPay = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity; the
        // anonymous class captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.market = Utils.findRequiredView(source, R.id.market, "field 'market'");
        target.ruler1 = Utils.findRequiredViewAsType(source, R.id.ruler1, "field 'ruler1'", WebView.class);
        target.openRuler = Utils.findRequiredViewAsType(source, R.id.openRuler, "field 'openRuler'", TextView.class);
        target.marketList = Utils.findRequiredViewAsType(source, R.id.marketList, "field 'marketList'", RecyclerView.class);
        // clickTarget has no activity field, so only its view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.clickTarget, "method 'onViewClicked'");
        viewClickTarget = view;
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
        CashierActivity target = this.target;
        // Nulling this.target before clearing the fields means a repeated call fails here at once
        // rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.webView = null;
        target.tvCashier = null;
        target.tvUnit = null;
        target.tvTotal = null;
        target.tvHalf = null;
        target.tvSub = null;
        target.tvMethod = null;
        target.tvPostage = null;
        target.rvCashier = null;
        target.layoutSecond = null;
        target.btnPay = null;
        target.market = null;
        target.ruler1 = null;
        target.openRuler = null;
        target.marketList = null;

        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
        viewClickTarget.setOnClickListener(null);
        viewClickTarget = null;
    }
}
