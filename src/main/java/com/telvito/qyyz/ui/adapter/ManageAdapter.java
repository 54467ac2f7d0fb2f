/*
 * Lists saved contact addresses with name, phone, a default marker and the full address. It
 * registers the edit icon for child clicks so the host can react to edit taps.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.ManageEntity;

public class ManageAdapter extends BaseQuickAdapter<ManageEntity, BaseViewHolder> {

    public ManageAdapter(int layoutResId) {
        super(layoutResId);
        // Registering the edit icon id here routes its taps to the adapter's child-click listener.
        addChildClickViewIds(R.id.manage_item_iv_edit);
    }

    @Override
    public void convert(BaseViewHolder holder, ManageEntity item) {
        holder.setText(R.id.manage_item_tv_name, item.getContacts());
        holder.setText(R.id.manage_item_tv_phone, item.getPhone());
        // The default label shows only when `isDefault` is exactly "1".
        holder.setVisible(R.id.manage_item_tv_default,"1".equals(item.getIsDefault()));
        // Province, city, area and detail address are joined with no separator; Java string
        // concatenation turns any null part into the text "null".
        holder.setText(R.id.manage_item_tv_address, item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getAddress());
    }
}
