/*
 * Lists payment methods, each with an icon, a label and a check box whose selected state mirrors
 * item.isSelect. Tapping a row that is not selected reports the entry and its layout position to
 * clickListener. The caller changes the selection, as NoteListAdapter does.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectBoxConfirmEntity
import app.dialog.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils

class NotePayAdapter(
    data: MutableList<SelectBoxConfirmEntity.PayListDTO>,
    private val clickListener: (data: SelectBoxConfirmEntity.PayListDTO, position: Int) -> Unit
) : BaseQuickAdapter<SelectBoxConfirmEntity.PayListDTO, BaseViewHolder>(R.layout.item_pay_list, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: SelectBoxConfirmEntity.PayListDTO) {
        val view = baseViewHolder.getView<ImageView>(R.id.ivPayIcon)
        ImageLoader.loadCssIcon(context, view, item.cssClass, AutoSizeUtils.dp2px(context, 22f))

        baseViewHolder.setText(R.id.txt_name, item.dictLabelValue)

        // Set on every bind, so a recycled row shows this entry's state and not the previous
        // one's.
        baseViewHolder.getView<View>(R.id.ivCheckBox).isSelected = item.isSelect

        baseViewHolder.getView<View>(R.id.layout).setOnClickListener { view1: View? ->
            if (!item.isSelect) {
                clickListener(item, baseViewHolder.layoutPosition)
            }
        }
    }

}
