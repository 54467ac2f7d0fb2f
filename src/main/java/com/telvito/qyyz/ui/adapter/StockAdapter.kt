/*
 * Binds stock rows, each with an icon, a name and a count, and reports actions through
 * clickListener with a type code. In mode 0 the minus, select and detail controls are live. In
 * mode 1 the minus control is hidden and the buy button confirms. The codes are -2 for minus, -1
 * for buy and the row's adapter position for select. Every action first needs a count above zero;
 * otherwise a toast is shown.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.telvito.qyyz.R
import app.dialog.ActivityStack
import app.dialog.ImageLoader
import com.blankj.utilcode.util.SizeUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.StockEntity

class StockAdapter(
    var mode: Int,
    var clickListener: (bean: StockEntity.DataBean, type: Int) -> Unit
) : BaseQuickAdapter<StockEntity.DataBean?, BaseViewHolder>(R.layout.recycle_item_stock, null) {

    /**
     * The list must hold no null entries, because item!! throws on one.
     */
    override fun convert(holder: BaseViewHolder, item: StockEntity.DataBean?) {
        val ivImg = holder.getView<ImageView>(R.id.iv_img)
        ImageLoader.loadSizedImage(
            context,
            ivImg,
            item!!.icon,
            R.drawable.ic_placeholder,
            SizeUtils.dp2px(68f),
            SizeUtils.dp2px(68f)
        )
        holder.setText(R.id.title, item.name)
        holder.setText(R.id.count, context.getString(R.string.count_num, item.count.toString()))
        // Any mode other than 0 or 1 leaves visibility, text and listeners as the recycled holder
        // had them.
        when (mode) {
            0 -> {
                holder.setVisible(R.id.tv_minus, true)
                holder.setVisible(R.id.tv_buy, true)
                holder.getView<View>(R.id.tv_minus).setOnClickListener { onMinusClick(item, this, it) }
                holder.getView<View>(R.id.tv_buy).setOnClickListener { onSelectClick(item, this, holder, it) }
                holder.getView<View>(R.id.iv_detail).setOnClickListener { onDetailClick(item, this, it) }
            }
            1 -> {
                holder.setVisible(R.id.tv_buy, true)
                holder.setVisible(R.id.tv_minus, false)
                holder.setText(R.id.tv_buy, context.getString(R.string.buy_confirm))
                // These no-op listeners replace any mode-0 handlers that a recycled holder still
                // carries, since mode is a var and can change between binds.
                holder.getView<View>(R.id.tv_minus).setOnClickListener { onPlaceholderClick(it) }
                holder.getView<View>(R.id.tv_buy).setOnClickListener { onBuyClick(item, this, it) }
                holder.getView<View>(R.id.iv_detail).setOnClickListener { onSpareClick(it) }
            }
        }
    }

    companion object {
        /**
         * Minus reports -2 and leaves item.count unchanged here; the row's count text changes only
         * when the row is rebound.
         */
        private fun onMinusClick(item: StockEntity.DataBean, adapter: StockAdapter, v: View) {
            if (item.count > 0) {
                adapter.clickListener.invoke(item, -2)
            } else {
                ActivityStack.getInstance().showToast("数量不足")
            }
        }

        private fun onSelectClick(
            item: StockEntity.DataBean,
            adapter: StockAdapter,
            holder: BaseViewHolder,
            v: View
        ) {
            // While the list has a pending update the position is NO_POSITION (-1), the buy
            // code, so the tap is dropped; otherwise it cannot clash with the -1 and -2 codes.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return
            // For example, tapping select on the third row while it has stock reports type 2.
            if (item.count > 0) {
                adapter.clickListener.invoke(item, holder.adapterPosition)
            } else {
                ActivityStack.getInstance().showToast("数量不足")
            }
        }

        private fun onDetailClick(item: StockEntity.DataBean, adapter: StockAdapter, v: View) {
            if (item.count > 0) {
                // Detail navigation is also gated on stock, and it uses item.id narrowed to Int.
                AppNavigator.openGoodsDetail(adapter.context as Activity, item.id.toInt(), 2, false)
            } else {
                ActivityStack.getInstance().showToast("数量不足")
            }
        }

        private fun onBuyClick(item: StockEntity.DataBean, adapter: StockAdapter, v: View) {
            if (item.count > 0) {
                adapter.clickListener.invoke(item, -1)
            } else {
                ActivityStack.getInstance().showToast("数量不足")
            }
        }

        private fun onPlaceholderClick(v: View) {}

        private fun onSpareClick(v: View) {}
    }
}
