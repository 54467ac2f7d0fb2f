/*
 * Binds each banner entry of a goods item to an image view. Each bind loads one picture sized from
 * a target width of 375dp converted to pixels, and the adapter keeps no state of its own.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PreviewAdapter extends BaseQuickAdapter<CommodityEntity.GoodsBannerVosDTO, BaseViewHolder> {
    public PreviewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, CommodityEntity.GoodsBannerVosDTO item) {
        ImageLoader.loadImageByWidth(getContext(),holder.getView(R.id.ivPreSceneIcon),item.getPicture(),
                AutoSizeUtils.dp2px(getContext(),375),true);
    }
}
