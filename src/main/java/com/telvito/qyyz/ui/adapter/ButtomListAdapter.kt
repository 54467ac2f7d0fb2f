/*
 * Shows a list of strings as buttons, highlights the one equal to content, and passes the tapped
 * position and text to onItemClick.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R

class ButtomListAdapter(
    var content: String,
    onClick: (Int, String) -> Unit,
    data: ArrayList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_btn, data) {
    var onItemClick: (Int, String) -> Unit

    init {
        this.onItemClick = onClick
    }

    protected override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_price, item)
        val tvName = holder.getView<View>(R.id.tv_price)
        // Highlighting happens only while a row is bound, so after content changes the rows must
        // be rebound before the highlight moves.
        tvName.setSelected(content == item)
        tvName.setOnClickListener { v: View? -> notifyItemClick(holder, item, v) }
    }

    private fun notifyItemClick(
        holder: BaseViewHolder,
        item: String,
        v: View?
    ) {
        // The position is read at tap time; RecyclerView reports NO_POSITION (-1) if the holder is
        // no longer attached.
        onItemClick.invoke(
            holder.getAdapterPosition(),
            item
        )
    }
}
