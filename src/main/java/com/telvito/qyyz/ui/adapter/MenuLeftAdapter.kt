/*
 * Left column of a two-pane menu. Each MenuEntity row shows its name, bold at 16sp when isSelect
 * is true and plain at 14sp otherwise. Rows at position selectInt minus one and plus one get
 * bottom and top variant backgrounds and are forced selected. A tap reports the row's current
 * position through onMenuClick, but only when the row has a name.
 */
package com.telvito.qyyz.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MenuEntity

class MenuLeftAdapter(onClick: (Int) -> Unit) :
    BaseQuickAdapter<MenuEntity, BaseViewHolder>(R.layout.item_menutype_left, null) {

    var onMenuClick : (Int) -> Unit

    init {

        onMenuClick = onClick
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: MenuEntity) {
        holder.setText(
            R.id.mItemMenuText,
            item.name
        )
        val layout = holder.getView<LinearLayout>(R.id.layout)
        val titleView = holder.getView<TextView>(R.id.mItemMenuText)
        // The base background and selected state are set on every bind so that a recycled view
        // does not keep a neighbour variant.
        layout.setBackground(context.resources.getDrawable(R.drawable.bg_menu_list_left))
        layout.setSelected(item.isSelect)


        // With selectInt 3, the row at position 2 gets the bottom variant and the row at position
        // 4 (next check) the top variant, and both are marked selected. Only the layout changes,
        // while the text and side line still follow isSelect.
        if (holder.adapterPosition == item.selectInt-1) {
            layout.setBackground(context.resources.getDrawable(R.drawable.bg_menu_list_left_bottom))
            layout.setSelected(true)
        }

        if (holder.adapterPosition == item.selectInt+1) {
            layout.setBackground(context.resources.getDrawable(R.drawable.bg_menu_list_left_top))
            layout.setSelected(true)
        }


        // The side line and the title follow isSelect alone, not the neighbour rule above.
        holder.getView<View>(R.id.mItemLeftline).setSelected(item.isSelect)
        titleView.setSelected(item.isSelect)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.isSelect) 16f else 14f)
        if (item.isSelect) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            titleView.setTypeface(Typeface.DEFAULT)
        }
        if (item.isSelect) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        layout.setOnClickListener{ view ->  onMenuItemClick(item, holder) }

    }


    private fun onMenuItemClick(
        item: MenuEntity,
        holder: BaseViewHolder
    ) {
        if (!TextUtils.isEmpty(item.name)) {
            // bindingAdapterPosition is read at tap time, so it matches the row's position then,
            // not at bind.
            onMenuClick.invoke(holder.bindingAdapterPosition)
        }
    }
}
