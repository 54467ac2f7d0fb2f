/*
 * Supplies pages to a banner carousel, one per point entity. Each page shows the box cover image,
 * a sale price split into integer and decimal text, and a box price with strikethrough styling.
 * `onCreateHolder` inflates the page layout, and `onBindView` fills it from the entity. Empty
 * prices clear their text fields so recycled pages show nothing stale.
 */
package com.telvito.qyyz.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PointEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.dialog.TextFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageAdapter extends BannerAdapter<PointEntity, ImageAdapter.BannerHolder> {
    /**
     * Used as the Glide request scope for loading cover images.
     */
    public Activity activity;

    public ImageAdapter(List<PointEntity> datas, Activity activity) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_box_layout, parent, false));
    }

    @Override
    public void onBindView(BannerHolder holder, PointEntity data, int position, int size) {
        // Both the memory and disk caches are skipped, so each bind fetches the cover from its
        // source again.
        Glide.with(activity).load(data.getBoxIcon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.cover);

        String salePrice = data.getSeckillPrice();
        // 判断价格是否为空
        if (!TextUtils.isEmpty(salePrice)) {
            // The sale price is scaled to two places, then split: the integer part goes into
            // `salePrice` and the decimal part into `saleUnit`; `formatScale` runs once for each.
            holder.salePrice.setText(TextFormatter.getIntegerPart(TextFormatter.formatScale(salePrice, 2)));
            holder.saleUnit.setText(TextFormatter.getDecimalPart(TextFormatter.formatScale(salePrice, 2)));
        } else {
            // Cleared explicitly so a recycled page does not keep another entity's price.
            holder.salePrice.setText("");
            holder.saleUnit.setText("");
        }

        String boxPrice = data.getBoxPrice();
        // 判断价格是否为空
        if (!TextUtils.isEmpty(boxPrice)) {
            // The box price text is passed through `applyStrikethrough` before display.
            holder.boxPrice.setText(TextFormatter.applyStrikethrough(boxPrice));
        } else {
            holder.boxPrice.setText("");
        }
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView salePrice, saleUnit, boxPrice;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.banner_bl_bi);
            salePrice = itemView.findViewById(R.id.banner_bl_tv_sale_price);
            saleUnit = itemView.findViewById(R.id.banner_bl_tv_sale_unit);
            boxPrice = itemView.findViewById(R.id.banner_bl_tv_box_price);
        }
    }
}
