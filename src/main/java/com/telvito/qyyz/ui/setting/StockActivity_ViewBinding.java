/*
 * Connects StockActivity's view fields to the views in its layout and routes back-view clicks to
 * onViewClicked. The constructor looks up each id in source and fails if a required view is
 * missing or has the wrong type. unbind() reverses every assignment and may be called only once.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.google.android.material.tabs.TabLayout;

public class StockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as released.
   */
  public StockActivity target;

  /**
   * Kept so unbind() can remove the click listener set on it.
   */
  public View backView;

  @UiThread
  public StockActivity_ViewBinding(final StockActivity target, View source) {
    this.target = target;

    View view;
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tvBox, "field 'tvBox'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tabCategory, "field 'tabCategory'", TabLayout.class);
    target.vpStock = Utils.findRequiredViewAsType(source, R.id.vpStock, "field 'vpStock'", ViewPager2.class);
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.clTabLayout = Utils.findRequiredView(source, R.id.clTabLayout, "field 'clTabLayout'");
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.tvCount = null;
    target.tvBox = null;
    target.tvCoin = null;
    target.tabCategory = null;
    target.vpStock = null;
    target.bar = null;
    target.clTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
