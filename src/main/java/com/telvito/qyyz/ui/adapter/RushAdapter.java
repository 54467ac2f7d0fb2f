/*
 * Binds flash-sale rows: box icon, per-user purchase limit, box name, a styled price line and a
 * stock status with a progress bar. The price line shows the sale price after a smaller ￥, then
 * the regular box price shrunk, struck through and coloured red. The bar view vBg is sized from
 * the share of stock left. It animates from zero the first time an entry is bound, and a flag kept
 * on the entity makes later binds set the width directly.
 */
package com.telvito.qyyz.ui.adapter;

import android.animation.ObjectAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.widget.WrapperView;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RushAdapter extends BaseQuickAdapter<RushEntity, BaseViewHolder> {

    public RushAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RushEntity item) {
        ImageLoader.loadImageSized(getContext(), holder.getView(R.id.ivGoodIcon), item.getBoxIcon(), AutoSizeUtils.dp2px(getContext(), 102), AutoSizeUtils.dp2px(getContext(), 82));
        holder.setText(R.id.tvLimit, "每人限购" + item.getUserLimitCount() + "件");
        holder.setText(R.id.tvBoxName, item.getBoxName());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("￥");
        // The span covers only the first ￥. INCLUSIVE_EXCLUSIVE does not extend it to text
        // appended after its end, so the sale price keeps full size.
        builder.setSpan(new RelativeSizeSpan(.6f), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String seckillPrice = item.getSeckillPrice();
        if (!TextUtils.isEmpty(seckillPrice)) {
            builder.append(seckillPrice);
        }
        builder.append(" ");
        // start marks where the second price begins, just after the separating space. Example:
        // sale "9.9" and box "19.9" give "￥9.9 ￥19.9", with start at 5 and the three spans below
        // covering "￥19.9".
        int start = builder.length();
        builder.append("￥");
        String boxPrice = item.getBoxPrice();
        if (!TextUtils.isEmpty(boxPrice)) {
            builder.append(boxPrice);
        }
        builder.setSpan(new RelativeSizeSpan(.5f), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StrikethroughSpan(), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red1)), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tvRushPrice, builder);
        String salesStatus = item.getSalesStatus();
        View vBg = holder.getView(R.id.vBg);
        // Status "0" shows the same label as an empty stock and collapses the bar to zero width. A
        // status other than 0, 1 and 2 changes neither the status text nor the bar.
        if ("0".equals(salesStatus)) {
            holder.setGone(R.id.ivIcon, true);
            holder.setText(R.id.tvStatus, "被抢光啦");
            ViewGroup.LayoutParams params = vBg.getLayoutParams();
            params.width = 0;
            vBg.setLayoutParams(params);
        } else if ("1".equals(salesStatus)) {
            int currentCount = item.getCurrentCount();
            if (currentCount <= 0) {
                holder.setGone(R.id.ivIcon, true);
                holder.setText(R.id.tvStatus, "被抢光啦");
            } else {
                holder.setVisible(R.id.ivIcon, true);
                holder.setText(R.id.tvStatus, "仅剩" + currentCount + "件");
            }
            int count = item.getCount();
            // The bar is resized only when count is positive and not below the remaining stock,
            // which keeps the ratio between 0 and 1; otherwise vBg keeps its previous width.
            // Example: 25 of 100 left gives 0.25 of the 100dp full width.
            if (count > 0 && count >= currentCount) {
                float ratio = currentCount * 1.0f / count;
                float width = AutoSizeUtils.dp2px(getContext(), 100) * ratio;
                // The flag lives on the entity, so rebinding the same entry while scrolling sets
                // the width without replaying the 300ms animation.
                if (!item.isAnimated()) {
                    item.setAnimated(true);
                    ObjectAnimator animator = ObjectAnimator.ofInt(new WrapperView(vBg), "width", 0, (int) width);
                    animator.setDuration(300);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                } else {
                    ViewGroup.LayoutParams params = vBg.getLayoutParams();
                    params.width = (int) width;
                    vBg.setLayoutParams(params);
                }
            }
        } else if ("2".equals(salesStatus)) {
            holder.setGone(R.id.ivIcon, true);
            holder.setText(R.id.tvStatus, "限量" + item.getCount() + "件");
            ViewGroup.LayoutParams params = vBg.getLayoutParams();
            // Status "2" shows the full quantity and a full-width bar.
            params.width = AutoSizeUtils.dp2px(getContext(), 100);
            vBg.setLayoutParams(params);
        }
    }
}
