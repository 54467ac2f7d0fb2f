/*
 * Binds match or article cards with a banner image, title, description and a date range. The date
 * range's placement depends on `showNotice`: "1" shows a label and writes the range into the
 * second date view, while "2" shows the range in the main date view. Any other value leaves those
 * views as they were last bound.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.MatchEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MatchAdapter extends BaseQuickAdapter<MatchEntity, BaseViewHolder> {

    public MatchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchEntity item) {
        // The banner is requested at 343 by 140 dp, each converted to pixels.
        ImageLoader.loadImageWithDimensions(getContext(), holder.getView(R.id.iv_icon), item.getBanner(), AutoSizeUtils.dp2px(getContext(), 343), AutoSizeUtils.dp2px(getContext(), 140));

        holder.setText(R.id.match_item_tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getArticDescribe());

        String showNotice = item.getShowNotice();
        if ("1".equals(showNotice)) {
            // For "1" the main date view is gone, and the range goes into `match_item_tv_date_1`
            // next to the label.
            holder.setGone(R.id.match_item_tv_date, true);
            holder.setVisible(R.id.match_item_tv_label, true);
            holder.setText(R.id.match_item_tv_date_1, item.getStartDate() + "-" + item.getEndDate());
        } else if ("2".equals(showNotice)) {
            // For "2" the label is gone, and the range goes into the main date view.
            holder.setVisible(R.id.match_item_tv_date, true);
            holder.setGone(R.id.match_item_tv_label, true);
            holder.setText(R.id.match_item_tv_date, item.getStartDate() + "-" + item.getEndDate());
        }
    }
}
