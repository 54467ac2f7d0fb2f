/*
 * Inflates one recycle_item_top row per string; convert binds nothing, so the strings only set the
 * number of rows.
 */
package com.telvito.qyyz.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R

class TopAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.recycle_item_top, data) {

    override fun convert(holder: BaseViewHolder, item: String) = Unit
}
