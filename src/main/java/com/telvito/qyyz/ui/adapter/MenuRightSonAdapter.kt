/*
 * Grid of sub-type entries inside a right-menu section. Each cell shows a name and an icon loaded
 * at 64dp by 64dp with pictures_empty passed as the drawable argument. Tapping a cell opens the
 * goods page for the item's id when the network is connected.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.MenuEntity
import app.dialog.ActivityStack
import app.dialog.ImageLoader

class MenuRightSonAdapter(data: MutableList<MenuEntity.SunTypesBean>?) :
    BaseQuickAdapter<MenuEntity.SunTypesBean, BaseViewHolder>(R.layout.item_menu_list, data) {

    override fun convert(holder: BaseViewHolder, item: MenuEntity.SunTypesBean) {
        holder.setText(R.id.mShipWayNoText, item.name)
        // Both size arguments are converted from dp, so the pixel size grows with screen density.
        ImageLoader.loadSizedImage(
            context, holder.getView<ImageView>(R.id.image), item.icon,
            R.drawable.pictures_empty,
            SizeUtils.dp2px(64f),
            SizeUtils.dp2px(64f)
        )

        holder.getView<View>(R.id.layout).setOnClickListener{ view ->  onSubItemClick(item) }
    }


    private fun onSubItemClick(item: MenuEntity.SunTypesBean) {
        // isConnected checks the network inside this click handler before navigating. When it
        // fails, only a toast is shown.
        if (NetworkUtils.isConnected()) {
            // The numeric id is passed as a string, and the adapter context must be an Activity.
            AppNavigator.startTypeGoods(context as Activity, item.id.toString())
        } else {
            ActivityStack.getInstance().showToast(context.getString(R.string.defNoNet))
        }
    }
}
