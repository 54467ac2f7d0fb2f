/*
 * Binds point-store entries. The box icon loads at 56dp and 45dp converted to pixels. The seckill
 * price is formatted to two decimals and split into an integer part and a decimal part, shown in
 * separate text views.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PointEntity;

import app.dialog.TextFormatter;
import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PointAdapter extends BaseQuickAdapter<PointEntity, BaseViewHolder> {
    public PointAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PointEntity item) {
        ImageLoader.loadImageSized(getContext(), holder.getView(R.id.ivBoxIcon), item.getBoxIcon(), AutoSizeUtils.dp2px(getContext(), 56), AutoSizeUtils.dp2px(getContext(), 45));
        String seckillPrice = item.getSeckillPrice();
        // With an empty price both parts are left untouched, keeping whatever the layout or an
        // earlier bind put there.
        if (!TextUtils.isEmpty(seckillPrice)){
            holder.setText(R.id.tvPointIntegerPart, TextFormatter.getIntegerPart(TextFormatter.formatScale(seckillPrice, 2)));
            holder.setText(R.id.tvPointDecimalPart, TextFormatter.getDecimalPart(TextFormatter.formatScale(seckillPrice, 2)));
        }
    }
}
