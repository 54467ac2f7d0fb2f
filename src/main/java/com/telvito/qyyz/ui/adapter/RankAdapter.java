/*
 * Binds ranking rows. The top three positions show a medal image and every other rank shows its
 * number as text. Each row then shows the phone field, the actual cost and, when present, the
 * attached goods with icon, name and a price prefixed with ￥.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.RankEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @description: 排名
 */
public class RankAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {
    public RankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RankEntity item) {
        int sort = item.getSort();
        // Sort values 1 to 3 swap the text for an image. Zero, negatives and anything above 3 fall
        // to the text branch and show the raw number.
        if (sort > 0 && sort <= 3) {
            holder.setVisible(R.id.ivRank, true);
            holder.setVisible(R.id.tvRank, false);
            // Each medal is a drawable resource loaded at 30dp converted to pixels; any sort of 3
            // reaches the last branch.
            if (sort == 1) {
                ImageLoader.loadDrawable(getContext(), holder.getView(R.id.ivRank), R.drawable.mall_first, AutoSizeUtils.dp2px(getContext(), 30));
            } else if (sort == 2) {
                ImageLoader.loadDrawable(getContext(), holder.getView(R.id.ivRank), R.drawable.mall_second, AutoSizeUtils.dp2px(getContext(), 30));
            } else {
                ImageLoader.loadDrawable(getContext(), holder.getView(R.id.ivRank), R.drawable.mall_third, AutoSizeUtils.dp2px(getContext(), 30));
            }
        } else {
            holder.setVisible(R.id.ivRank, false);
            holder.setVisible(R.id.tvRank, true);
            holder.setText(R.id.tvRank, String.valueOf(sort));
        }
        holder.setText(R.id.tvPhone, item.getPhone());
        holder.setText(R.id.tvActualCost, item.getActualCost());
        RankEntity.MhGoodsDTO mhGoods = item.getMhGoods();
        // Without goods, the goods views keep the layout defaults or the values of the row bound
        // to them before.
        if (mhGoods != null) {
            ImageLoader.loadImage(getContext(),holder.getView(R.id.ivGoodIcon),mhGoods.getIcon(),AutoSizeUtils.dp2px(getContext(), 30));
            holder.setText(R.id.tvGoodName,mhGoods.getName());
            holder.setText(R.id.tvGoodPrice,   "￥" +mhGoods.getPriceCash());
        }

    }
}
