/*
 * Connects a WelfarePrivilegeDialog to its layout. It finds the banner and the indicator by id,
 * stores them in the dialog's fields, and sends clicks on the close icon (id ivColse) to OnClick
 * through a debouncing listener. unbind nulls those fields, detaches the close listener and clears
 * the target, so a second call throws IllegalStateException.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class WelfarePrivilegeDialog_ViewBinding implements Unbinder {
  private WelfarePrivilegeDialog target;

  private View viewClose;

  @UiThread
  public WelfarePrivilegeDialog_ViewBinding(WelfarePrivilegeDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has a different type, so the layout
    // must contain both views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    // The close icon has no field on the dialog; viewClose holds it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivColse, "method 'OnClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfarePrivilegeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.banner = null;
    target.circleIndicator = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
