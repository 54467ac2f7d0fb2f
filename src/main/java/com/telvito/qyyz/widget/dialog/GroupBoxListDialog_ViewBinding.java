/*
 * Attaches GroupBoxListDialog's two RecyclerViews from the inflated layout and sends clicks on the
 * deny view to onViewClicked. unbind clears both fields and the listener and may be called only
 * once.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GroupBoxListDialog_ViewBinding implements Unbinder {
  private GroupBoxListDialog target;

  /**
   * Held only so unbind can remove the deny listener.
   */
  private View viewDeny;

  @UiThread
  public GroupBoxListDialog_ViewBinding(GroupBoxListDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here rather than later in initEvents.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.deny, "method 'onViewClicked'");
    viewDeny = view;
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
    GroupBoxListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.rvType = null;
    target.rvProduct = null;

    viewDeny.setOnClickListener(null);
    viewDeny = null;
  }
}
