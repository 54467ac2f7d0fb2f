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
        ImageLoader.load(getContext(), GoodsHolder.getIcon(holder), item.getIcon());
        // The price goes through TextFormatter.formatNumber before it reaches the styled text
        // view.
        GoodsHolder.getPrice(holder).setFormatText(TextFormatter.formatNumber(item.getPriceCash()));
        GoodsHolder.getName(holder).setText(item.getName());
    }

    @Override
    public void setNewInstance(@Nullable List<GiftEntity.GoodsVosBean> list) {
        // Only forwards to the superclass and adds no behaviour.
        super.setNewInstance(list);
    }

    /**
     * Caches icon, price and name once per holder, so binding does no view lookups.
     */
    public static class GoodsHolder extends BaseViewHolder {

        public ImageFilterView icon;
        public StyleTextView price;
        public TextView name;

        public GoodsHolder(@NonNull View view) {
            super(view);
            icon = (ImageFilterView) view.findViewById(R.id.gift_icon);
            price = (StyleTextView) view.findViewById(R.id.gift_price);
            name = (TextView) view.findViewById(R.id.name);
        }

        /**
         * The static accessors take the holder explicitly and return the fields set in the
         * constructor.
         */
        public static ImageFilterView getIcon(DialogNewPlayerGiftGoodsAdapter.GoodsHolder holder) {
            return holder.icon;
        }

        public static StyleTextView getPrice(DialogNewPlayerGiftGoodsAdapter.GoodsHolder holder) {
            return holder.price;
        }

        public static TextView getName(DialogNewPlayerGiftGoodsAdapter.GoodsHolder holder) {
            return holder.name;
        }
    }
}
