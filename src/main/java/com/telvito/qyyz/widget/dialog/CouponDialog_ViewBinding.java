/*
 * Binds a CouponDialog's coupon list and auto-claim button to its fields and sends clicks on the
 * auto-claim and dismiss views to onViewClicked. unbind clears those fields and listeners, and
 * throws if called a second time.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View viewAuto;

  private View viewDismiss;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    View view;
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_auto, "field 'ivAuto' and method 'onViewClicked'");
    // The iv_auto view is looked up once and serves both as the ivAuto field, cast to ImageView,
    // and as a click source.
    target.ivAuto = Utils.castView(view, R.id.iv_auto, "field 'ivAuto'", ImageView.class);
    viewAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_dismiss gets a listener only; the dialog keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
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
    CouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.ivAuto = null;

    // Detaching the listeners stops these views from calling into a dialog whose view fields are
    // now null.
    viewAuto.setOnClickListener(null);
    viewAuto = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
