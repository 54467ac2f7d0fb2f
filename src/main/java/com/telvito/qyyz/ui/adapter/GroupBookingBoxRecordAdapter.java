/*
 * Binds group-booking box-open records into rows that show the opener's avatar, name, open time,
 * goods name and price. The public `boxMode` flag picks between two layouts inside `convert`. In
 * box mode the status line shows and the goods, price and award views are hidden. Otherwise goods
 * and price show, and the award views follow the record's award flag. `getItemCount` caps how many
 * records are shown, using `limit` once the data holds more than two. `setBoxMode` and `setLimit`
 * each rebind the whole list so a change shows at once.
 */
package com.telvito.qyyz.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.widget.StyleTextView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.dialog.AssetReader;
import app.dialog.ImageLoader;
import app.dialog.TextFormatter;

public class GroupBookingBoxRecordAdapter extends BaseQuickAdapter<GroupBookingDetailEntity.RecordListBean, GroupBookingBoxRecordAdapter.BoxRecordHolder> {
    /**
     * Read on every bind; change it through `setBoxMode` so the visible rows are redrawn, since
     * writing the field directly triggers no rebind.
     */
    public boolean boxMode;
    /**
     * Maximum row count used by `getItemCount` once there are more than two records; starts at 2.
     */
    public int limit = 2;

    public GroupBookingBoxRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BoxRecordHolder holder, GroupBookingDetailEntity.RecordListBean item) {
        // A null or empty header URL falls back to the default drawable; setting it explicitly
        // keeps a recycled holder from showing the previous row's avatar.
        if (!TextUtils.isEmpty(item.getHeaderUrl())) {
            ImageLoader.loadAvatar(getContext(), holder.avatar, item.getHeaderUrl());
        } else {
            holder.avatar.setImageResource(R.drawable.head_img);
        }
        holder.name.setText(item.getUserLoginName());
        holder.time.setText(item.getOpenBoxTime());

        holder.goods.setText(item.getGoodsName());
        // The "¥%s" pattern and a "-" fallback are passed together with the cash value after
        // `TextFormatter.formatNumber`.
        holder.price.setFormatTextOrFallback("¥%s", "-", TextFormatter.formatNumber(item.getGoodsCash()));

        // Both branches set the visibility of every toggled view, because a recycled holder may
        // carry state from the other mode.
        if (boxMode) {
            holder.awardBadge.setVisibility(View.GONE);
            AssetReader.applyAlpha(holder.container, 1f);

            holder.status.setVisibility(View.VISIBLE);

            holder.goods.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.awardIcon.setVisibility(View.GONE);
        } else {
            // Only the exact string "1" counts as awarded; null or any other value hides the
            // badge.
            holder.awardBadge.setVisibility("1".equals(item.getIsGetAward()) ? View.VISIBLE : View.GONE);
            // Outside box mode a record that is not awarded gets alpha 0f on its container, and an
            // awarded one gets 1f.
            AssetReader.applyAlpha(holder.container, !"1".equals(item.getIsGetAward()) ? 0.0f : 1f);

            holder.status.setVisibility(View.GONE);

            holder.goods.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
            holder.awardIcon.setVisibility("1".equals(item.getIsGetAward()) ? View.VISIBLE : View.GONE);
        }
    }

    // 更新模式
    @SuppressLint("NotifyDataSetChanged")
    public void setBoxMode(boolean boxMode) {
        this.boxMode = boxMode;
        super.notifyDataSetChanged();
    }

    // 更新限制
    public void setLimit(int limit) {
        this.limit = limit;
        // The row count changes with the limit, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = getData().size();
        // With two or fewer records all of them show, whatever `limit` is. For example, size 2
        // with limit 0 still gives 2.
        if (size <= 2) return size;
        // Above two records the count is the smaller of size and limit. For example, 5 records
        // with limit 2 give 2 rows, and after `setLimit(10)` they give 5.
        return Math.min(size, limit);
    }

    @Override
    public void setNewInstance(@Nullable List<GroupBookingDetailEntity.RecordListBean> list) {
        super.setNewInstance(list);
    }

    /**
     * Looks up each child view once per holder, so `convert` only assigns values on each bind.
     */
    public class BoxRecordHolder extends BaseViewHolder {
        public ShapeableImageView avatar;
        public TextView name, time, goods, status;
        public StyleTextView price;
        public ImageView awardIcon, awardBadge;
        public ConstraintLayout container;

        public BoxRecordHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.sdv_avatar);
            name = itemView.findViewById(R.id.gb_box_item_tv_name);
            time = itemView.findViewById(R.id.gb_box_item_tv_time);
            goods = itemView.findViewById(R.id.gb_box_item_tv_goods);
            price = itemView.findViewById(R.id.gb_box_item_stv_price);
            awardIcon = itemView.findViewById(R.id.iv_award_icon);
            awardBadge = itemView.findViewById(R.id.gb_box_item_iv_award_badge);
            container = itemView.findViewById(R.id.gb_box_item_cl_container);
            status = itemView.findViewById(R.id.gb_box_item_tv_stat);
        }
    }
}
