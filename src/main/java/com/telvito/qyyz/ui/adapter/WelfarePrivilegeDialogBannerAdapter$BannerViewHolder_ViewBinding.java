/*
 * Butter Knife view binding for the banner holder. The constructor finds the image, title and
 * description views in the holder's root view and assigns them to its fields. unbind clears those
 * fields again.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class WelfarePrivilegeDialogBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  public WelfarePrivilegeDialogBannerAdapter.BannerViewHolder target;

  @UiThread
  public WelfarePrivilegeDialogBannerAdapter$BannerViewHolder_ViewBinding(
      WelfarePrivilegeDialogBannerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the view tree or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_privilege_banner_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_privilege_banner_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_explains, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfarePrivilegeDialogBannerAdapter.BannerViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.desc = null;
  }
}
