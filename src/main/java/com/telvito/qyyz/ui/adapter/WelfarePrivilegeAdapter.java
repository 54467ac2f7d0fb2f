package com.telvito.qyyz.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;

import java.util.List;

import app.dialog.ImageLoader;

/**
 * List of privilege awards. Awards the user owns get dark text, others grey.
 */
public class WelfarePrivilegeAdapter extends BaseQuickAdapter<WelfarePrivilegeEntity, BaseViewHolder> {

    public WelfarePrivilegeAdapter(List<WelfarePrivilegeEntity> data) {
        super(2131558687, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WelfarePrivilegeEntity item) {

        // A null or empty icon URL falls back to a local drawable. Setting an image in both
        // branches keeps a reused row from showing a previous image.
        if (!TextUtils.isEmpty(item.getAwardIcon())) {
            ImageLoader.loadImageResizedWithFlag(getContext(),(ImageView) holder.getView(2131362484),item.getAwardIcon(), SizeUtils.dp2px(35),SizeUtils.dp2px(35), true);
        } else {
            holder.setImageResource(2131362484,2131230832);
        }
        if (item.isMyAward()) {
            holder.setTextColor(2131362485, Color.parseColor("#1a1a1a"));
        } else {
            holder.setTextColor(2131362485,Color.parseColor("#999999"));
        }
        // A null name becomes "" so a reused row never keeps an earlier title.
        holder.setText(2131362485,TextUtils.isEmpty(item.getAwardName()) ? "" : item.getAwardName());
    }
}
