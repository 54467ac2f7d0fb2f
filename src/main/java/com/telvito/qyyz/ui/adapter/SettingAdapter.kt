/*
 * Binds SettingFragmentEntity rows to an icon and a name, and turns row taps into actions chosen
 * by ids. Every tap first checks the user session: a logged-out user is sent to login and no
 * action runs. Id 8 calls the onActionClick callback, which the owner must assign. Id 10 opens a
 * stored URL with a view intent.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.storage.AppPrefs
import app.storage.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.SettingFragmentEntity

class SettingAdapter protected constructor() :
    BaseQuickAdapter<SettingFragmentEntity, BaseViewHolder>(0) {

    /**
     * This is lateinit, so a tap on an id 8 row before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onActionClick: () -> Unit

    override fun convert(holder: BaseViewHolder, item: SettingFragmentEntity) {
        // The icon is applied as the view's background, not as its image source.
        holder.setBackgroundResource(R.id.iv_icon, item.iconRes)
        val title = holder.getView<TextView>(R.id.tv_name)
        // Names containing a newline are shown as plain text, since HTML parsing would fold the
        // newline into a space; other names are parsed so that inline markup renders.
        title.text = if (item.settingName.contains("\n")) {
            item.settingName
        } else {
            Html.fromHtml(item.settingName)
        }

        holder.getView<View>(R.id.layout).setOnClickListener {
            onRowClick(this, item, it)
        }
    }

    companion object {
        private fun onRowClick(
            adapter: SettingAdapter,
            item: SettingFragmentEntity,
            v: View
        ) {
            if (!UserSession.getInstance().isLoggedIn) {
                AppNavigator.openLogin(adapter.context as Activity)
                return
            }

            when (item.ids) {
                0 -> AppNavigator.openAddresses(adapter.context as Activity)
                1 -> AppNavigator.openCollection(adapter.context as Activity)
                2 -> AppNavigator.openSettings(adapter.context as Activity)
                3 -> AppNavigator.openFeedback(adapter.context as Activity)
                4 -> AppNavigator.openCoupons(adapter.context as Activity, 0)
                5 -> AppNavigator.openMyGroupOrLogin(adapter.context as Activity)
                6 -> AppNavigator.openNoticesOrLogin(adapter.context as Activity)
                7 -> AppNavigator.openWishWall(adapter.context as Activity, "2", "")
                8 -> adapter.onActionClick.invoke()
                9 -> AppNavigator.openWishWall(adapter.context as Activity)
                10 -> {
                    // An empty or null stored URL makes the tap a no-op.
                    if (TextUtils.isEmpty(AppPrefs.getWxflUrl())) return
                    val url = Uri.parse(AppPrefs.getWxflUrl())
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = url
                    }
                    adapter.context.startActivity(intent)
                }
                else -> {}
            }
        }
    }
}
