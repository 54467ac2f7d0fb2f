/*
 * Shows gift goods in the new-player gift dialog, one row per GiftEntity.GoodsVosBean, with its
 * icon, formatted cash price and name, using the fixed layout layout_item_new_player_gift.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.widget.StyleTextView;

import java.util.List;

import app.dialog.ImageLoader;
import app.dialog.TextFormatter;

/**
 * 新玩家有礼适配器
 */
public class DialogNewPlayerGiftGoodsAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, DialogNewPlayerGiftGoodsAdapter.GoodsHolder> {

    public DialogNewPlayerGiftGoodsAdapter() {
        super(R.layout.layout_item_new_player_gift);
    }

    @Override
    public void convert(@NonNull GoodsHolder holder, GiftEntity.GoodsVosBean item) {
        ImageLoader.load(getContext(), holder.icon, item.getIcon());
        // The price goes through TextFormatter.formatNumber before it is handed to the styled
        // price view.
        holder.price.setFormatText(TextFormatter.formatNumber(item.getPriceCash()));
        holder.name.setText(item.getName());
    }

    @Override
    public void setNewInstance(@Nullable List<GiftEntity.GoodsVosBean> list) {
        super.setNewInstance(list);
    }

    /**
     * Finds gift_icon, gift_price and name once at construction. convert uses these fields, so the
     * layout must contain all three ids with the matching view types.
     */
    public static class GoodsHolder extends BaseViewHolder {

        public ImageFilterView icon;
        public StyleTextView price;
        public TextView name;

        public GoodsHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.gift_icon);
            price = view.findViewById(R.id.gift_price);
            name = view.findViewById(R.id.name);
        }
    }
}
