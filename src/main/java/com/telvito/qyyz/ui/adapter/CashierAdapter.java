/*
 * Lists payment methods on a checkout screen and tracks which one is chosen. setNewInstance picks
 * the default entry when data arrives. setSelectedPosition moves the choice and redraws the
 * affected rows. convert marks a row checked when its position equals selectedPosition. A freight
 * amount set through setFreight is shown on every row.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PaymentEntity;

import java.util.List;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 收银台
 */
public class CashierAdapter extends BaseQuickAdapter<PaymentEntity, BaseViewHolder> {

    /**
     * -1 means no payment method is selected. setNewInstance sets it to the first entry whose
     * isDefault is "Y", or -1 when there is none.
     */
    public int selectedPosition = -1;
    /**
     * Freight text shown on each row, where null or empty shows nothing. setFreight does not
     * redraw anything, so rows already on screen keep their old text until they are bound again.
     */
    public String freight;

    public CashierAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PaymentEntity entity) {
        ImageLoader.loadScaled(
                getContext(),
                holder.getView(R.id.payment_iv),
                entity.getCssClass(),
                AutoSizeUtils.dp2px(getContext(), 22)
        );
        holder.setText(R.id.payment_name_tv, entity.getDictLabelValue());
        // The position is looked up from the item itself, so a row is checked only while
        // selectedPosition equals that entry's index in the data.
        holder.getView(R.id.payment_checked_iv).setSelected(getItemPosition(entity) == selectedPosition);

        if (TextUtils.isEmpty(freight)) {
            holder.setText(R.id.back_price_tv, "");
        } else {
            // For example, freight "12" gives "运费12元".
            holder.setText(R.id.back_price_tv, "运费" + freight + "元");
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Choosing the row that is already selected returns early and redraws nothing.
        if (this.selectedPosition == selectedPosition) return;
        int old = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the previous row and the new row are redrawn so the check mark moves from one to
        // the other.
        notifyItemChanged(old);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public void setNewInstance(@Nullable List<PaymentEntity> list) {
        // The first entry with isDefault "Y" (any case) becomes selected, or none when no entry is
        // marked. Each entry's isDefault must be non-null here.
        if (CollectionUtils.isNotEmpty(list)) {
            selectedPosition = -1;
            for (int i = 0; i<list.size(); i++) {
                if (list.get(i).getIsDefault().equalsIgnoreCase("Y")) {
                    selectedPosition = i;
                    break;
                }
            }
        } else {
            selectedPosition = -1;
        }
        super.setNewInstance(list);
    }
}
