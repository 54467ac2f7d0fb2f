/*
 * Renders the values of one goods attribute as selectable chips. Selection state lives in the
 * shared attribute key's target id rather than in the adapter. A value whose id equals that target
 * id is drawn selected, in the app color. `selectItem` writes a new target id into the key and
 * rebinds every chip.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;

import java.util.List;

public class NestedAdapter extends BaseQuickAdapter<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO, BaseViewHolder> {
    /**
     * Holds the current selection as its target id; `convert` reads it and `selectItem` writes to
     * it.
     */
    public CommodityEntity.GoodsAttrKeyVosDTO attrKey;

    public NestedAdapter(int layoutResId, List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> data, CommodityEntity.GoodsAttrKeyVosDTO attrKey) {
        super(layoutResId, data);
        this.attrKey = attrKey;
    }

    @Override
    public void convert(BaseViewHolder holder, CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO item) {
        holder.setText(R.id.nested_item_tv_name, item.getAttrValue());
        // The same id comparison drives both the selected state and the text color below, so the
        // two always agree.
        holder.getView(R.id.nested_item_tv_name).setSelected(item.getId() == attrKey.getTargetId());
        holder.setTextColor(R.id.nested_item_tv_name, ContextCompat.getColor(getContext(), item.getId() == attrKey.getTargetId() ? R.color.appColor : R.color.textColor_2));
    }

    public void setAttrKey(CommodityEntity.GoodsAttrKeyVosDTO attrKey) {
        // Replaces the key without rebinding; visible chips update on their next bind.
        this.attrKey = attrKey;
    }

    // 选择item
    public void selectItem(int index) {
        // `index` must be a valid data position for `getItem`. The whole list is rebound because
        // both the previously selected chip and the new one must be redrawn.
        attrKey.setTargetId(getItem(index).getId());
        notifyDataSetChanged();
    }
}
