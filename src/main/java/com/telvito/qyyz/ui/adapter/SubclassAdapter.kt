/*
 * Shows second-level category entries as a name over a rounded 69dp image, and opens the category
 * screen for the tapped entry. The data list is handed to the base adapter at construction.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.dialog.ImageLoader
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.RecommendEntity

class SubclassAdapter(data: MutableList<RecommendEntity.SecondTypeListBean?>?) :
    BaseQuickAdapter<RecommendEntity.SecondTypeListBean?, BaseViewHolder>(
        R.layout.recycle_item_subclass, data
    ) {

    override fun convert(holder: BaseViewHolder, bean: RecommendEntity.SecondTypeListBean?) {
        // Entries must be non-null, because bean!! throws on a null entry.
        holder.setText(R.id.name, bean!!.name)
        ImageLoader.loadRoundImage(
            context,
            holder.getView<ImageView>(R.id.img),
            bean.icon,
            R.drawable.ic_placeholder,
            SizeUtils.dp2px(69f),
            SizeUtils.dp2px(69f),
            true
        )
        holder.getView<View>(R.id.layout).setOnClickListener {
            onItemClick(this, bean, it)
        }
    }

    companion object {
        private fun onItemClick(
            adapter: SubclassAdapter,
            bean: RecommendEntity.SecondTypeListBean,
            v: View
        ) {
            // The entry id is passed as a string, and the cast requires the adapter's context to
            // be an Activity.
            AppNavigator.openCategory(adapter.context as Activity, bean.id.toString())
        }
    }
}
