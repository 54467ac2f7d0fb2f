/*
 * Lists draw entries with a claim button. Type "1" rows are blind boxes with a red background, an
 * icon and a price. Type "2" rows use a white background with the icon and price unit hidden.
 * Every row then sets the claim button's selected state and shows a validity countdown.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.DrawEntity;

import java.util.List;

import app.dialog.ImageLoader;
import app.dialog.TextFormatter;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DrawAdapter extends BaseQuickAdapter<DrawEntity, BaseViewHolder> {

    public DrawAdapter(int layoutId, @Nullable List<DrawEntity> data) {
        super(layoutId, data);
        // Registers get_tv so the adapter's child-click listener receives taps on the claim
        // button.
        addChildClickViewIds(R.id.get_tv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DrawEntity entity) {
        String type = entity.getType();
        if ("1".equals(type)) { //盲盒
            holder.setBackgroundResource(R.id.coupon_root, R.drawable.bg_shape_coupon_red);

            // These views are made visible again here because a recycled row may have had them
            // hidden by the type "2" branch.
            holder.setVisible(R.id.image_iv, true);
            holder.setVisible(R.id.price_unit_tv, true);
            ImageLoader.loadScaled(
                    getContext(),
                    holder.getView(R.id.image_iv),
                    entity.getBoxIcon(),
                    AutoSizeUtils.dp2px(getContext(), 30)
            );
            holder.setText(R.id.draw_name_tv, entity.getName());
            holder.setText(R.id.price_tv, entity.getBoxPrice());
        } else if ("2".equals(type)) {
            holder.setBackgroundResource(R.id.coupon_root, R.drawable.bg_shape_coupon_white);
            // setGone removes these views from the layout, and the price text is cleared so a
            // price left over from a recycled blind-box row does not remain.
            holder.setGone(R.id.image_iv, true);
            holder.setGone(R.id.price_unit_tv, true);
            holder.setText(R.id.draw_name_tv, entity.getName());
            holder.setText(R.id.price_tv, "");
        }

        holder.getView(R.id.get_tv).setSelected(entity.isCanGet());
        // Both branches show a "有效期：" countdown and differ only in the date they use: endDate
        // while claimable, userEndDate otherwise. Each shows "已失效" when its date is empty.
        if (entity.isCanGet()) {
            String endDate = entity.getEndDate();
            if (TextUtils.isEmpty(endDate)) {
                holder.setText(R.id.valid_time_tv, "已失效");
            } else {
                holder.setText(R.id.valid_time_tv, "有效期：" + TextFormatter.formatCountdown(endDate));
            }
        } else {
            String endDate = entity.getUserEndDate();
            if (TextUtils.isEmpty(endDate)) {
                holder.setText(R.id.valid_time_tv, "已失效");
            } else {
                holder.setText(R.id.valid_time_tv, "有效期：" + TextFormatter.formatCountdown(endDate));
            }
        }
    }
}
