/*
 * A confirmation dialog with close, cancel and agree buttons. Only agree invokes the optional
 * OnAgreeListener, and every one of the three buttons dismisses the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.telvito.qyyz.R;

public class NotifyDialog extends BaseDialog {
    private OnAgreeListener onAgreeListener;
    public static NotifyDialog getInstance(){
        Bundle bundle = new Bundle();
        NotifyDialog dialog=new NotifyDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.tv_close, R.id.btn_cancel, R.id.btn_agree})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Close and cancel behave the same: they dismiss without notifying anyone.
        if (id == R.id.tv_close || id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_agree) {
            // The listener runs before dismiss, and a null listener is skipped.
            if (onAgreeListener != null) {
                onAgreeListener.onAgree();
            }
            dismiss();
        }
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public NotifyDialog setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_notify;
    }

    public interface OnAgreeListener{
        void onAgree();
    }
}
