/*
 * Looks up the child views of a HomeFragment's root view by resource id, stores them in the
 * fragment's fields, and sends clicks on twenty of them to the fragment's onViewClicked. The
 * constructor does all the lookups and listener wiring in one pass. It also keeps its own
 * reference to each clickable view, so unbind can later detach the listeners and clear the
 * fragment's fields. The expected order is to construct once after the layout exists and call
 * unbind once; a second unbind throws.
 */
package com.telvito.qyyz.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Unbinder, whose single method unbind reverses every field assignment and click
 * listener that the constructor sets up.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null here as a sign that the
   * bindings were already cleared.
   */
  public HomeFragment target;

  /**
   * The view fields below hold the clickable views only so unbind can remove their listeners; the
   * fragment has fields for the first nine but not for the eleven from viewBackHomeTop onward.
   */
  public View viewIvPlayer;

  public View viewLayoutRush;

  public View viewLayoutKiller;

  public View viewOpenPlayer;

  public View viewIvSign;

  public View viewIvFree;

  public View viewIvMore;

  public View viewLayoutDraw;

  public View viewLayoutCoupon;

  public View viewBackHomeTop;

  public View viewGiftTop;

  public View viewGuide;

  public View viewIvGift;

  public View viewIvTapBoxL;

  public View viewIvTapBoxR;

  public View viewIvLabel;

  public View viewIvClock;

  public View viewLayoutAgree;

  public View viewRivCondition;

  public View viewIvWxWelfare;

  /**
   * Precondition: source must contain every id listed below, because each lookup is required and
   * the first missing view aborts the whole constructor.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then stored in the fragment, stored
    // here and given a listener.
    View view;
    // Fails with an exception naming the field if the id is absent or the view is not a
    // SmartRefreshLayout, so layout and field types must stay in step.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", ConstraintLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.vpLantern = Utils.findRequiredViewAsType(source, R.id.vp_lantern, "field 'vpLantern'", ViewPager2.class);
    // The description names both the field and the click method because this one view serves both;
    // it appears only in the failure message.
    view = Utils.findRequiredView(source, R.id.iv_player, "field 'ivPlayer' and method 'onViewClicked'");
    // Casts the view already found instead of searching again, so the cast and the listener act on
    // the same instance.
    target.ivPlayer = Utils.castView(view, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    // Kept here in addition to target.ivPlayer so unbind can still reach the view after it has
    // cleared the fragment field.
    viewIvPlayer = view;
    // Every listener in this constructor calls the same onViewClicked, so the fragment must tell
    // views apart by v.getId(); the debouncing base class filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.vpBox = Utils.findRequiredViewAsType(source, R.id.vp_box, "field 'vpBox'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.layout_rush, "field 'layoutRush' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any view type with this id satisfies the binding.
    target.layoutRush = view;
    viewLayoutRush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_killer, "field 'layoutKiller' and method 'onViewClicked'");
    target.layoutKiller = view;
    viewLayoutKiller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
    target.tvCouponDot = Utils.findRequiredViewAsType(source, R.id.tv_coupon_dot, "field 'tvCouponDot'", TextView.class);
    target.tvDrawDot = Utils.findRequiredViewAsType(source, R.id.tv_draw_dot, "field 'tvDrawDot'", TextView.class);
    target.vpItem = Utils.findRequiredViewAsType(source, R.id.vp_item, "field 'vpItem'", ViewPager2.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    // The id iv_draw feeds the field openPlayer; error messages use the field name, so search for
    // both when renaming.
    view = Utils.findRequiredView(source, R.id.iv_draw, "field 'openPlayer' and method 'onViewClicked'");
    target.openPlayer = Utils.castView(view, R.id.iv_draw, "field 'openPlayer'", SVGAImageView.class);
    viewOpenPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so the layout may change this element's type without touching the
    // binding.
    target.layoutPopup = Utils.findRequiredView(source, R.id.layout_popup, "field 'layoutPopup'");
    target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tv_popup, "field 'tvPopup'", TextView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'ivDiscount'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The id tv_discount goes to tvLabelDiscount, while iv_discount above goes to ivDiscount; the
    // two are easy to swap by mistake.
    target.tvLabelDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvLabelDiscount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.layoutTip = Utils.findRequiredView(source, R.id.layout_tip, "field 'layoutTip'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", SVGAImageView.class);
    viewIvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as an ImageView with no listener; clicks in that area reach the fragment through
    // layout_agree, which is wired further down.
    target.toggleAgree = Utils.findRequiredViewAsType(source, R.id.toggle_agree, "field 'toggleAgree'", ImageView.class);
    target.rvRush = Utils.findRequiredViewAsType(source, R.id.rv_rush, "field 'rvRush'", RecyclerView.class);
    target.guideIcon = Utils.findRequiredViewAsType(source, R.id.guide_icon, "field 'guideIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_free, "field 'ivFree' and method 'onViewClicked'");
    target.ivFree = view;
    viewIvFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = view;
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bannerKiller = Utils.findRequiredViewAsType(source, R.id.banner_killer, "field 'bannerKiller'", Banner.class);
    view = Utils.findRequiredView(source, R.id.layout_draw, "field 'layoutDraw' and method 'onViewClicked'");
    target.layoutDraw = view;
    viewLayoutDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onViewClicked'");
    target.layoutCoupon = view;
    viewLayoutCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to TextView, so the layout element with this id must be a TextView or a subclass for
    // the cast to pass.
    target.ivHuawei = Utils.findRequiredViewAsType(source, R.id.iv_huawei, "field 'ivHuawei'", TextView.class);
    target.listStar = Utils.findRequiredViewAsType(source, R.id.list_star, "field 'listStar'", RecyclerView.class);
    // From here on the description names only the method: these views get a listener, but no
    // fragment field, so this binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.tv_back_home_fragment_top, "method 'onViewClicked'");
    viewBackHomeTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift_fragment_top, "method 'onViewClicked'");
    viewGiftTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_steme_page_wawaji_shop_way, "method 'onViewClicked'");
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onViewClicked'");
    viewIvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tap_box_l, "method 'onViewClicked'");
    viewIvTapBoxL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tap_box_r, "method 'onViewClicked'");
    viewIvTapBoxR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_label, "method 'onViewClicked'");
    viewIvLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock, "method 'onViewClicked'");
    viewIvClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agree, "method 'onViewClicked'");
    viewLayoutAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rivcondition, "method 'onViewClicked'");
    viewRivCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_welfare, "method 'onViewClicked'");
    viewIvWxWelfare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run on a binding whose constructor finished, since every listener field below is
   * dereferenced without a null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the field assignments below can still
    // reach the fragment.
    HomeFragment target = this.target;
    // A second call, or a call after the target was cleared, stops here instead of failing partway
    // with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that, even if a later line throws, any repeat call is caught by
    // the guard above.
    this.target = null;

    // Setting each fragment field to null stops the fragment from pointing at views of a layout
    // that is being torn down; every field set in the constructor appears here once.
    target.smartRefreshLayout = null;
    target.layoutProduct = null;
    target.tvBalance = null;
    target.vpLantern = null;
    target.ivPlayer = null;
    target.ivMessage = null;
    target.vpBox = null;
    target.layoutRush = null;
    target.layoutKiller = null;
    target.rvIndicator = null;
    target.tvCouponDot = null;
    target.tvDrawDot = null;
    target.vpItem = null;
    target.ivHand = null;
    target.openPlayer = null;
    target.layoutPopup = null;
    target.tvPopup = null;
    target.ivDiscount = null;
    target.tvAmount = null;
    target.tvLabelDiscount = null;
    target.tvPrice = null;
    target.layoutTip = null;
    target.tvTip = null;
    target.ivSign = null;
    target.toggleAgree = null;
    target.rvRush = null;
    target.guideIcon = null;
    target.ivFree = null;
    target.ivMore = null;
    target.bannerKiller = null;
    target.layoutDraw = null;
    target.layoutCoupon = null;
    target.ivHuawei = null;
    target.listStar = null;

    // Each anonymous listener captures target and this binding, so detaching it breaks the path
    // from the view back to the fragment before this binding drops its own reference.
    viewIvPlayer.setOnClickListener(null);
    viewIvPlayer = null;
    viewLayoutRush.setOnClickListener(null);
    viewLayoutRush = null;
    viewLayoutKiller.setOnClickListener(null);
    viewLayoutKiller = null;
    viewOpenPlayer.setOnClickListener(null);
    viewOpenPlayer = null;
    viewIvSign.setOnClickListener(null);
    viewIvSign = null;
    viewIvFree.setOnClickListener(null);
    viewIvFree = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLayoutDraw.setOnClickListener(null);
    viewLayoutDraw = null;
    viewLayoutCoupon.setOnClickListener(null);
    viewLayoutCoupon = null;
    // These eleven views have no fragment field, so these lines are the only place where their
    // listeners are removed.
    viewBackHomeTop.setOnClickListener(null);
    viewBackHomeTop = null;
    viewGiftTop.setOnClickListener(null);
    viewGiftTop = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewIvGift.setOnClickListener(null);
    viewIvGift = null;
    viewIvTapBoxL.setOnClickListener(null);
    viewIvTapBoxL = null;
    viewIvTapBoxR.setOnClickListener(null);
    viewIvTapBoxR = null;
    viewIvLabel.setOnClickListener(null);
    viewIvLabel = null;
    viewIvClock.setOnClickListener(null);
    viewIvClock = null;
    viewLayoutAgree.setOnClickListener(null);
    viewLayoutAgree = null;
    viewRivCondition.setOnClickListener(null);
    viewRivCondition = null;
    viewIvWxWelfare.setOnClickListener(null);
    viewIvWxWelfare = null;
  }
}
