/*
 * Lists the daily activity rewards in a dialog. Each row shows the entry's image, title with
 * count, remark, and an action button whose label and enabled state follow the entry's status. A
 * row with status "2" also looks at all loaded entries to decide its label.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.widget.StyleTextView;

import java.util.List;

import app.dialog.ImageLoader;

public class DialogDailyActivityAwardAdapter extends BaseQuickAdapter<DailyActivityAwardEntity.ListBean, DialogDailyActivityAwardAdapter.AwardHolder> {

    public DialogDailyActivityAwardAdapter() {
        super(R.layout.layout_item_daily_activity_award);
    }

    @Override
    public void convert(@NonNull AwardHolder holder, DailyActivityAwardEntity.ListBean item) {
        ImageLoader.load(getContext(), holder.icon, item.getImg());

        // For example, title "金币" with count 5 is formatted as "金币x5".
        holder.title.setFormatText("%sx%s", item.getTitle(), item.getCount());
        holder.title.setFixText(item.getTitle());
        holder.remark.setText(item.getRemark());
        // The status is compared as a string, and a null status throws NullPointerException in the
        // switch.
        switch (item.getStatus()) {
            case "0":
                holder.actionButton.setEnabled(true);
                holder.actionButton.setText("查看");
                break;
            case "1":
                holder.actionButton.setEnabled(true);
                holder.actionButton.setText("领取");
                break;
            case "2":
                // The button is disabled either way. It reads "明日\n再来" on two lines when any
                // loaded entry still has status "0", and "领取" otherwise, so its text depends on
                // the whole list and not just this entry.
                boolean isAll = false;
                for (DailyActivityAwardEntity.ListBean listBean : getData()) {
                    if (listBean.getStatus().equals("0")) {
                        isAll = true;
                        break;
                    }
                }
                holder.actionButton.setEnabled(false);

                holder.actionButton.setText(isAll ? "明日\n再来" : "领取");
                break;
        }
    }

    @Override
    public void setNewInstance(@Nullable List<DailyActivityAwardEntity.ListBean> list) {
        super.setNewInstance(list);
    }

    /**
     * Looks up its four views once when created, so convert reads them as fields instead of
     * searching the row each time.
     */
    public static class AwardHolder extends BaseViewHolder {

        public ImageView icon;
        public StyleTextView title;
        public StyleTextView remark;
        public Button actionButton;

        public AwardHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            remark = view.findViewById(R.id.remark);
            actionButton = view.findViewById(R.id.action_button);
        }
    }
}
