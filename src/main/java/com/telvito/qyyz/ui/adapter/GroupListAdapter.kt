/*
 * Binds each MhGroupActivityVo to an item_group_list row, filling the date, box name, group
 * number, member count, the order price next to a struck-through box price, and the Glide-loaded
 * box icon. The state block depends on groupType and the countdown text. Only a group whose
 * groupType is "1" and whose countdown is not "已失效" shows a live timer. Every other row shows
 * "拼团结束", a gray "已开奖" label and a zeroed timer. Tapping the row opens the group room for the
 * item's roomNo through AppNavigator.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.MhGroupActivityVo
import app.dialog.TextFormatter

class GroupListAdapter :
    BaseQuickAdapter<MhGroupActivityVo, BaseViewHolder>(R.layout.item_group_list, null) {
    override fun convert(holder: BaseViewHolder, item: MhGroupActivityVo) {
        holder.setText(R.id.mGroupCreateDateText, item.createDate)
        holder.setText(R.id.mGroupBoxName, item.boxName)
        holder.setText(R.id.mGroupNoText, item.groupNo)
        // userCount is dropped into the template, so a userCount of 5 shows "5人团".
        holder.setText(R.id.mGroupCountText, String.format("%s人团", item.userCount))
        holder.setText(R.id.mPriceText, context.getString(R.string.openPrice, item.orderPrice))
        holder.setText(R.id.mOldPriceText, context.getString(R.string.openPrice, item.boxPrice))
        holder.getView<TextView>(R.id.mOldPriceText).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        Glide.with(context).load(item.boxIcon).into(holder.getView<ImageView>(R.id.mBoxImg))
        holder.getView<View>(R.id.layout).setOnClickListener { view: View? ->
            openGroupRoom(view, item)
        }
        // With the literal on the left, a null groupType compares false and the row takes the
        // ended branch.
        if ("1" == item.groupType) {
            holder.setText(R.id.mGroupStateText, "拼团中")
            holder.setText(R.id.mRoomDetailText, "详情").setTextColor(
                R.id.mRoomDetailText,
                context.resources.getColor(R.color.themeColor)
            )
            // The countdown is computed only when the row is bound, so the timer text changes only
            // when the row is rebound.
            val timeDown = TextFormatter.formatCountdown(item.finishTime)
            if ("已失效" == timeDown) {
                item.groupType = "1"
                holder.setText(R.id.mGroupStateText, "拼团结束")
                holder.setText(R.id.mRoomDetailText, "已开奖").setTextColor(
                    R.id.mRoomDetailText,
                    context.resources.getColor(R.color.gray2)
                )
                holder.setText(R.id.mEndTimeText, "00:00:00")
            } else {
                holder.setText(R.id.mEndTimeText, timeDown)
            }
        } else {
            holder.setText(R.id.mGroupStateText, "拼团结束")
            holder.setText(R.id.mRoomDetailText, "已开奖").setTextColor(
                R.id.mRoomDetailText,
                context.resources.getColor(R.color.gray2)
            )
            holder.setText(R.id.mEndTimeText, "00:00:00")
        }
    }

    private fun openGroupRoom(view : View? , item: MhGroupActivityVo)
    {
        // The adapter context must be an Activity or this cast throws. An empty string is passed
        // as the third argument.
        AppNavigator.startGroupRoom(context as Activity, item.roomNo, "")
    }
}
