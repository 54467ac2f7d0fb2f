/*
 * Binds SettingEntity rows and routes their taps by item id. Id 9 rows show a switch mirroring
 * showRightIcon, and a tap on it goes to clickListener with the position and the current flag. All
 * other ids show a title, a subtitle and an optional arrow. Row taps are dispatched in onRowClick
 * to navigation, cache clearing, dialing or a phone-state screen.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.telvito.qyyz.R
import app.dialog.CacheUtils
import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.SettingEntity
import com.telvito.qyyz.ui.PhoneStateActivity

class SettingActivityAdapter(
    var clickListener: (position: Int, isChecked: Boolean) -> Unit
) : BaseQuickAdapter<SettingEntity, BaseViewHolder>(R.layout.recycle_item_setting, null) {

    override fun convert(holder: BaseViewHolder, item: SettingEntity) {
        // Both branches set the visibility of both containers because holders are recycled between
        // ids; setting only one would leave a switch layout showing on a plain row, or the
        // reverse.
        if (item.id == 9) {
            val cbSwitch = holder.getView<View>(R.id.cb_switch)
            cbSwitch.setSelected(item.showRightIcon)
            holder.setText(R.id.switch_title, item.title)
            holder.setGone(R.id.ll_switch, false)
            holder.setGone(R.id.ll_content, true)
            cbSwitch.setOnClickListener {
                onToggleClick(this, holder, item, it)
            }
        } else {
            holder.setText(R.id.title, item.title)
            holder.setText(R.id.subtitle, item.subtitle)
            holder.setGone(R.id.right, !item.showRightIcon)
            holder.setGone(R.id.ll_switch, true)
            holder.setGone(R.id.ll_content, false)
        }

        holder.getView<View>(R.id.layout).setOnClickListener {
            onRowClick(item, this, holder, it)
        }
    }

    companion object {
        private fun onToggleClick(
            adapter: SettingActivityAdapter,
            holder: BaseViewHolder,
            item: SettingEntity,
            v: View
        ) {
            // Passes the flag as it stands before the tap, so a selected switch reports true; the
            // view changes only when the caller updates the item and the row is rebound.
            adapter.clickListener.invoke(holder.adapterPosition, item.showRightIcon)
        }

        private fun onRowClick(
            item: SettingEntity,
            adapter: SettingActivityAdapter,
            holder: BaseViewHolder,
            v: View
        ) {
            when (item.id) {
                // Each navigation case casts context to Activity, so the adapter must be attached
                // from an Activity or the cast throws.
                0 -> AppNavigator.openProfile(adapter.context as Activity)
                2 -> AppNavigator.openPage(adapter.context as Activity, 1)
                3 -> AppNavigator.openSetting(adapter.context as Activity, 1)
                4 -> AppNavigator.openPrivacy(adapter.context as Activity)
                5 -> {
                    CacheUtils.clearCache(adapter.context)
                    // Writes the recomputed size straight into this row's subtitle view;
                    // item.subtitle itself is left unchanged.
                    holder.setText(R.id.subtitle, CacheUtils.getCacheSize(adapter.context))
                }
                7 -> AppNavigator.openPage(adapter.context as Activity, 2)
                8 -> PhoneUtils.dial(item.subtitle)
                10 -> adapter.context.startActivity(
                    Intent(adapter.context, PhoneStateActivity::class.java)
                )
                else -> {}
            }
        }
    }
}
