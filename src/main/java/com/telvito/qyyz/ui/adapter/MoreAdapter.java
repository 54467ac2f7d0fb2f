/*
 * Binds blind-box cards with an icon loaded at 100dp, the box name, and the price split into
 * integer and decimal parts after scaling to two places.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

import app.dialog.ImageLoader;
import app.dialog.TextFormatter;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MoreAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {
    public MoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BoxEntity item) {
        // The icon size is 100dp converted to pixels.
        ImageLoader.loadImageWithSize(getContext(), holder.getView(R.id.more_blind_box_item_iv_box_icon), item.getIcon(), AutoSizeUtils.dp2px(getContext(), 100));
        holder.setText(R.id.tv_content, item.getName());
        // `formatScale(price, 2)` runs once for each line; the integer part and the decimal part
        // are written to separate text views.
        holder.setText(R.id.more_blind_box_item_sptv_integer_part, TextFormatter.getIntegerPart(TextFormatter.formatScale(item.getPrice(), 2)));
        holder.setText(R.id.more_blind_box_item_sptv_decimal_part, TextFormatter.getDecimalPart(TextFormatter.formatScale(item.getPrice(), 2)));
    }
}
