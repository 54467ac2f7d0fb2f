/*
 * Connects NoteActivity's views to its fields and its click handler. The constructor looks up each
 * view by id in the given root, checks its type and stores it on the activity, and it fails if a
 * required view is missing. The discount text, back button and pay button send clicks to
 * onViewClicked through debounced listeners. The three clicked views are kept here so that unbind
 * can detach their listeners. unbind clears every field it set and can succeed only once.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NoteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the bindings as released.
   */
  public NoteActivity target;

  public View backView;

  public View payView;

  public View discountView;

  @UiThread
  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'ivBox'", ImageView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tv_box, "field 'tvBox'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    // tv_discount is both a field and a click target, so it is fetched once, cast, and then given
    // a listener. NoteActivity.setDiscountText later replaces this listener.
    view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
    target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    discountView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // run the reset it posts after a click, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind1, "field 'tvRemind'", WebView.class);
    // Looked up without a type check, because the activity only uses it as a plain View with a
    // click listener.
    target.layoutDiscount = Utils.findRequiredView(source, R.id.layout_discount, "field 'layoutDiscount'");
    target.boxProbability = Utils.findRequiredViewAsType(source, R.id.box_probability, "field 'boxProbability'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    payView = view;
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
    NoteActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.ivBox = null;
    target.tvBox = null;
    target.tvCount = null;
    target.tvPositive = null;
    target.tvNegative = null;
    target.tvDiscount = null;
    target.allPrice = null;
    target.tvRemind = null;
    target.layoutDiscount = null;
    target.boxProbability = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    discountView.setOnClickListener(null);
    discountView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
