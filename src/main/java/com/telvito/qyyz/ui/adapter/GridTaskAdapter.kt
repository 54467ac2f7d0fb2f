/*
 * Shows task icons in a grid and forwards a tapped task to onItemClick only when the task is
 * available and of type 2. Every other tap is ignored.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO

class GridTaskAdapter(var onItemClick: (MhPlayChessAndAwardVoListDTO) -> Unit) :
    BaseQuickAdapter<MhPlayChessAndAwardVoListDTO, BaseViewHolder>(R.layout.item_task_grid) {
    protected override fun convert(holder: BaseViewHolder, item: MhPlayChessAndAwardVoListDTO) {
        val img = holder.getView<ImageView>(R.id.iv_task)
        // The listener is set again on every bind, so a recycled holder always captures the item
        // it currently shows.
        holder.getView<View>(R.id.iv_task).setOnClickListener { v: View? ->
            onTaskClick(
                item,
                v
            )
        }
        Glide.with(context).load(item.getIcon()).into(img)
    }

    private fun onTaskClick(item: MhPlayChessAndAwardVoListDTO, v: View?) {
        // Both conditions must hold: a task with isCan 1 but type 1, or type 2 with isCan 0, does
        // nothing when tapped.
        if (item.getIsCan() == 1 && item.getType() == 2) {
            onItemClick.invoke(item)
        }
    }
}
