/*
 * Binds BoxEntity rows to a layout chosen by the caller, showing each box's icon and name.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TurnAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {

    public TurnAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BoxEntity boxEntity) {
        // The icon is requested at 56×45 dp, converted to pixels. The layout passed to the
        // constructor must contain iv_box and tv_my_dial_num.
        ImageLoader.loadImageResized(getContext(),holder.getView(R.id.iv_box),boxEntity.getIcon(),AutoSizeUtils.dp2px(getContext(), 56), AutoSizeUtils.dp2px(getContext(), 45));
        holder.setText(R.id.tv_my_dial_num,boxEntity.getName());
    }
}
