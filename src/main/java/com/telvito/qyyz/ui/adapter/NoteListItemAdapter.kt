/*
 * Draws one cell of the goods strip per entry: the goods icon, its level icon, its name and two
 * price figures.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectBoxConfirmEntity
import app.dialog.ImageLoader

class NoteListItemAdapter(data: MutableList<SelectBoxConfirmEntity.GoodsVoListDTO>)
    : BaseQuickAdapter<SelectBoxConfirmEntity.GoodsVoListDTO, BaseViewHolder>(layoutResId = R.layout.item_note_list_item, data = data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: SelectBoxConfirmEntity.GoodsVoListDTO) {
        val image = baseViewHolder.getView<ImageView>(R.id.image)
        ImageLoader.loadIcon(context, image, item.icon)

        val levelImg = baseViewHolder.getView<ImageView>(R.id.ivStarLevel)
        ImageLoader.loadIcon(context, levelImg, item.levelIcon)

        // priceCashs must hold at least two entries. Index 0 fills the cash figure and index 1 the
        // chip figure, and a shorter list throws when the row binds.
        baseViewHolder.setText(R.id.tvName, item.name)
            .setText(R.id.tvCashNum, item.priceCashs[0])
            .setText(R.id.tvChipNum, item.priceCashs[1])
    }
}
