/*
 * Binds gift goods into item_auto_poll_layout rows, each showing a formatted cash price, a name
 * and an icon that Glide loads as an OSS-resized image.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.response.GiftEntity
import java.math.BigDecimal

class AutoPollRecyclerViewAdapter
    : BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder>(R.layout.item_auto_poll_layout) {

    protected override fun convert(helper: BaseViewHolder, item: GiftEntity.GoodsVosBean) {
        // stripTrailingZeros followed by toPlainString turns 12.50 into "12.5" and 100.00 into
        // "100" instead of "1E+2".
        val bd = BigDecimal(item.priceCash)
        helper.setText(
            R.id.tv_price,
            context.getString(R.string.money, bd.stripTrailingZeros().toPlainString())
        )
        helper.setText(R.id.title, item.name)
        // 按 100dp 缩放 OSS 图片
        Glide.with(context).load(
            item.icon + "?x-oss-process=image/resize,m_lfit,h_" + SizeUtils.dp2px(100f) + ",w_" + SizeUtils.dp2px(100f)
        )
            .into(helper.getView<ImageView>(R.id.image))
    }
}
