/*
 * Draws indicator dots for a goods banner, one per banner entry, and shows the dot at
 * selectedPosition as selected.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;

public class CircleAdapter extends BaseQuickAdapter<CommodityEntity.GoodsBannerVosDTO, BaseViewHolder> {

    /**
     * Starts at 0, so the first dot is selected before any call to setSelectedPosition.
     */
    public int selectedPosition = 0;

    public CircleAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, CommodityEntity.GoodsBannerVosDTO entity) {
        holder.getView(R.id.circle).setSelected(selectedPosition == getItemPosition(entity));
    }

    public void setSelectedPosition(int selectedPosition) {
        int old = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Redraws the old dot and the new dot so the highlight moves between them.
        notifyItemChanged(old);
        notifyItemChanged(this.selectedPosition);
    }
}
