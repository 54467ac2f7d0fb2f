/*
 * Binds each level entry of a selection box into a list row. The level icon loads at 40dp
 * converted to pixels, and the display probability is shown with a percent sign.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.SelectBoxConfirmEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NoteTypeAdapter extends BaseQuickAdapter<SelectBoxConfirmEntity.LevelVoListDTO, BaseViewHolder> {
    public NoteTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, SelectBoxConfirmEntity.LevelVoListDTO item) {
        ImageLoader.loadImage(getContext(), holder.getView(R.id.ivType), item.getLevelIcon(), AutoSizeUtils.dp2px(getContext(), 40));
        // The probability is concatenated as given, so "12.5" shows as "12.5%".
        holder.setText(R.id.tvRate, item.getShowProbability() + "%");
    }
}
