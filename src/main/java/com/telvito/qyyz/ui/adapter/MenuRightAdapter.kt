/*
 * Right column of the menu, switching on item.index. Index 0 is a section with a title and a
 * three-column grid whose cells come from MenuRightSonAdapter over the entity's sunTypes. Index 1
 * is a spacer whose height comes from maxHeight.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MenuEntity

class MenuRightAdapter(private var maxHeight: Int) :
    BaseMultiItemQuickAdapter<MenuEntity, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_menutype_right)
        addItemType(1, R.layout.item_loadmore)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MenuEntity
    ) {
        when (item.index) {
            0 -> {
                holder.setText(R.id.mItemRemomendText, item.name)
                val mItemHotRecyclerView = holder.getView<RecyclerView>(R.id.mItemHotRecyclerView)
                // A new grid layout manager and child adapter are created on every bind of a
                // section row.
                mItemHotRecyclerView.layoutManager =
                    GridLayoutManager(context, 3)
                val menuRightSonAdapter = MenuRightSonAdapter(item.sunTypes)
                mItemHotRecyclerView.adapter = menuRightSonAdapter
            }

            1 -> {
                val mLoadMoreView = holder.getView<View>(R.id.mLoadMoreView)
                val layoutParams =
                    mLoadMoreView.layoutParams
                // For example, maxHeight 1000px on a density-3 screen gives 1000 - 180 = 820px.
                // Below 60dp the result is negative and is assigned as is.
                layoutParams.height =
                    maxHeight - SizeUtils.dp2px(60f)
                mLoadMoreView.layoutParams = layoutParams
            }
        }
    }

    /**
     * No notify call is made here, so only spacer rows bound after this call use the new height.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }
}
