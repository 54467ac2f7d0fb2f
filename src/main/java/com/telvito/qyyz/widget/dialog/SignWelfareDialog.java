/*
 * Shows the sign-in reward dialog for a ClockEntity. checkShow opens it only when the entity
 * allows it and a background image URL is stored in AppPrefs, and it gives the dialog the entity
 * plus two hooks that both end in the caller's OnCancelListener. initEvents loads the background
 * and reveals contentLayout only when the image callback fires; it also shows the progress rate
 * and builds the highlighted text. The close button runs the dismiss hook and then dismisses.
 */
package com.telvito.qyyz.widget.dialog;

import app.refresh.ListenCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.luck.picture.lib.tools.ToastUtils;

import app.dialog.ImageLoader;

import app.storage.AppPrefs;

/**
 * 签至有礼弹窗
 */
public class SignWelfareDialog extends BaseDialog {
    @BindView(R.id.sign_bg_image)
    public ImageView bgImage;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.progress_text)
    public TextView progressText;
    @BindView(R.id.content_tv)
    public TextView contentTv;
    @BindView(R.id.content_layout)
    public View contentLayout;
    /**
     * Set by checkShow to forward to the caller's listener. Both the close button and the cancel
     * listener set in initEvents invoke it.
     */
    private ListenCallback onDismissListener;
    private ClockEntity clockEntity;

    public static void checkShow(ClockEntity data, Activity activity, FragmentManager fragmentManager, OnCancelListener listener) {
        // When isCanOpen is false, nothing is shown and the listener is never called.
        if (data.isCanOpen()) {
            String signEmptyImages = AppPrefs.getSignEmptyImages();
            // The same prefs value is read again in initEvents to load the image.
            if (TextUtils.isEmpty(signEmptyImages)) {
                ToastUtils.s(App.getInstance(), "获取弹窗背景图失败");
                return;
            }
            SignWelfareDialog signWelfareDialog = new SignWelfareDialog();
            signWelfareDialog.setOnDismissListener(new ListenCallback() {
                @Override
                public void onListen() {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            signWelfareDialog.setData(data);
            // This cancel hook dismisses the dialog itself before notifying the caller.
            signWelfareDialog.setOnCancelListener(()->{
                signWelfareDialog.dismiss();
                if (listener != null) {
                        listener.onCancel();
                    }
            });
            signWelfareDialog.show(fragmentManager, "SignWelfareDialog");
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void initEvents() {
        // The cancel listener is registered when the views are ready and routes cancellation to
        // onDismissListener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                if (onDismissListener != null) {
                    onDismissListener.onListen();
                }
            }
        });
        String signEmptyImages = AppPrefs.getSignEmptyImages();
        if (!TextUtils.isEmpty(signEmptyImages)) {
            ImageLoader.loadWithCallback(App.getInstance(), bgImage, signEmptyImages, new ListenCallback() {
                @Override
                public void onListen() {
                    // contentLayout becomes visible only after the image load callback fires, so
                    // the text never shows over an empty background.
                    if (contentLayout != null) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // The rate drives both the bar and the label: a rate of 40 sets progress to 40 and the
        // text to "40%".
        int nextLevelRate = clockEntity.getNextLevelRate();
        progressBar.setProgress(nextLevelRate);
        progressText.setText(nextLevelRate+"%");
        if (!TextUtils.isEmpty(clockEntity.getLevelDialogText())) {
            String levelDialogText = clockEntity.getLevelDialogText();
            try {
                // Text before the first "${" and after the last "}" is kept, and the placeholder
                // between them is replaced by getNextPayMoneyInt in orange. For example, "Pay ${m}
                // more" with 30 gives "Pay <font color='#ff8827'>30</font> more". Without "${",
                // indexOf returns -1, substring throws, the catch prints the trace and contentTv
                // keeps its previous text.
                String start = levelDialogText.substring(0, levelDialogText.indexOf("${"));
                String end = levelDialogText.substring(levelDialogText.lastIndexOf("}") + 1);
                String html = start + "<font color='#ff8827'>" + clockEntity.getNextPayMoneyInt() + "</font>" + end;
                contentTv.setText(Html.fromHtml(html));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentTv.setText("");
        }
    }

    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.close) {
            // The hook runs before dismiss, so the caller is notified when the close button is
            // used.
            if (onDismissListener != null) {
                onDismissListener.onListen();
            }
            dismiss();
        }
    }


    @Override
    public boolean enableCancelable() {
        // Returns false to BaseDialog's cancelable hook.
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_sign_welfare;
    }

    /**
     * Must be called before show, because initEvents reads clockEntity directly.
     */
    public void setData(ClockEntity clockEntity) {
        this.clockEntity = clockEntity;
    }

    public void setOnDismissListener(ListenCallback onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
