/*
 * Shows a gift's description and image in a dialog. getInstance puts both strings into the
 * fragment arguments. initEvents reads them back into the bound text and image views. The close
 * icon dismisses the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GiftDialog extends BaseDialog {
  /**
   * Keys shared by getInstance and initEvents; changing one side alone makes the read return null.
   */
  private static final String GIFT_DESCRIPTION = "giftDescription";
  private static final String GIFT_ICON = "giftIcon";
  @BindView(R.id.tv_gift)
  public TextView tvGift;
  @BindView(R.id.iv_gift)
  public ImageView ivGift;

  public static GiftDialog getInstance(String giftDescription, String giftIcon) {
    Bundle bundle = new Bundle();
    bundle.putString(GIFT_DESCRIPTION, giftDescription);
    bundle.putString(GIFT_ICON, giftIcon);
    GiftDialog dialog = new GiftDialog();
    // Values go through the arguments bundle so they are still there if the system recreates the
    // fragment.
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void initEvents() {
    Bundle arguments = getArguments();
    // With no arguments the method returns before touching any view, so the dialog shows its
    // layout defaults.
    if (arguments == null) {
      return;
    }
    String description = arguments.getString(GIFT_DESCRIPTION);
    tvGift.setText(description);
    String icon = arguments.getString(GIFT_ICON);
    // The icon is loaded at 200 by 130 dp converted to pixels for this screen, e.g. 400 by 260 px
    // at density 2.
    ImageLoader.loadImageWithSize(requireActivity(),ivGift,icon, AutoSizeUtils.dp2px(requireContext(), 200),AutoSizeUtils.dp2px(requireContext(), 130));
  }

  @Override
  public int getLayout() {
    return R.layout.dialog_gift;
  }

  /**
   * This id must match the case below and the id the binding class looks up, or the close
   * click is lost.
   */
  @OnClick({R.id.iv_gift_close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_gift_close:
        dismiss();
        break;
    }
  }
}
