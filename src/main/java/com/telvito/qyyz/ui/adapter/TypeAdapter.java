/*
 * Binds GiftEntity rows to a layout chosen by the caller, showing a rank icon and a percentage
 * label.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TypeAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public TypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftEntity giftEntity) {
        // The rank icon is loaded square at 40 dp. The percent gets a "%" appended, so a percent
        // of 5 shows as "5%".
        ImageLoader.loadImageSquare(getContext(),holder.getView(R.id.iv_rank_icon),giftEntity.getPrizeRankIcon(),AutoSizeUtils.dp2px(getContext(),40));
        holder.setText(R.id.tv_pro,giftEntity.getPercent()+"%");//总中奖概率
    }
}
