/*
 * Binds blind-box entries to list rows and loads two images into each row: the box icon and the
 * product picture, each requested at a fixed size converted from dp to pixels.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 盲盒
 */
public class BoxAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {

    public BoxAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, BoxEntity entity) {
        // The icon is requested at 250 by 200 dp, converted with AutoSizeUtils into pixels for the
        // current display.
        ImageLoader.loadResized(
                getContext(),
                holder.getView(R.id.image_iv),
                entity.getIcon(),
                AutoSizeUtils.dp2px(getContext(), 250),
                AutoSizeUtils.dp2px(getContext(), 200),
                true
        );
        // The product image uses its own 300 by 187 dp size in the image_bottom_iv view.
        ImageLoader.loadResized(
                getContext(),
                holder.getView(R.id.image_bottom_iv),
                entity.getProductImg(),
                AutoSizeUtils.dp2px(getContext(), 300),
                AutoSizeUtils.dp2px(getContext(), 187),
                true
        );
    }
}
