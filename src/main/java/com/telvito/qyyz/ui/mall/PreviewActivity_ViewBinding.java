/*
 * Binds the views of the preview screen into PreviewActivity's fields and routes the clicks of
 * thirteen views to target.onViewClicked. The constructor runs every lookup and listener setup in
 * one pass over source, failing at the first id that is absent or of the wrong class. Some fields
 * are typed as plain View and others as concrete widgets such as WebView, ViewPager2 or
 * RecyclerView, and the binding casts only where the field's type calls for it. unbind nulls all
 * of the activity's bound fields, then detaches and drops each kept clickable view, and it may run
 * only once.
 */
package com.telvito.qyyz.ui.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  public PreviewActivity target;

  /**
   * The thirteen fields ending in View keep each click source so unbind can detach listeners after
   * it has nulled the activity's fields.
   */
  public View layoutCombinationView;

  public View layoutStickyView;

  public View layoutCollectView;

  public View layoutServiceView;

  public View tvBuyView;

  public View tvExchangeView;

  public View tvPayView;

  public View layoutParamsView;

  public View tvSubtractView;

  public View tvPlusView;

  public View ivBackView;

  public View ivCompleteView;

  public View ivCloseView;

  /**
   * Must run on the main thread, and source must contain every id listed, since each Utils lookup
   * throws with its quoted description when an id is missing or a cast fails.
   */
  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Field-only views are found and cast together and get no kept View field, since unbind has no
    // listener to remove from them.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", ConstraintLayout.class);
    target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
    // layoutTool, like layoutAbility, layoutStorage and the other layout fields bound with plain
    // findRequiredView, is stored as a bare View, so no cast step is needed.
    target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCombination, "field 'layoutCombination' and method 'onViewClicked'");
    // Because the activity's layoutCombination field is a plain View, the found view goes straight
    // into it without castView, and the same object then receives the listener.
    target.layoutCombination = view;
    layoutCombinationView = view;
    // All listeners forward to the single onViewClicked handler, which tells sources apart by the
    // view passed in; debouncing ignores a repeat click that comes before clicking is re-enabled
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tvCombination, "field 'tvCombination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSticky, "field 'layoutSticky' and method 'onViewClicked'");
    target.layoutSticky = view;
    layoutStickyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSticky = Utils.findRequiredViewAsType(source, R.id.ivSticky, "field 'ivSticky'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layoutAbility = Utils.findRequiredView(source, R.id.layoutAbility, "field 'layoutAbility'");
    view = Utils.findRequiredView(source, R.id.layoutCollect, "field 'layoutCollect' and method 'onViewClicked'");
    target.layoutCollect = view;
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutService, "field 'layoutService' and method 'onViewClicked'");
    target.layoutService = view;
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutStorage = Utils.findRequiredView(source, R.id.layoutStorage, "field 'layoutStorage'");
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    // Unlike the layout views, tvBuy has a TextView field, so the plain view found for the
    // listener is cast before it is stored.
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is vpPreview and so is its id, so renaming either one has to keep this
    // pairing.
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vpPreview, "field 'vpPreview'", ViewPager2.class);
    // rvIndicator and vpPreview are bound as separate widgets; nothing in this binding links the
    // pager to the indicator list.
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rvIndicator, "field 'rvIndicator'", RecyclerView.class);
    target.layoutPrice = Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    target.layoutPoint = Utils.findRequiredView(source, R.id.layoutPoint, "field 'layoutPoint'");
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.layoutDetail = Utils.findRequiredView(source, R.id.layoutDetail, "field 'layoutDetail'");
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.layoutIntroduction = Utils.findRequiredView(source, R.id.layoutIntroduction, "field 'layoutIntroduction'");
    view = Utils.findRequiredView(source, R.id.layoutParams, "field 'layoutParams' and method 'onViewClicked'");
    target.layoutParams = view;
    layoutParamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tvEqual, "field 'tvEqual'", TextView.class);
    // rvParams, like rvIndicator, is bound as a RecyclerView with no click listener, so taps on
    // its items are not routed through onViewClicked by this binding.
    target.rvParams = Utils.findRequiredViewAsType(source, R.id.rvParams, "field 'rvParams'", RecyclerView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
    // tvSubtract and tvPlus both call the same onViewClicked, so only the view passed in
    // distinguishes a decrease from an increase.
    view = Utils.findRequiredView(source, R.id.tvSubtract, "field 'tvSubtract' and method 'onViewClicked'");
    target.tvSubtract = Utils.castView(view, R.id.tvSubtract, "field 'tvSubtract'", TextView.class);
    tvSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlus, "field 'tvPlus' and method 'onViewClicked'");
    target.tvPlus = Utils.castView(view, R.id.tvPlus, "field 'tvPlus'", TextView.class);
    tvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.textFree = Utils.findRequiredViewAsType(source, R.id.textFree, "field 'textFree'", TextView.class);
    // ivBack, ivComplete and ivClose are click-only views with no activity field. Their references
    // live only here, so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivComplete, "method 'onViewClicked'");
    ivCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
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
    PreviewActivity target = this.target;
    // A second call throws here, before any field access, since every field below is already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the method finish clearing the activity after the binding already reads
    // as cleared.
    this.target = null;

    // Nulling the activity's fields releases its hold on the view tree, the WebView included; any
    // later activity code reading them sees null.
    target.layoutRoot = null;
    target.layoutNested = null;
    target.layoutTool = null;
    target.tvAction = null;
    target.layoutCombination = null;
    target.ivBox = null;
    target.tvCombination = null;
    target.layoutSticky = null;
    target.ivSticky = null;
    target.ivTip = null;
    target.webView = null;
    target.layoutAbility = null;
    target.layoutCollect = null;
    target.layoutService = null;
    target.layoutStorage = null;
    target.tvCoin = null;
    target.tvBuy = null;
    target.ivCollect = null;
    target.tvExchange = null;
    target.tvPay = null;
    target.vpPreview = null;
    target.rvIndicator = null;
    target.layoutPrice = null;
    target.tvPrice = null;
    target.tvHalf = null;
    target.tvOriginal = null;
    target.layoutPoint = null;
    target.tvPoint = null;
    target.tvDescription = null;
    target.layoutDetail = null;
    target.tvSales = null;
    target.layoutIntroduction = null;
    target.layoutParams = null;
    target.ivThumb = null;
    target.tvProduct = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvEqual = null;
    target.rvParams = null;
    target.tvStorage = null;
    target.tvSubtract = null;
    target.tvPlus = null;
    target.tvCount = null;
    target.textFree = null;

    // Each listener closes over the activity, so it is removed before the reference is dropped;
    // otherwise a later click would call onViewClicked while the activity's fields are already
    // null.
    layoutCombinationView.setOnClickListener(null);
    layoutCombinationView = null;
    layoutStickyView.setOnClickListener(null);
    layoutStickyView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    layoutParamsView.setOnClickListener(null);
    layoutParamsView = null;
    tvSubtractView.setOnClickListener(null);
    tvSubtractView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    // ivBack, ivComplete and ivClose are cleared through their kept views alone, as the activity
    // field list above has no entry for them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCompleteView.setOnClickListener(null);
    ivCompleteView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
