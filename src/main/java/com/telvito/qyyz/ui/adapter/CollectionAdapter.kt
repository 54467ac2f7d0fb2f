/*
 * Multi-type adapter for the collection list. Layouts are registered for types 0, 1, 3 and 4, and
 * convert branches on getIndex(). Index 0 rows report select or unselect through onItemClick with
 * the tap-time position and a boolean, index 1 rows open the goods detail page, and index 3 rows
 * open category page 3. Index 4 rows and any other index get no binding at all.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.MallListEntity
import app.dialog.ImageLoader

class CollectionAdapter(var onItemClick: (Int, MallListEntity, Boolean) -> Unit) :
    BaseMultiItemQuickAdapter<MallListEntity, BaseViewHolder>() {

    /**
     * Each entity's reported item type picks one of these four layouts.
     */
    init {
        addItemType(0, R.layout.item_collection_hot)
        addItemType(1, R.layout.item_collection_activity)
        addItemType(4, R.layout.item_layout_box_main)
        addItemType(3, R.layout.item_index_space)
    }

    override fun convert(holder: BaseViewHolder, item: MallListEntity) {
        when (item.getIndex()) {
            0, 1 -> {
                // Index 0 images load at 128×128 dp and index 1 images at 343×165 dp, with a
                // placeholder shown until the image is ready.
                ImageLoader.loadWithPlaceholder(
                    context, holder.getView<ImageView>(R.id.iv_goods), item.getIcon(), R.drawable.ic_empty_bg_meigui,
                    SizeUtils.dp2px(if (item.getIndex() == 0) 128f else 343f),
                    SizeUtils.dp2px(if (item.getIndex() != 0) 165f else 128f)
                )
                holder.setText(R.id.name, item.getName())
                holder.setText(R.id.price_fb, item.getPriceFb())
                // The secondary price is hidden unless its numeric value is above zero.
                holder.setVisible(R.id.price_fb, item.getPriceFbDouble() > 0)
                // The cash price comes as an array whose first two entries fill two text views, so
                // it must hold at least two elements.
                val priceCash: Array<String> = item.getPriceCash()
                holder.setText(R.id.tv_price0, priceCash[0])
                holder.setText(R.id.tv_price1, priceCash[1])
                val finalHolder: BaseViewHolder? = holder
                // Later setOnClickListener calls on the same layout view replace this one: index 0
                // rows end with onSelect and index 1 rows with openGoodsDetailByIndex.
                holder.getView<View>(R.id.layout).setOnClickListener { v: View? ->
                    AppNavigator.openGoodsDetail(
                        context as Activity, item.getId()
                    )
                }
                if (item.getIndex() == 0) {
                    // On index 0 rows, tapping tv_unselect reports false and tapping the row
                    // layout reports true, both through onItemClick.
                    finalHolder!!.getView<View>(R.id.tv_unselect)
                        .setOnClickListener { v: View? ->
                            onUnselect(
                                finalHolder,
                                item,
                                v
                            )
                        }
                    finalHolder.getView<View>(R.id.layout)
                        .setOnClickListener { v: View? ->
                            onSelect(
                                finalHolder,
                                item,
                                v
                            )
                        }
                }
                if (item.getIndex() == 1) {
                    finalHolder!!.getView<View>(R.id.layout)
                        .setOnClickListener { v: View? -> openGoodsDetailByIndex(item, v) }
                }
            }

            // Index 3 rows bind only the iv_exclusive tap.
            3 -> holder.getView<View>(R.id.iv_exclusive)
                .setOnClickListener { v: View -> openCategoryPage(v) }

            else -> {}
        }
    }

    private fun openGoodsDetailByIndex(item: MallListEntity, v: View?) {
        AppNavigator.openGoodsDetail(
            context as Activity, item.getId()
        )
    }

    private fun onSelect(
        finalHolder: BaseViewHolder,
        item: MallListEntity,
        v: View?
    ) {
        // The position is read when the tap happens, not when the row was bound, so it stays
        // correct after earlier rows are inserted or removed.
        onItemClick.invoke(finalHolder.getAdapterPosition(), item, true)
    }

    private fun onUnselect(
        finalHolder: BaseViewHolder,
        item: MallListEntity,
        v: View?
    ) {
        onItemClick.invoke(finalHolder.getAdapterPosition(), item, false)
    }

    private fun openCategoryPage(v: View?) {
        // The context cast requires the adapter to be attached to an Activity; any other context
        // throws ClassCastException.
        AppNavigator.openCategoryPage(context as Activity, 3)
    }
}
