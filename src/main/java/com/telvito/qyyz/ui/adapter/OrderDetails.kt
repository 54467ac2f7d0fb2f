/*
 * Lists title and subtitle pairs for a box order's details. Only the first row shows a copy
 * button, which puts that row's subtitle on the clipboard and shows a copied toast.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.BoxDetailsEntity
import app.dialog.ActivityStack

class OrderDetails : BaseQuickAdapter<BoxDetailsEntity, BaseViewHolder>(R.layout.item_order_details) {

    override fun convert(holder: BaseViewHolder, item: BoxDetailsEntity) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.thisOne, item.subtitle)
        // The position is read at bind time; every row gets the click listener, but rows other
        // than position 0 keep the button hidden.
        holder.setGone(R.id.copy, holder.adapterPosition != 0)

        holder.getView<View>(R.id.copy).setOnClickListener {
            ClipboardUtils.copyText(item.subtitle)
            ActivityStack.getInstance().showToast(context.getString(R.string.had_copy))
        }
    }
}
