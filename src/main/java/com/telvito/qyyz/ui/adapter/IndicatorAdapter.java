/*
 * Draws one indicator dot per box entity and marks the dot at `selectedPosition` as selected.
 * `setSelectedPosition` refreshes only the old and new positions rather than the whole list.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

public class IndicatorAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {
    /**
     * Starts at 0, so the first dot is selected before any call to `setSelectedPosition`.
     */
    public int selectedPosition;

    public IndicatorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BoxEntity item) {
        // Selection follows the holder's binding position, not the item, so the selected dot stays
        // fixed to an index.
        holder.getView(R.id.home_cl_selector_1).setSelected(selectedPosition == holder.getBindingAdapterPosition());
    }

    // 更新选择
    public void setSelectedPosition(int position) {
        // The old position is saved first so its dot can be redrawn as unselected; when old and
        // new positions match, that item is simply refreshed twice.
        int last = selectedPosition;
        selectedPosition = position;
        // 刷新指定位置的item
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
    }
}
