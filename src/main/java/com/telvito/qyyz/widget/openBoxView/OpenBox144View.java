/*
 * Shows one box-opening result cell with an item image, a price and a rank icon; every constructor
 * inflates view_144 into this LinearLayout. The setData overloads take either an OrderBoxEntity or
 * raw strings. When the image URL is empty, both fall back to the no-argument setData, which loads
 * a fixed drawable and hides the price area and the rank icon. The fallback image and the rank
 * icon are loaded with Glide's memory and disk caches turned off.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.math.BigDecimal;

import app.dialog.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class OpenBox144View extends LinearLayout {


    public Context context;
    public ImageView image;
    public TextView tvPrices;
    public ImageView prank0;
    public View layouts;

    public OpenBox144View(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor calls this, so the child view fields are set before any setData call. The
     * context is kept for later image loads.
     */
    public void initView(Context context){

        this.context = context;

        // Inflating with this view as the root attaches the layout's views as its children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_144, this);
        image = inflate.findViewById(R.id.image);
        tvPrices = inflate.findViewById(R.id.tvPrices);
        layouts = inflate.findViewById(R.id.layouts);
        prank0 = inflate.findViewById(R.id.prank0);

    }


    public void setData(OrderBoxEntity orderBoxEntity){
        // A null or empty icon takes the placeholder path, whatever the entity's type.
        if(TextUtils.isEmpty(orderBoxEntity.getIcon())){
            setData();
        }else {
            ImageLoader.loadImage(context, image, orderBoxEntity.getIcon());
            // The price goes through BigDecimal so trailing zeros are dropped: "12.50" shows as
            // "12.5" and "10.00" as "10". A non-numeric price throws NumberFormatException.
            tvPrices.setText(new BigDecimal(orderBoxEntity.getPriceCash()).stripTrailingZeros().toPlainString());
            layouts.setVisibility(VISIBLE);

            prank0.setVisibility(VISIBLE);
            // With both caches skipped, the rank icon is fetched again on every call.
            Glide.with(context).load(orderBoxEntity.getRankIcon())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(prank0);
        }
    }

    /**
     * Placeholder state: the fixed drawable goes into the image, and the price area and rank icon
     * are hidden. OpenBoxTenView calls this directly for its eleventh cell.
     */
    public void setData(){
        Glide.with(context).load(R.drawable.img_toppap)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image);
        prank0.setVisibility(GONE);
        layouts.setVisibility(GONE);
    }

    public OpenBox144View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBox144View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBox144View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Same as the entity overload but built from separate values. Callers pass "" as url to force
     * the placeholder, and here the rank icon is made visible after its load starts.
     */
    public void setData(String url,String prices,String rankIcon){
        if(TextUtils.isEmpty(url)){
            setData();
        }else {
            ImageLoader.loadImage(context, image, url);


            // Formatted the same way as the entity overload, for example "8.00" becomes "8"; a
            // non-numeric string throws NumberFormatException.
            tvPrices.setText(new BigDecimal(prices).stripTrailingZeros().toPlainString());
            layouts.setVisibility(VISIBLE);

            Glide.with(context).load(rankIcon)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(prank0);
            prank0.setVisibility(VISIBLE);
        }
    }
}
