/*
 * Binds wish entries with name, brand and date, and toggles a per-item checked flag on row taps.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.telvito.qyyz.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.entity.WishEntity

class WishAdapter(
    var clickListener: (bean: WishEntity?) -> Unit
) : BaseQuickAdapter<WishEntity, BaseViewHolder>(R.layout.recycle_item_wish, null) {

    override fun convert(holder: BaseViewHolder, item: WishEntity) {
        // When isSelect is true, gone_view is shown and iv_select is hidden; when it is false, the
        // reverse holds.
        holder.setText(R.id.title, item.goodsName)
            .setText(R.id.tv_turon, item.brand).setText(R.id.time, item.createDate)
            .setGone(R.id.gone_view, !item.isSelect)
            .setGone(R.id.iv_select, item.isSelect)

        val selectView = holder.getView<View>(R.id.iv_select)
        selectView.isSelected = item.isOnClick

        holder.getView<View>(R.id.layout).setOnClickListener {
            onItemClick(item, this, selectView, it)
        }
    }

    companion object {
        private fun onItemClick(
            item: WishEntity,
            adapter: WishAdapter,
            ivSelect: View,
            v: View
        ) {
            // Taps act only while isSelect is false. The listener runs before the flip, so it sees
            // the old isOnClick, for example false; the item and icon then become checked without
            // a rebind.
            if (!item.isSelect) {
                adapter.clickListener.invoke(item)
                item.isOnClick = !item.isOnClick
                ivSelect.isSelected = item.isOnClick
            }
        }
    }
}
