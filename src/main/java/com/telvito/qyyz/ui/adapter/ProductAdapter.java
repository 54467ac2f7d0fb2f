/*
 * Binds gift goods entries to product cards: the product and prize-rank icons with a default
 * placeholder, the name, a struck-through market price and the cash price. Both prices are
 * formatted to two decimals through TextFormatter.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;

import app.dialog.TextFormatter;
import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ProductAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder> {
    public ProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, GiftEntity.GoodsVosBean item) {
        ImageLoader.loadImageWithPlaceholder(getContext(), holder.getView(R.id.ivProduct), item.getIcon(), AutoSizeUtils.dp2px(getContext(), 120), R.drawable.mall_goods_default_x2);
        ImageLoader.loadImageWithPlaceholder(getContext(), holder.getView(R.id.ivPrizeRank), item.getPrizeRankIcon(), AutoSizeUtils.dp2px(getContext(), 25), R.drawable.mall_goods_default_x2);
        holder.setText(R.id.tvProductName, item.getName());
        String priceOriginal = item.getPriceOriginal();
        // An empty original price clears the text, so a recycled card never shows another
        // product's market price.
        if (TextUtils.isEmpty(priceOriginal)) {
            holder.setText(R.id.tvMarketPrice, "");
        } else {
            holder.setText(R.id.tvMarketPrice, TextFormatter.applyStrikethrough("市场价：" + TextFormatter.formatScale(priceOriginal, 2)));
        }
        String priceCash = item.getPriceCash();
        // A dash marks a missing cash price; unlike the market price, this view is never left
        // blank.
        if (TextUtils.isEmpty(priceCash)){
            holder.setText(R.id.tvPrice,"-");
        }else {
            holder.setText(R.id.tvPrice, TextFormatter.formatScale(priceCash, 2));
        }
    }
}
