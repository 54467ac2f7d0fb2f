/*
 * Connects a CommodityBannerHolder to its layout for ButterKnife. The constructor finds the
 * banner_iv view inside the source view and stores it in the holder's image field. unbind clears
 * that field and the link to the holder.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CommodityBannerAdapter$CommodityBannerHolder_ViewBinding implements Unbinder {
 public CommodityBannerAdapter.CommodityBannerHolder target;

 @UiThread
 public CommodityBannerAdapter$CommodityBannerHolder_ViewBinding(
     CommodityBannerAdapter.CommodityBannerHolder target, View source) {
   this.target = target;

   target.image = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'image'", ImageView.class);
 }

 @Override
 @CallSuper
 public void unbind() {
   CommodityBannerAdapter.CommodityBannerHolder target = this.target;
   // A second call to unbind fails here, because the first call set target to null.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.image = null;
 }
}
