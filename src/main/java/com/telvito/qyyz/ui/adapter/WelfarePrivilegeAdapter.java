/*
 * Lists welfare privileges in a fixed row layout, each with an icon and a name whose colour marks
 * whether the privilege is the user's own.
 */
package com.telvito.qyyz.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;

import java.util.List;

import app.dialog.ImageLoader;

public class WelfarePrivilegeAdapter extends BaseQuickAdapter<WelfarePrivilegeEntity, BaseViewHolder> {

    public WelfarePrivilegeAdapter(List<WelfarePrivilegeEntity> data) {
        super(R.layout.item_welfare_privilege, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WelfarePrivilegeEntity item) {

        // Remote icons are loaded at 35×35 dp with the extra flag set true. A null or empty URL
        // falls back to the bundled default drawable, which is set explicitly so a reused row does
        // not keep an earlier image.
        if (!TextUtils.isEmpty(item.getAwardIcon())) {
            ImageLoader.loadImageResizedWithFlag(getContext(),holder.getView(R.id.iv_privilege_icon),item.getAwardIcon(), SizeUtils.dp2px(35),SizeUtils.dp2px(35), true);
        } else {
            holder.setImageResource(R.id.iv_privilege_icon,R.drawable.ic_privilege_default);
        }
        // Dark text marks the user's own award and gray marks the rest. Both branches set the
        // colour because rows are reused.
        if (item.isMyAward()) {
            holder.setTextColor(R.id.tv_privilege_name, Color.parseColor("#1a1a1a"));
        } else {
            holder.setTextColor(R.id.tv_privilege_name,Color.parseColor("#999999"));
        }
        // A null or empty name is shown as empty text.
        holder.setText(R.id.tv_privilege_name,TextUtils.isEmpty(item.getAwardName()) ? "" : item.getAwardName());
    }
}
