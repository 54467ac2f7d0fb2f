/*
 * Lists discount coupons with a claim button. Each row shows the discount value for type "1", the
 * coupon name, and a date line whose source depends on whether the coupon can still be claimed.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.DiscountEntity;

import java.util.List;

import app.dialog.TextFormatter;

/**
 * 折扣券
 */
public class DiscountAdapter extends BaseQuickAdapter<DiscountEntity, BaseViewHolder> {

    public DiscountAdapter(int layoutId, @Nullable List<DiscountEntity> data) {
        super(layoutId, data);
        // Registers get_tv so the adapter's child-click listener receives taps on the claim
        // button.
        addChildClickViewIds(R.id.get_tv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DiscountEntity entity) {
        // Only type "1" writes discount_tv, and an empty value is shown as "0".
        if ("1".equals(entity.getDiscountType())) {
            String newPrice = entity.getDiscountVal();
            if (TextUtils.isEmpty(newPrice)) {
                newPrice = "0";
            }
            holder.setText(R.id.discount_tv, newPrice);
        }
        holder.setText(R.id.desc_tv, entity.getName());
        holder.getView(R.id.get_tv).setSelected(entity.isCanGet());
        // Claimable coupons show a claim deadline formatted from endDate. Other coupons show a
        // countdown from userEndDate. An empty date shows "已失效" in both cases.
        if (entity.isCanGet()) {
            String endDate = entity.getEndDate();
            if (TextUtils.isEmpty(endDate)) {
                holder.setText(R.id.time_tv, "已失效");
            } else {
                holder.setText(R.id.time_tv, TextFormatter.formatDate(endDate) + "前领取");
            }
        } else {
            String endDate = entity.getUserEndDate();
            if (TextUtils.isEmpty(endDate)) {
                holder.setText(R.id.time_tv, "已失效");
            } else {
                holder.setText(R.id.time_tv, "有效期：" + TextFormatter.formatCountdown(endDate));
            }
        }
    }
}
