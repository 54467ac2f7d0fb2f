/*
 * Binds member card rows. Type 2 cards get a VIP background and image, and every other type gets
 * the black card background with the box icon. Status 1 cards are usable: their go button forwards
 * the item to onItemClick. Any other status shows disabled art, with the index field choosing the
 * disabled icon, and only the end date.
 */
package com.telvito.qyyz.ui.adapter

import android.annotation.SuppressLint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MyCardEntity
import app.dialog.ImageLoader
import app.dialog.TextFormatter

class CardAdapter(var index: String, var onItemClick: (MyCardEntity) -> Unit) :
    BaseQuickAdapter<MyCardEntity, BaseViewHolder>(R.layout.item_black_card) {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: MyCardEntity) {
        val layout = holder.getView<LinearLayout>(R.id.btn_layout)
        val fl = holder.getView<FrameLayout>(R.id.fl)
        val ivGo = holder.getView<ImageView>(R.id.iv_go)
        val iv = holder.getView<ImageView>(R.id.iv)
        val res = context.getResources()
        // Card type 2 loads its image through ImageLoader; other types load getBoxIcon() with
        // Glide.
        if (item.getCardType() == 2) {
            fl.setBackground(res.getDrawable(R.drawable.ic_bg_card))
            ImageLoader.load(context, iv, "")
        } else {
            fl.setBackground(res.getDrawable(R.drawable.ic_black_card_bg))
            Glide.with(context).load(item.getBoxIcon()).into(iv)
        }
        holder.setText(R.id.title, item.getCardName())
            .setText(R.id.tv_price, item.getCardRule())
        // Holders are recycled, so the listener is first reset to a no-op. Without this, a
        // disabled row could keep the go action bound for an earlier usable row.
        ivGo.setOnClickListener({ v -> ignoreClick(v) })
        if (item.getStatus() == 1) {
            //可用
            if (item.getCardType() == 2) {
                // Both usable branches end in onItemClick; they differ only in background, icon
                // and which private handler wraps the call.
                layout.setBackground(res.getDrawable(R.drawable.ic_inuse))
                ivGo.setImageDrawable(res.getDrawable(R.drawable.ic_importance_go))
                ivGo.setOnClickListener({ v -> onVipCardClick(item, v) })
            } else {
                layout.setBackground(res.getDrawable(R.drawable.ic_black_card_use))
                ivGo.setImageDrawable(res.getDrawable(R.drawable.ic_black_go))
                ivGo.setOnClickListener({ v -> onNormalCardClick(item, v) })
            }
            holder.setText(R.id.time, TextFormatter.formatCountdown(item.getEndDate()))
            // The visible text is the valid_time string filled in with the countdown computed from
            // the end date.
            holder.setText(
                R.id.time,
                context.getString(R.string.valid_time, TextFormatter.formatCountdown(item.getEndDate()))
            )
        } else {
            //不可用
            layout.setBackground(res.getDrawable(R.drawable.ic_black_card_disable))
            // Index "0" picks the regular disabled icon, and any other index picks the importance
            // one.
            ivGo.setImageDrawable(
                res.getDrawable(
                    (if (index == "0") R.drawable.ic_regular_disable else R.drawable.ic_importance_disable)
                )
            )
            // Only the text before the first space of the end date is shown, so a date-time value
            // keeps its date part and a value without a space is shown whole.
            holder.setText(
                R.id.time, context.getString(
                    R.string.valid_time_end,
                    item.getEndDate().split(" ")[0]
                )
            )
        }
    }

    private fun onNormalCardClick(item: MyCardEntity, v: View?) {
        onItemClick.invoke(item)
    }

    private fun onVipCardClick(item: MyCardEntity, v: View?) {
        onItemClick.invoke(item)
    }

    private fun ignoreClick(v: View?) {}
}
