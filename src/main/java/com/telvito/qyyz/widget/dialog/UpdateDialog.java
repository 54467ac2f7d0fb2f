/*
 * Shows an update prompt for a VersionEntity passed through the fragment arguments. getInstance
 * puts the entity in a Bundle, and initEvents reads it back to fill the release notes (parsed as
 * HTML) and the version label. It also hides the close icon when the update status is "2". Tapping
 * the update button passes the entity's download URL and this dialog to the listener set by
 * setOnUpdateListener, while the close icon only dismisses the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.VersionEntity;

public class UpdateDialog extends BaseDialog {

    public interface OnUpdateListener {
        void onUpdate(String url, UpdateDialog dialog);
    }

    public static final String VERSION_DATA = "versionData";
    @BindView(R.id.tvUpdate)
    public TextView tvUpdate;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    private OnUpdateListener onUpdateListener;
    private VersionEntity mVersion;


    /**
     * Build the dialog through this factory so the entity travels in the arguments Bundle, which
     * survives fragment recreation; the listener field does not, so set it again after recreation.
     */
    public static UpdateDialog getInstance(VersionEntity data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(VERSION_DATA, data);
        UpdateDialog dialog = new UpdateDialog();
        dialog.setArguments(bundle);

        return dialog;
    }
    @Override
    public boolean enableCancelable() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_update;
    }

    @Override
    public void initEvents() {
        Bundle arguments = getArguments();

        // Both checks guard against a dialog created without getInstance; in that case the views
        // keep their layout defaults.
        if(arguments != null){
            mVersion = (VersionEntity) arguments.getSerializable(VERSION_DATA);
        }

        if(mVersion != null){

            // The release notes are treated as HTML, so markup tags in getModifyContent are
            // rendered instead of shown as text.
            tvUpdate.setText(Html.fromHtml(mVersion.getModifyContent()));
            tvVersion.setText(getString(R.string.update_version, mVersion.getVersionName()));

            String updateStatus = mVersion.getUpdateStatus();

            // With status "2" the close icon is removed and the update button is the only way out.
            // Any other value, including null, keeps the icon visible because the literal is on
            // the left of equals.
            ivClose.setVisibility("2".equals(updateStatus) ? View.GONE : View.VISIBLE);
        }
    }


    @OnClick({R.id.ivClose, R.id.btnUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btnUpdate:
                // With no listener set, the update button does nothing. The dialog is passed along
                // so the listener can decide whether to dismiss it.
                if(onUpdateListener != null){
                    onUpdateListener.onUpdate(mVersion.getDownloadUrl(), this);
                }
                break;
        }
    }

    /**
     * Returns this so the call can be chained straight after getInstance.
     */
    public UpdateDialog setOnUpdateListener(OnUpdateListener listener){
        onUpdateListener = listener;
        return this;
    }
}
