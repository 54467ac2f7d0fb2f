/*
 * Shows a mixed list of picture entries with two view types: type 0 uses one layout, and type 2
 * uses another that holds an image. Only type 2 rows are bound here, loading the picture URL with
 * Glide, cropped to fill and given rounded corners. Taps on the delete icon are reported through
 * the library's child-click listener.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.PicMultipleEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class PicMultipleAdapter extends BaseMultiItemQuickAdapter<PicMultipleEntity, BaseViewHolder> {
    public PicMultipleAdapter(@Nullable List<PicMultipleEntity> data) {
        super(data);
        // Item types must be 0 or 2; no layout is registered for any other value.
        addItemType(0, R.layout.item_pic_multiple);
        addItemType(2, R.layout.item_pic);
        addChildClickViewIds(R.id.ivDelete);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PicMultipleEntity item) {
        if (item.getItemType() == 2) {
            String picUrl = item.getPicUrl();
            // With an empty URL, nothing is loaded and a recycled ivPic is cleared of its picture.
            if (!TextUtils.isEmpty(picUrl)) {
                com.bumptech.glide.Glide.with(getContext())
                        .load(picUrl)
                        .transform(new CenterCrop(),new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 10)))
                        .placeholder(R.drawable.mall_goods_default_x2)
                        .error(R.drawable.mall_goods_default_x2)
                        .into((android.widget.ImageView) holder.getView(R.id.ivPic));
            } else {
                com.bumptech.glide.Glide.with(getContext()).clear((android.widget.ImageView) holder.getView(R.id.ivPic));
            }
        }
    }
}
