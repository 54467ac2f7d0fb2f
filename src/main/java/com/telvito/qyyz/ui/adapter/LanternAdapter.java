/*
 * Binds scrolling message rows, each showing the entity's message text and an icon loaded at 32dp.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.LanternEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LanternAdapter extends BaseQuickAdapter<LanternEntity, BaseViewHolder> {

    public LanternAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LanternEntity bean) {
        holder.setText(R.id.lantern_item_tv_message, bean.getMessage());
        // The size passed is 32dp converted to pixels for the current screen through AutoSize.
        ImageLoader.loadImageWithSize(getContext(), holder.getView(R.id.iv_icon), bean.getIcon(), AutoSizeUtils.dp2px(getContext(), 32));
    }
}
