/*
 * Shows a full-screen challenge image whose URL is saved in AppPrefs, and makes the close view
 * visible once the image load callback fires. checkShow is the entry point. With no saved URL it
 * shows a toast and no dialog. Otherwise it opens the dialog and forwards the dialog's cancel
 * event to the caller's listener.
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

public class LuckyChallengeDialog extends BaseDialog {

    @BindView(R.id.bgImage)
    public ImageView bgImage;
    @BindView(R.id.closeImage)
    public View closeImage;

    public static void checkShow(FragmentManager fm, OnCancelListener onCancelListener) {
        // checkShow and initEvents read the same pref, so a dialog opened here always has a URL to
        // load unless the pref changes in between.
        if (TextUtils.isEmpty(AppPrefs.getCardEmptyImages())) {
            ToastUtils.s(App.getContext(), App.getContext().getString(R.string.text_lucky_challenge));
        } else {
            BaseDialog dialog = new LuckyChallengeDialog();
            // The caller's listener is only called when the dialog reports a cancel.
            dialog.setOnCancelListener(() -> onCancelListener.onCancel());
            dialog.show(fm, "LuckyChallengeDialog");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_lucky_challenge;
    }

    @Override
    public void initEvents() {
        //加载bg
        String imgUrl = AppPrefs.getCardEmptyImages();
        // With an empty URL nothing is loaded and the close view keeps its layout visibility.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImageWithListener(App.getContext(), bgImage, imgUrl, new ListenCallback() {
                @Override
                public void onListen() {
                    // The load callback can arrive after unbind has cleared this field, so it is
                    // checked before use.
                    if (closeImage != null) {
                        closeImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @OnClick({R.id.closeImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImage:
                dismiss();
                break;
        }
    }
}
