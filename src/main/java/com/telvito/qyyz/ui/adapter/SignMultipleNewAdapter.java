/*
 * Binds sign-in entries like the older sign-in adapter but with newer large and small layouts. For
 * types 0 and 1 it shows state through view selection flags instead of explicit colours, and type
 * 2 reuses the icon-only layout.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.SignEntity;

import app.dialog.ImageLoader;

public class SignMultipleNewAdapter extends BaseMultiItemQuickAdapter<SignMultipleEntity, BaseViewHolder> {

    public SignMultipleNewAdapter() {
        addItemType(0, R.layout.item_sign_new_large);
        addItemType(1, R.layout.item_sign_new_small);
        addItemType(2, R.layout.item_sign_icon);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignMultipleEntity item) {
        int itemType = item.getItemType();
        SignEntity signEntity = item.getBody();
        switch (itemType) {
            case 0:
            case 1:
                int signType = signEntity.getSignType();
                // The selected and activated flags let the layouts' state resources style the
                // views. The icon is selected for today's entry. The points label is selected when
                // sign type is 1 and activated when the entry is today's, so both flags can be on
                // at once.
                helper.getView(R.id.iv_sign_icon).setSelected(signEntity.getIsToday());
                helper.getView(R.id.tv_points).setSelected(signType == 1);
                helper.getView(R.id.tv_points).setActivated(signEntity.getIsToday());
                // The day label takes the sign type name and the points label takes the award
                // name.
                helper.setText(R.id.tv_day, signEntity.getSignTypeName());
                helper.setText(R.id.tv_points, signEntity.getAwardName());
                ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_sign_icon), signEntity.getIcon());
                break;
            case 2:
                ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_icon1), signEntity.getIcon());
                break;
            default:
                break;
        }
    }

}
