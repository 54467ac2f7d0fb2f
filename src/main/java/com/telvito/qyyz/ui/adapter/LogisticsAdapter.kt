/*
 * Renders a shipment tracking list from KdStateEntity.TracesBean items, switching on item.index.
 * Index 0 is a header with carrier and tracking code, address, a copy action and a dial action.
 * Index 1 is a timeline entry with action name, time and station text. Its marker is chosen by
 * item flags: an icon resource, or a text label and state icon when icon is -1. isEnter sets the
 * entry's selected look and isLast hides its connector line.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.KdStateEntity
import app.dialog.ActivityStack

class LogisticsAdapter :
    BaseMultiItemQuickAdapter<KdStateEntity.TracesBean, BaseViewHolder>() {
    init {
        addItemType(
            0,
            R.layout.item_logistics_ship
        )
        addItemType(
            1,
            R.layout.item_logistics
        )
    }

    override fun convert(
        holder: BaseViewHolder,
        item: KdStateEntity.TracesBean
    ) {
        when (item.index) {
            0 -> {
                // Carrier name and tracking code are joined by one space, for example "X 123".
                holder.setText(
                    R.id.mShipWayNoText, item.shipperName + " " + item.logisticCode
                )
                    .setText(
                        R.id.mAddressText, context.getString(R.string.simpleAddress, item.address)
                    )
                // Copies only logisticCode, not the carrier name, then confirms with a toast.
                holder.getView<View>(R.id.mCopyText)
                    .setOnClickListener { view: View? ->
                        ClipboardUtils.copyText(
                            item.logisticCode
                        )
                        ActivityStack.getInstance().showToast(
                            context.getString(R.string.codeCopyTip)
                        )
                    }
                // Hands shipperPhone to PhoneUtils.dial when the phone text is tapped.
                holder.getView<View>(R.id.mTelText)
                    .setOnClickListener { v: View? ->
                        PhoneUtils.dial(
                            item.shipperPhone
                        )
                    }
            }

            1 -> {
                holder.setText(R.id.title, item.actionName)
                holder.setText(R.id.mTimeText, item.acceptTime)
                holder.setText(R.id.mContentText, item.acceptStation)
                // An icon of -1 means no drawable, which hides the image and shows the text label.
                // Any other value does the reverse.
                holder.setGone(R.id.icon, item.icon == -1)
                holder.setGone(
                    R.id.mNoImgText,
                    if (item.icon != -1) true else false
                )
                // icon_state starts hidden on every bind and can only come back in the no-icon
                // branch.
                holder.setGone(R.id.icon_state, true)
                if (item.icon != -1) {
                    Glide.with(context).load(item.icon).into(
                        holder.getView<ImageView>(
                            R.id.icon
                        )
                    )
                } else {
                    // For an icon of -1, isShowLogo picks one marker. When true, icon_state shows
                    // and the label hides; when false, the label shows and icon_state stays gone.
                    holder.setText(R.id.mNoImgText, item.getmIcon())
                    holder.setGone(R.id.icon_state, !item.isShowLogo)
                    holder.setGone(R.id.mNoImgText, item.isShowLogo)
                }
                // isEnter decides the row's selected look.
                holder.getView<View>(R.id.layout).isSelected = item.isEnter
                // The connector line is hidden only for the last entry.
                holder.setVisible(
                    R.id.mTimeLineView,
                    !item.isLast
                )
            }
        }
    }
}
