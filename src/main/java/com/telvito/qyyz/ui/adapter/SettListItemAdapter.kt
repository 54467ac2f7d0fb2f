/*
 * Binds one settings entry, with its icon, HTML-formatted name and red-dot state, and routes a tap
 * by the entry's numeric id. Ids 1 to 17 each map to a fixed action, mostly AppNavigator screens.
 * Id 4 posts HomeEvent(8, 0) on the event bus, id 15 is the only id passed back through onClick,
 * and any other id does nothing.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.SettingListEntity
import com.telvito.qyyz.entity.event.HomeEvent

import eventbus.EventBusHelper

class SettListItemAdapter(
    mutableList: MutableList<SettingListEntity.SettingItemEntity>,
    var onClick: ((SettingListEntity.SettingItemEntity) -> Unit)
) : BaseQuickAdapter<SettingListEntity.SettingItemEntity, BaseViewHolder>(
    R.layout.setting_list_item_item,
    mutableList
) {
    override fun convert(holder: BaseViewHolder, item: SettingListEntity.SettingItemEntity) {

        // Items 1-3 use the big icon, the rest the small one
        holder.setGone(R.id.icon_big, item.id > 3)
            .setGone(R.id.icon_small,item.id < 4)
            .setText(R.id.tv_setting_name,Html.fromHtml(item.settingName))
        // The dot's appearance comes from its selected state, which is set to isShowRed.
        holder.getView<View>(R.id.dots).setSelected(item.isShowRed)
        // Glide loads the icon into whichever ImageView was left visible, using the same split as
        // above: ids below 4 use icon_big.
        Glide.with(context).load(item.iconRes).into(if (item.id < 4) holder.getView<ImageView>(R.id.icon_big) else holder.getView<ImageView>(R.id.icon_small))
        holder.getView<View>(R.id.layout).setOnClickListener {
            when(item.id) {
                // Ids 1 to 3, the big-icon entries, open the order list with the argument equal to
                // their own id.
                1 -> AppNavigator.openOrderList((context as Activity),1)
                2 -> AppNavigator.openOrderList((context as Activity),2)
                3 -> AppNavigator.openOrderList((context as Activity),3)
                4 -> {
                    EventBusHelper.getDefault().post(HomeEvent(8,0))
                }
                5 -> AppNavigator.openTaskCenterOrLogin(context as Activity)
                // Id 6 passes the context without casting it to Activity, unlike the neighbouring
                // ids.
                6 -> AppNavigator.openLuckyRouletteOrLogin(context)
                7 -> AppNavigator.openBeanExchangeOrLogin(context as Activity)
                8 -> AppNavigator.openAddressesOrLogin(context as Activity)
                9 -> AppNavigator.openCollectionOrLogin(context as Activity)
                10 -> AppNavigator.openCouponList(context as Activity,0)
                11 -> AppNavigator.openMyCardOrLogin(context as Activity)
                12 -> AppNavigator.openNoticesOrLogin(context as Activity)
                13 -> AppNavigator.openFeedbackOrLogin(context as Activity)
                14 -> AppNavigator.openSettingsOrLogin(context as Activity)
                15 -> onClick(item)
                16 -> AppNavigator.openMyGroupOrLogin(context as Activity)
                // Id 17 opens a web page with the arguments "2" and an empty string.
                17 -> AppNavigator.openWebPage(context as Activity,"2","")
            }
        }
    }
}
