/*
 * Shows a full-size notice image. checkShow builds the dialog, hands it the URL through setData
 * and adds a cancel hook that forwards to the caller's callback, then shows it. initEvents later
 * loads the URL into bgImage and makes ivClose dismiss the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import app.refresh.ListenCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;

import app.dialog.ImageLoader;

public class NoticeLargeImageDialog extends BaseDialog {
    @BindView(R.id.large_bg_image)
    public ImageView bgImage;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * Held in a field rather than the arguments, so it is set only by setData, which must run
     * before show.
     */
    private String imageUrl;

    public static void checkShow(FragmentManager fragmentManager, String imageUrl, ListenCallback onSimpleListener) {
        // With a null or empty URL no dialog is created and the callback is never invoked.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        NoticeLargeImageDialog largeImageDialog = new NoticeLargeImageDialog();
        largeImageDialog.setData(imageUrl);
        largeImageDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                // The caller may pass a null callback.
                if (onSimpleListener != null) {
                    onSimpleListener.onListen();
                }
            }
        });
        largeImageDialog.show(fragmentManager, "NoticeLargeImageDialog");
    }


    @Override
    public void initEvents() {
        // The image is loaded with the application context and a callback that does nothing.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadWithCallback(App.getInstance(), bgImage, imageUrl, new ListenCallback() {
                @Override
                public void onListen() {

                }
            });
        }
        // Close handling is set here rather than through a binding annotation, so the null check
        // guards an unbound view.
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_notice_large_image;
    }

    public void setData(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
