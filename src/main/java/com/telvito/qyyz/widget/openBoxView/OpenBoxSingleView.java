/*
 * Shows one opened item with its image, rank icon, name and price, plus a stock button that
 * setButton reveals with a given typeface. Every constructor runs initView to inflate
 * view_singlebox and look up its child views, so the fields are ready before setData or setButton
 * is called.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvito.qyyz.R;

import java.math.BigDecimal;

import app.dialog.ImageLoader;

public class OpenBoxSingleView extends LinearLayout {

    public Context context;
    public TextView price, goodsName, myStock;

    public ImageView shopImage, rankIcon;

    public OpenBoxSingleView(Context context) {
        super(context);

        initView(context);

    }

    /**
     * The context is kept because setData later casts it to Activity for image loading.
     */
    public void initView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_singlebox, this);
        shopImage = inflate.findViewById(R.id.shopImage);
        rankIcon = inflate.findViewById(R.id.rankIcon);
        goodsName = inflate.findViewById(R.id.goodsName);
        myStock = inflate.findViewById(R.id.myStock);
        price = inflate.findViewById(R.id.price);
    }

    /**
     * Until this is called, the stock button keeps whatever visibility the layout gives it.
     */
    public void setButton(Typeface typeface) {
        myStock.setVisibility(VISIBLE);
        myStock.setTypeface(typeface);
    }

    public OpenBoxSingleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBoxSingleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBoxSingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * The context must be an Activity, because it is cast for both image loads; any other context
     * throws ClassCastException.
     */
    public void setData(String shopImageUrl, String rankIconUrl, String goodsNameStr, String priceStr) {
        goodsName.setText(goodsNameStr);
        ImageLoader.loadImage((Activity) context, shopImage, shopImageUrl);
        ImageLoader.loadImage((Activity) context, rankIcon, rankIconUrl);

        // The price drops trailing zeros, so "3.50" shows as "3.5". A null or non-numeric string
        // throws.
        price.setText(new BigDecimal(priceStr).stripTrailingZeros().toPlainString());
    }
}
