/*
 * Lists lucky-roulette award records with the award icon, creation date and award count. The
 * layout is fixed in the constructor, and the holder caches its three views for `convert`.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;

import app.dialog.ImageLoader;

public class LuckyRouletteRecordAdapter extends BaseQuickAdapter<LuckyRouletteRecordEntity, LuckyRouletteRecordAdapter.RecordHolder> {

    public LuckyRouletteRecordAdapter() {
        // The layout is fixed here, so callers pass no layout id, unlike the other adapters.
        super(R.layout.lucky_roulette_record_item);
    }

    @Override
    public void convert(@NonNull RecordHolder holder, LuckyRouletteRecordEntity item) {
        // The size 60 is passed as is, without the `dp2px` conversion that other adapters apply.
        ImageLoader.loadImageWithSize(getContext(), holder.icon, item.getAwardIcon(), 60);
        holder.date.setText(item.getCreateDate());
        // The count is turned into a String first; an int passed to `TextView.setText` would be
        // read as a string resource id.
        holder.count.setText(String.valueOf(item.getAwardCount()));
    }

    /**
     * Looks up the icon, count and date views once per holder.
     */
    public class RecordHolder extends BaseViewHolder {
        public ImageView icon;
        public TextView count, date;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lucky_roulette_record_iv_icon);
            count = itemView.findViewById(R.id.lucky_roulette_record_tv_count);
            date = itemView.findViewById(R.id.lucky_roulette_record_tv_date);
        }
    }
}
