/*
 * Shows a list of areas, one row per AreaEntity, by writing each entry's name into the
 * area_name_tv view of the row layout passed to the constructor.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.AreaEntity;

/**
 * 区域数据适配器
 */
public class AreaAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {

    public AreaAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, AreaEntity entity) {
        holder.setText(R.id.area_name_tv, entity.getName());
    }
}
