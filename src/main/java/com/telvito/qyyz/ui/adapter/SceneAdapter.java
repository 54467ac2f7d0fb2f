/*
 * Binds gift goods entries to a single image view, loading each icon at 250dp converted to pixels.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SceneAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder holder, GiftEntity.GoodsVosBean item) {
        ImageLoader.loadImage(getContext(), holder.getView(R.id.ivGoodIcon), item.getIcon(), AutoSizeUtils.dp2px(getContext(), 250));
    }

    /**
     * Protected, so only subclasses and classes in this package can create it; it passes 0 to the
     * parent as the layout resource.
     */
    protected SceneAdapter() {
        super(0);
    }
}
