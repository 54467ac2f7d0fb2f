/*
 * Shows tabs whose highlight follows each SelectTypeEntity's isSelector flag and reports the
 * tapped tab's adapter position. The adapter never changes the flags itself, so the onClick owner
 * must update them and refresh.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectTypeEntity

class SelectorTabAdapter(
    stringArray: MutableList<SelectTypeEntity>,
    var onClick:((Int) -> Unit)
) :
    BaseQuickAdapter<SelectTypeEntity, BaseViewHolder>(R.layout.selector_tab_item,stringArray) {
    override fun convert(holder: BaseViewHolder, item: SelectTypeEntity) {
        holder.setText(R.id.tv_tab,item.title)
        holder.getView<View>(R.id.tv_tab).setSelected(item.isSelector)
        holder.getView<View>(R.id.tv_tab).setOnClickListener {
            onClick(holder.adapterPosition)
        }
    }
}
