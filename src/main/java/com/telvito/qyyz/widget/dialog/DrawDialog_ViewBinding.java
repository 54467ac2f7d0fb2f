/*
 * Attaches a DrawDialog to its inflated layout. The constructor looks up each required view by id
 * and stores it in the dialog's public fields. It sends clicks on the auto icon and the dismiss
 * view to the dialog's onViewClicked. Both click views are also kept in private fields so that
 * unbind can detach their listeners. unbind clears everything and works only once.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class DrawDialog_ViewBinding implements Unbinder {
  private DrawDialog target;

  /**
   * The same view as target.ivAuto, held here so unbind can still remove its listener after the
   * dialog's field is nulled.
   */
  private View viewAuto;

  private View viewDismiss;

  @UiThread
  public DrawDialog_ViewBinding(DrawDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type, so
    // a layout that drops one of these ids fails at bind time.
    target.rvDraw = Utils.findRequiredViewAsType(source, R.id.rv_draw, "field 'rvDraw'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_auto, "field 'ivAuto' and method 'onViewClicked'");
    target.ivAuto = Utils.castView(view, R.id.iv_auto, "field 'ivAuto'", ImageView.class);
    viewAuto = view;
    // Both listeners call the same handler, so onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvUniversal = Utils.findRequiredViewAsType(source, R.id.tv_universal, "field 'tvUniversal'", TextView.class);
    // The dismiss view is bound only for its click and gets no field on the dialog.
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onViewClicked'");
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
    DrawDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call hit the check above and throw.
    this.target = null;

    target.rvDraw = null;
    target.ivAuto = null;
    target.tvChoose = null;
    target.tvUniversal = null;

    viewAuto.setOnClickListener(null);
    viewAuto = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
