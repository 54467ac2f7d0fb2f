/*
 * Builds the option cards for opening a box a given number of times, all sharing one unit price
 * passed at construction. Each card gets a label and background chosen by its times value, an
 * optional discount tag and an optional official ticket that animates the card. The total is
 * computed with BigDecimal as times multiplied by the unit price, less any discount. When a ticket
 * is present, the main price comes from a separate daily price, and the discounted total moves to
 * the secondary line.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;

import java.math.BigDecimal;
import java.util.List;

import app.dialog.TextFormatter;

public class ProviderAdapter extends BaseQuickAdapter<HomeBoxParamsEntity, BaseViewHolder> {
    /**
     * Shared by every card; when it is empty or null, every total shows as a dash.
     */
    public final String unitPrice;

    public ProviderAdapter(int layoutResId, @Nullable List<HomeBoxParamsEntity> data, String unitPrice) {
        super(layoutResId, data);
        this.unitPrice = unitPrice;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeBoxParamsEntity item) {
        if (TextUtils.isEmpty(item.getDiscount())) {
            holder.setVisible(R.id.tvLeftDerate, false);
            holder.setText(R.id.tvLeftDerateText, "");
        } else {
            holder.setVisible(R.id.tvLeftDerate, true);
            holder.setText(R.id.tvLeftDerateText, "优惠" + item.getDiscount() + "元");

        }
        // INVISIBLE rather than GONE keeps the ticket's space in the layout when there is no
        // ticket.
        holder.getView(R.id.tvOfficialTicket).setVisibility(TextUtils.isEmpty(item.getPayOfficial()) ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getPayOfficial())) {
            holder.setText(R.id.tvOfficialTicket, item.getPayOfficial());
            anim.ViewAnimUtils.play(holder.getView(R.id.tvOpenGoods), 800);
            anim.ViewAnimUtils.play(holder.getView(R.id.ivProviderBox), 800);
            // A ticket hides the discount tag even when a discount is set, overriding the earlier
            // branch.
            holder.setVisible(R.id.tvLeftDerate, false);
        }
        // Only the values 1, 2, 3, 5 and 10 match. Any other value leaves the label and background
        // from the layout or an earlier bind.
        switch (item.getTimes()) {
            case "1":
                holder.setText(R.id.tvOpenGoods, "一发入魂");
                holder.setBackgroundResource(R.id.llOpenWay, R.drawable.shape_circle_type_1);
                break;
            case "2":
                holder.setText(R.id.tvOpenGoods, "欧气二连");
                holder.setBackgroundResource(R.id.llOpenWay, R.drawable.shape_circle_type_3);
                break;
            case "3":
                holder.setText(R.id.tvOpenGoods, "畅快三连");
                holder.setBackgroundResource(R.id.llOpenWay, R.drawable.shape_circle_type_2);
                break;
            case "5":
                holder.setText(R.id.tvOpenGoods, "霸气五连");
                holder.setBackgroundResource(R.id.llOpenWay, R.drawable.shape_circle_type_4);
                break;
            case "10":
                holder.setText(R.id.tvOpenGoods, "绝世十连");
                holder.setBackgroundResource(R.id.llOpenWay, R.drawable.shape_circle_type_5);
                break;

        }
        if (TextUtils.isEmpty(unitPrice)) {
            holder.setText(R.id.tvTotalPrice, "-");
        } else {
            try {
                if (TextUtils.isEmpty(item.getDiscount())) {
                    // Example: times "3" and unit price "9.9" give 29.7, formatted to two
                    // decimals; the secondary price line is hidden and cleared.
                    holder.setText(R.id.tvTotalPrice, TextFormatter.formatScale(new BigDecimal(item.getTimes()).multiply(new BigDecimal(unitPrice)).toString(), 2));
                    holder.setGone(R.id.tvDerateNum, true);
                    holder.setText(R.id.tvDerateNum, "");
                } else {
                    // With discount "5", the same card totals 29.7 minus 5, that is 24.7, and the
                    // secondary line shows the undiscounted 29.7 struck through.
                    holder.setText(R.id.tvTotalPrice, TextFormatter.formatScale(new BigDecimal(item.getTimes()).multiply(new BigDecimal(unitPrice))
                            .subtract(new BigDecimal(item.getDiscount())).toString(), 2));
                    holder.setVisible(R.id.tvDerateNum, true);

                    if (TextUtils.isEmpty(item.getPayOfficial())) {
                        holder.setText(R.id.tvDerateNum, TextFormatter.applyStrikethrough("￥" + TextFormatter.formatScale(new BigDecimal(item.getTimes()).multiply(new BigDecimal(unitPrice)).toString(),2)));
                    } else {
                        // Here the main price is replaced by the daily price, and the secondary
                        // line shows the discounted 24.7 of the example above without a
                        // strikethrough.
                        holder.setText(R.id.tvTotalPrice, TextFormatter.formatScale(item.getDaydayOpenBoxPrice(), 2));
                        holder.setText(R.id.tvDerateNum, "￥" + TextFormatter.formatScale(new BigDecimal(item.getTimes()).multiply(new BigDecimal(unitPrice))
                                .subtract(new BigDecimal(item.getDiscount())).toString(), 2));
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }
}
