/*
 * Attaches GiftDialog's text and image views from the inflated layout and sends clicks on the
 * close icon to onViewClicked. unbind nulls the fields, removes the listener and may run only
 * once.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  /**
   * Held so unbind can remove the close listener; the dialog has no field for this view.
   */
  private View viewClose;

  @UiThread
  public GiftDialog_ViewBinding(GiftDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if its id is absent or the view has the wrong type.
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    // This id must be the same as in GiftDialog's @OnClick and switch.
    view = Utils.findRequiredView(source, R.id.iv_gift_close, "method 'onViewClicked'");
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
    GiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind finds target null and throws.
    this.target = null;

    target.tvGift = null;
    target.ivGift = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
