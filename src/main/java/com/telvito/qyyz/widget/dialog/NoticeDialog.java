/*
 * A dialog that shows one notice image and closes on its close button. The image URL travels
 * through the fragment arguments, from getInstance to initEvents.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;

import app.dialog.ImageLoader;

public class NoticeDialog extends BaseDialog {
    private static final String DATA = "data";
    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    public static final String NOTICE_TIME = "noticeTime";

    /**
     * The URL is stored in the arguments Bundle rather than a field, so the framework restores it
     * if the fragment is re-created.
     */
    public static NoticeDialog getInstance(String content){
        Bundle bundle = new Bundle();
        bundle.putString(DATA,content);
        NoticeDialog dialog=new NoticeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initEvents() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            String url = bundle.getString(DATA);
            // A null or empty URL skips loading and leaves ivNotice showing whatever the layout
            // gives it.
            if (TextUtils.isEmpty(url)){
                return;
            }
            ImageLoader.load(requireContext(),ivNotice,url);
        }
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public float getDim() {
        // Dim amount handed to BaseDialog for the area behind the dialog.
        return 0.6f;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_notice;
    }
}
