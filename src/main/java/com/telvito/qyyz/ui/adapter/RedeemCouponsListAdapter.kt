/*
 * Binds gift-exchange rows showing image, name, bean cost and prices. The tapped row's entity is
 * passed back through onClick when its exchange button is pressed.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.BeanExchangeListEntity

import app.dialog.ImageLoader

class RedeemCouponsListAdapter(
    var onClick: ((BeanExchangeListEntity) -> Unit)
) :
    BaseQuickAdapter<BeanExchangeListEntity, BaseViewHolder>(R.layout.redeem_coupons_list_item) {
    override fun convert(holder: BaseViewHolder, item: BeanExchangeListEntity) {
        ImageLoader.load(context, holder.getView<ImageView>(R.id.coupons_icon), item.giftImg)
        holder.setText(R.id.title, item.giftName)
        holder.setText(R.id.tv_gift_bean, item.giftFb.toString())
        // The button is selected when isSellOut or isFbCount equals "1". The listener below fires
        // in that state too, so the onClick owner has to check these flags.
        holder.getView<View>(R.id.exchange).setSelected(
            item.isSellOut.equals("1") || item.isFbCount.equals(
                "1"
            )
        )
        holder.getView<View>(R.id.exchange).setOnClickListener {
            onClick.invoke(item)
        }
        // The vipLl and fansLl lines appear only for giftType "4".
        holder.setGone(R.id.vipLl, !item.giftType.equals("4"))
        holder.setGone(R.id.fansLl, !item.giftType.equals("4"))
        holder.setText(R.id.price, item.boxPrice)
        holder.setText(R.id.discountPrice, item.discountPrice)
    }
}
