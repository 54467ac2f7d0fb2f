/*
 * Shows a no-coupon image whose URL is saved in AppPrefs, and makes the close view visible once
 * the image load callback fires. checkShow shows a toast instead when no URL is saved and
 * otherwise opens the dialog. Clicking the close view dismisses it.
 */
package com.telvito.qyyz.widget.dialog;

import app.refresh.ListenCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.luck.picture.lib.tools.ToastUtils;

import app.dialog.ImageLoader;

import app.storage.AppPrefs;

public class NoCouponsDialog extends BaseDialog {

    /**
     * These ids must match the ones the binding for this dialog looks up and the id in the
     * switch below.
     */
    @BindView(R.id.bg_image)
    public ImageView bgImage;
    @BindView(R.id.close_image)
    public View closeImage;

    /**
     * Reads the same pref as initEvents, so an empty value gives only a toast and no dialog.
     */
    public static void checkShow(FragmentManager fm) {
        if (TextUtils.isEmpty(AppPrefs.getCouponEmptyImages())) {
            ToastUtils.s(App.getContext(), App.getContext().getString(R.string.text_no_coupon));
        } else {
            // No cancel listener is attached, unlike the lucky challenge dialog.
            new NoCouponsDialog().show(fm, "NoCouponsDialog");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_no_coupon;
    }

    @Override
    public void initEvents() {
        //加载bg
        String imgUrl = AppPrefs.getCouponEmptyImages();
        // With an empty URL nothing loads and the close view keeps its layout visibility.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImageWithListener(App.getContext(), bgImage, imgUrl, new ListenCallback() {
                @Override
                public void onListen() {
                    // The load callback may run after unbind nulls this field, so it is checked
                    // first.
                    if (closeImage != null) {
                        closeImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @OnClick({R.id.close_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                dismiss();
                break;
        }
    }
}
