/*
 * Binds box entries to rows that show only the box name in the tvName text view, using a layout
 * resource supplied by the caller.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

public class ShowAdapter extends BaseQuickAdapter<BoxEntity,BaseViewHolder> {
    public ShowAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    public void convert(@NonNull BaseViewHolder holder, BoxEntity item) {
        holder.setText(R.id.tvName,item.getName());
    }
}
