/*
 * Renders the members of a group booking as avatar tiles. A null entry in the data is drawn as an
 * empty "add member" slot. For a real member the tile shows avatar, name, a leader badge when
 * `isLeader` is "1", and an award icon. The award icon appears only when `awardHidden` is false
 * and the member's award flag is "1". The `activated` flag is applied to the leader badge's
 * activated state on every bind.
 */
package com.telvito.qyyz.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.dialog.ImageLoader;

public class GroupBookingPeopleAdapter extends BaseQuickAdapter<GroupBookingDetailEntity.ListBean, GroupBookingPeopleAdapter.PeopleHolder> {
    /**
     * Copied into the leader badge's activated state on each bind; `setActivated` does not rebind,
     * so rows already on screen keep the old state until rebound.
     */
    public boolean activated;
    /**
     * Starts true, so award icons stay hidden until `setAwardHidden(false)` is called.
     */
    public boolean awardHidden = true;

    public GroupBookingPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull PeopleHolder holder, GroupBookingDetailEntity.ListBean item) {
        holder.leaderBadge.setActivated(activated);
        // Null items are allowed in the list and mean an open seat. That branch resets every view
        // so a recycled member tile loses its name and badges.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getHeaderUrl())) {
                ImageLoader.loadAvatar(getContext(), holder.avatar, item.getHeaderUrl());
            } else {
                holder.avatar.setImageResource(R.drawable.head_img);
            }
            // A null or empty login name is shown as a single space rather than an empty string.
            holder.name.setText(TextUtils.isEmpty(item.getUserLoginName()) ? " " : item.getUserLoginName());

            holder.leaderBadge.setVisibility("1".equals(item.getIsLeader()) ? View.VISIBLE : View.GONE);

            if (!awardHidden) {
                holder.awardIcon.setVisibility("1".equals(item.getIsGetAward()) ? View.VISIBLE : View.GONE);
            } else {
                holder.awardIcon.setVisibility(View.GONE);
            }
        } else {
            holder.avatar.setImageResource(R.drawable.add_member_ico);
            holder.name.setText("");
            holder.leaderBadge.setVisibility(View.GONE);
            holder.awardIcon.setVisibility(View.GONE);
        }
    }

    // 更新奖励状态
    @SuppressLint("NotifyDataSetChanged")
    public void setAwardHidden(boolean awardHidden) {
        this.awardHidden = awardHidden;
        // Rebinds every row so award icons appear or disappear immediately.
        super.notifyDataSetChanged();
    }

    public void setActivated(boolean activated) {
        // Only stores the flag; it takes effect on the next bind of each row.
        this.activated = activated;
    }

    @Override
    public void setNewInstance(@Nullable List<GroupBookingDetailEntity.ListBean> list) {
        super.setNewInstance(list);
    }

    public class PeopleHolder extends BaseViewHolder {
        public ShapeableImageView avatar;
        public TextView name;
        public ImageView awardIcon;
        public ConstraintLayout leaderBadge;

        public PeopleHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.sdv_avatar);
            leaderBadge = itemView.findViewById(R.id.gb_people_item_cl_leader_badge);
            awardIcon = itemView.findViewById(R.id.iv_award_icon);
            name = itemView.findViewById(R.id.gb_people_item_tv_name);
        }
    }
}
