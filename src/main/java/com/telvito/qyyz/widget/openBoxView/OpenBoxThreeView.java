/*
 * Fills a three-slot result layout from the first three entries of data, each slot showing a
 * product image, a rank icon and a price. Prices pass through BigDecimal so trailing zeros drop.
 * Only the third slot is special-cased: when its type is "4", its price row and rank icon are
 * hidden and a bundled drawable replaces its product image. The list must hold at least three
 * entries, or get(2) throws IndexOutOfBoundsException.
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

public class OpenBoxThreeView extends LinearLayout {

    public OpenBoxThreeView(Context context, ArrayList<OrderBoxEntity> data) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_open_bottom, this);
        ImageView product1 = view.findViewById(R.id.iv_product_one);
        ImageLoader.loadImage(context, product1,data.get(0).getIcon());
        ImageView head1 = view.findViewById(R.id.iv_head_one_not_play);
        ImageLoader.loadImage(context, head1,data.get(0).getRankIcon());
        TextView money1 = view.findViewById(R.id.tv_money_one_not_play);
        // stripTrailingZeros followed by toPlainString turns 12.50 into 12.5 and 10.00 into 10;
        // toPlainString keeps the stripped 10 from printing as 1E+1.
        money1.setText(new BigDecimal(data.get(0).getPriceCash()).stripTrailingZeros().toPlainString());

        ImageView product2 = view.findViewById(R.id.iv_product_two);
        ImageLoader.loadImage(context, product2,data.get(1).getIcon());
        ImageView head2 = view.findViewById(R.id.iv_head_two_not_play);
        ImageLoader.loadImage(context, head2,data.get(1).getRankIcon());
        TextView money2 = view.findViewById(R.id.tv_money_two_not_play);
        money2.setText(new BigDecimal(data.get(1).getPriceCash()).stripTrailingZeros().toPlainString());

        ImageView head3 = view.findViewById(R.id.iv_head_three_not_play);
        TextView money3 = view.findViewById(R.id.tv_money_three_not_play);
        OrderBoxEntity entity = data.get(2);
        // 类型为"4"时隐藏第三项的价格和头像，并显示默认图片
        if (entity.getType().equals("4")){
            view.findViewById(R.id.ll_three_not_play).setVisibility(GONE);
            view.findViewById(R.id.iv_head_three_not_play).setVisibility(GONE);
        }else {
            view.findViewById(R.id.ll_three_not_play).setVisibility(VISIBLE);
            view.findViewById(R.id.iv_head_three_not_play).setVisibility(VISIBLE);
            money3.setText(new BigDecimal(data.get(2).getPriceCash()).stripTrailingZeros().toPlainString());
            ImageLoader.loadImage(context, head3,data.get(2).getRankIcon());
        }
        ImageView product3 = view.findViewById(R.id.iv_product_three);
        // Both memory and disk caching are skipped, so the third image is requested anew every
        // time the view is built rather than reused from an earlier load.
        Glide.with(context).load((entity.getType().equals("4")?R.drawable.box_beauty_image :entity.getIcon())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(product3);

    }
}
