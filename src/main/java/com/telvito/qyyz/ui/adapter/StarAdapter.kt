/*
 * Binds each GiftEntity to a percentage label and loads its prize rank icon into the row image;
 * for example, a percent of 25 is shown as "25%".
 */
package com.telvito.qyyz.ui.adapter

import android.widget.ImageView
import app.dialog.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.response.GiftEntity

class StarAdapter : BaseQuickAdapter<GiftEntity, BaseViewHolder>(R.layout.recycle_item_star, null) {

    override fun convert(holder: BaseViewHolder, item: GiftEntity) {
        holder.setText(R.id.tv_precent, item.getPercent().toString() + "%")
        val giftImg: ImageView = holder.getView(R.id.iv_gift_img)
        ImageLoader.loadImage(context, giftImg, item.getPrizeRankIcon())
    }
}
