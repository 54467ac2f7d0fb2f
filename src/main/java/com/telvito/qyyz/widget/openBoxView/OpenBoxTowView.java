/*
 * Two-slot counterpart of the three-slot view: it inflates its own layout and fills the product
 * image, rank icon and price for the first two entries of data, so the list needs at least two
 * entries. Only the second slot checks type "4", and only to swap its product image for a bundled
 * drawable; its rank icon and price are shown either way.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.dialog.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class OpenBoxTowView extends LinearLayout {
    public Context context;

    public OpenBoxTowView(Context context, ArrayList<OrderBoxEntity> data) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_open_bottom_tow, this);

        ImageView product1 = view.findViewById(R.id.iv_product_one);
        ImageLoader.loadImage(context, product1,data.get(0).getIcon());

        ImageView product2 = view.findViewById(R.id.iv_product_two);
        OrderBoxEntity entity = data.get(1);
        // 类型为"4"时显示默认图片
        Glide.with(context).load((entity.getType().equals("4")?R.drawable.box_beauty_image :data.get(1).getIcon())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(product2);

        ImageView head1= view.findViewById(R.id.iv_head_one_not_play);
        Glide.with(context).load(data.get(0).getRankIcon()).into(head1);
        ImageView head2 = view.findViewById(R.id.iv_head_two_not_play);
        Glide.with(context).load(data.get(1).getRankIcon()).into(head2);

        TextView money1 = view.findViewById(R.id.tv_money_one_not_play);
        TextView money2 = view.findViewById(R.id.tv_money_two_not_play);
        // Same formatting as the three-slot view, so 3.00 shows as 3.
        money1.setText(new BigDecimal(data.get(0).getPriceCash()).stripTrailingZeros().toPlainString());
        money2.setText(new BigDecimal(data.get(1).getPriceCash()).stripTrailingZeros().toPlainString());
    }
}
