/*
 * Card-drawing dialog whose views are public fields that other code reads and sets directly.
 * Clicks go through onViewClicked, which either closes the dialog or flips the auto toggle.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;

/**
 * Draw-card dialog with its card list, the auto-pick toggle and the close button.
 */
public class DrawDialog extends BaseDialog {
    public RecyclerView rvDraw;
    public ImageView ivAuto;
    public TextView tvChoose;
    public TextView tvUniversal;

    @Override
    public int getLayout() {
        return R.layout.dialog_draw;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.dismiss) {
            dismiss();
        } else if (view.getId() == R.id.iv_auto) {
            // The auto-pick choice is kept only as the clicked view's selected state; nothing here
            // stores it.
            view.setSelected(!view.isSelected());
        }
    }
}
