/*
 * Renders coupon rows for one status chosen at construction, so every row in an adapter shares the
 * same look. Unused coupons get an enabled row and a "立即使用" label. Used or expired coupons get a
 * disabled row with a grey label. showButton controls whether the use label and icon appear, and
 * coupons of discount type "1" also show their value.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CouponEntity;

import java.math.BigDecimal;

/**
 * 优惠券
 */
public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    // 状态 0-已使用 1-未使用 2-已过期
    public final int status;

    /**
     * Overwritten by the constructor; setShowButton can change it later, and only rows bound
     * afterwards pick up the new value.
     */
    public boolean showButton = true;

    public CouponAdapter(int layoutId, int status, boolean showButton) {
        super(layoutId);
        this.status = status;
        this.showButton = showButton;
    }

    @Override
    public void convert(BaseViewHolder holder, CouponEntity entity) {
        holder.setEnabled(R.id.root, status == 1);
        holder.setText(R.id.name_tv, entity.getCouponName());
        holder.setText(R.id.time_tv, "有效期至 " + entity.getEndDate());
        if (status == 1) {
            holder.setVisible(R.id.use_iv, showButton);
            holder.setText(R.id.use_tv, "立即使用");
            holder.setTextColor(R.id.use_tv, ContextCompat.getColor(getContext(), R.color.black_1));
        } else {
            holder.setVisible(R.id.use_iv, false);
            holder.setTextColor(R.id.use_tv, ContextCompat.getColor(getContext(), R.color.gray_3));
            if (status == 0) {
                holder.setText(R.id.use_tv, "已使用");
            } else if (status == 2) {
                holder.setText(R.id.use_tv, "已过期");
            }
        }

        // Runs after the status branch, so a false showButton hides the use label even for unused
        // coupons.
        holder.setGone(R.id.use_tv, !showButton);

        // Only discount type "1" writes the price and its text size; other types clear the price a
        // recycled row may still show. An empty value is shown as "0".
        if ("1".equals(entity.getDiscountType())) {
            String newPrice = entity.getDiscountVal();
            if (TextUtils.isEmpty(newPrice)) {
                newPrice = "0";
            }
            // Normalises the value: "10.50" becomes "10.5", and "20.00" strips to 2E+1, which
            // toPlainString writes as "20". A non-numeric value throws NumberFormatException.
            String price = new BigDecimal(newPrice).stripTrailingZeros().toPlainString();
            TextView priceTv = holder.getView(R.id.price);
            // The text size comes from the entity and is applied in sp.
            priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, entity.getTextSize());
            priceTv.setText(price);
        } else {
            holder.setText(R.id.price, "");
        }
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }
}
