/*
 * Renders settings sections, each with a title, an optional subtitle link and a nested grid of
 * entries. Each section's grid gets item.number columns and a new SettListItemAdapter built from
 * the section's data and the shared onClick.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.SettingListEntity

class SettListAdapter(
    mutableList: MutableList<SettingListEntity>,
    var onClick:((SettingListEntity.SettingItemEntity) -> Unit)
) :
    BaseQuickAdapter<SettingListEntity, BaseViewHolder>(R.layout.setting_list_item,mutableList) {
    override fun convert(holder: BaseViewHolder, item: SettingListEntity) {
        val rv = holder.getView<RecyclerView>(R.id.rv_list)
        // item.number must be at least 1, because GridLayoutManager rejects smaller span counts.
        rv.layoutManager = GridLayoutManager(context, item.number)
        rv.adapter = SettListItemAdapter(item.data,onClick)

        holder.setText(R.id.title,item.title)
            .setText(R.id.more,item.subTitle)
            .setGone(R.id.more,TextUtils.isEmpty(item.subTitle))
        holder.getView<View>(R.id.more).setOnClickListener {
            // Every section's subtitle opens the order list with argument 0, whichever section it
            // belongs to.
            AppNavigator.openOrderList(context as Activity,0)
        }
    }
}
