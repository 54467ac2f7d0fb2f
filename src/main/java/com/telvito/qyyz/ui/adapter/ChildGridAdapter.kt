/*
 * Binds seckill box items into small cells, each showing the seckill price and a box icon loaded
 * at 68×45 dp. A tap on the hot badge calls onItemClick with fixed arguments.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.RecommendEntity.SeckillBoxVoListBean
import app.dialog.ImageLoader

class ChildGridAdapter(data: MutableList<SeckillBoxVoListBean>, onClick: (Int, String) -> Unit) :
    BaseQuickAdapter<SeckillBoxVoListBean, BaseViewHolder>(R.layout.item_layout_box_sub, data) {
    var onItemClick: (Int, String) -> Unit

    init {
        this.onItemClick = onClick
    }

    protected override fun convert(holder: BaseViewHolder, item: SeckillBoxVoListBean) {
        holder.setText(R.id.old_tv_price, item.getSeckillPrice())
        // The dp sizes are converted to pixels before the loader gets them.
        ImageLoader.loadSized(
            context,
            holder.getView<ImageView>(R.id.iv_box), item.getBoxIcon(), SizeUtils.dp2px(68f), SizeUtils.dp2px(45f), true
        )
        // Only the hot badge handles taps. The callback gets the same arguments for every item, so
        // the caller cannot tell which cell was tapped.
        holder.getView<View>(R.id.iv_hot).setOnClickListener({ v: View? -> onMoreClick(v) })
    }

    private fun onMoreClick(v: View?) {
        onItemClick.invoke(0, "")
    }
}
