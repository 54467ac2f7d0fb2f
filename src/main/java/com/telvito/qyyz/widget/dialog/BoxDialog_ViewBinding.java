/*
 * Connects a BoxDialog to its inflated layout. The constructor looks up each view by ID, assigns
 * it to the dialog's public fields, and attaches click listeners to five views that all call the
 * dialog's onViewClicked, which tells them apart by view ID. It keeps references to the clickable
 * views so unbind can detach their listeners later. unbind may be called only once; it clears the
 * dialog's view fields and the held views.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class BoxDialog_ViewBinding implements Unbinder {
  private BoxDialog target;

  private View viewRule;

  private View viewLayoutIncrease;

  private View viewLayoutDecrease;

  private View viewDismiss;

  private View viewAgree;

  @UiThread
  public BoxDialog_ViewBinding(BoxDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing from the layout or the view has a
    // different type, so a layout mismatch shows up at bind time rather than as a null later.
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'ivBox'", ImageView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tv_box, "field 'tvBox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_decrease, "field 'layoutDecrease' and method 'onViewClicked'");
    target.layoutDecrease = view;
    viewLayoutDecrease = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so one tap
    // can't fire the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_increase, "field 'layoutIncrease' and method 'onViewClicked'");
    target.layoutIncrease = view;
    viewLayoutIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.rvParam = Utils.findRequiredViewAsType(source, R.id.rv_param, "field 'rvParam'", RecyclerView.class);
    target.toggleAgree = Utils.findRequiredViewAsType(source, R.id.toggle_agree, "field 'toggleAgree'", ImageView.class);
    // tv_dismiss, layout_agree and iv_rule get listeners only; the dialog has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agree, "method 'onViewClicked'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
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
    BoxDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of working on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBox = null;
    target.tvBox = null;
    target.layoutDecrease = null;
    target.layoutIncrease = null;
    target.etCount = null;
    target.rvParam = null;
    target.toggleAgree = null;

    // Detaching the listeners removes their references to the dialog, so these views no longer
    // call back into it.
    viewLayoutDecrease.setOnClickListener(null);
    viewLayoutDecrease = null;
    viewLayoutIncrease.setOnClickListener(null);
    viewLayoutIncrease = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
