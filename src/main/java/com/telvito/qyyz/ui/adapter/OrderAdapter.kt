/*
 * Binds each order row: status, order number, title, SKU, count, unit price, total, product image,
 * and the action buttons that match orderStatus. Money orders (fbPricePayType "1") show a currency
 * total split into whole and fraction parts, while other orders show a chip count. Button taps
 * become integer codes sent to clickListener, and logistics and row taps open screens through
 * AppNavigator. Every bind resets button visibility before the status branch reveals the buttons
 * it needs, which keeps recycled rows consistent.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.OrderEntity.DataBean
import app.dialog.ImageLoader
import java.math.BigDecimal

class OrderAdapter(
    private val clickListener: (Int, DataBean) -> Unit,
) : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_order) {

    override fun convert(baseViewHolder: BaseViewHolder, item: DataBean) {
        // The unit-price text follows the pay type: the formatted price for "1", otherwise the
        // goods chip count plus the chip label.
        baseViewHolder.setText(R.id.status, item.status)
            .setText(R.id.orderNo, context.getString(R.string.order_id) + item.orderNo)
            .setText(R.id.title, item.name)
            .setText(R.id.tvName, item.skuValue)
            .setText(R.id.count, context.getString(R.string.count, item.count))
            .setText(R.id.price, if (item.fbPricePayType.equals("1")) context.getString(R.string.note_price, item.price) else (item.goodsFbCount.toString() + context.getString(R.string.note_chips)))
            .setText(R.id.tv_count, context.getString(R.string.order_total, item.count.toString()))
        if (item.fbPricePayType.equals("1")) {
            // Rounds down to two places before splitting. For example, 19.999 becomes "19.99" and
            // 20 becomes "20.00", so the split always yields a fraction part at index 1.
            val totalPrice = BigDecimal(java.lang.String.valueOf(item.totalPrice)).setScale(2, BigDecimal.ROUND_DOWN).toString()
            val split = totalPrice.split(".")
            baseViewHolder.setText(R.id.totalPrice, split[0])
                .setText(R.id.totalUnit, context.getString(R.string.fraction, split[1]))
                .setGone(R.id.totalUnit, false)
                .setGone(R.id.totalPriceImg,false)
        }else{
            baseViewHolder.setText(R.id.totalPrice, item.orderFbCount)
                .setGone(R.id.totalUnit, false)
                .setText(R.id.totalUnit, context.getString(R.string.note_chips))
                .setGone(R.id.totalPriceImg, true)
        }
        val goodsImage = baseViewHolder.getView<ImageView>(R.id.image)
        ImageLoader.loadOrderIcon(context, goodsImage, item.icon,
            R.drawable.test_goods, SizeUtils.dp2px(68f), SizeUtils.dp2px(68f))

        // The review handler is attached on every bind, but the button stays hidden unless the
        // status 2 or 5 branch shows it.
        baseViewHolder.getView<View>(R.id.evaluate).setOnClickListener { view: View? -> onReviewClick(this, item, view) }
        // All three buttons start hidden, so a recycled row never keeps buttons from an order with
        // another status.
        baseViewHolder.setGone(R.id.evaluate, true)
        baseViewHolder.setGone(R.id.delivery, true)
        baseViewHolder.setGone(R.id.right, true)
        // Statuses other than 1, 2, 4 and 5 keep all three buttons hidden.
        when (item.orderStatus) {
            1 -> {
                baseViewHolder.setGone(R.id.right, false)
                    .setText(R.id.right, context.getString(R.string.to_pay))
                    .getView<View>(R.id.right).setOnClickListener { view: View? -> onPayClick(this, item, view) }
            }
            2 -> {
                baseViewHolder.setGone(R.id.evaluate, false)
                // In statuses 2 and 5, box orders get only the review button and no right-hand
                // button.
                if(item.boxType){
                    baseViewHolder.setGone(R.id.right, true)
                }else{
                    // For other orders, the delete button is hidden when orderType is "1", though
                    // its label and handler are still set.
                    baseViewHolder.setGone(R.id.right, item.orderType.equals("1"))
                        .setText(R.id.right, context.getString(R.string.box_draw_delete))
                        .getView<View>(R.id.right).setOnClickListener { view: View? -> onReceiveClick(this, item, view) }
                }
            }
            4 -> {
                // Status 4 shows the logistics button, which opens the logistics screen with the
                // order id as text. It also shows a confirm-receipt button that sends code 2.
                baseViewHolder.setGone(R.id.delivery, false)
                    .getView<View>(R.id.delivery).setOnClickListener { view: View? -> onLogisticsClick(this, item, view) }
                baseViewHolder.setText(R.id.right, context.getString(R.string.confirm_receipt))
                    .setGone(R.id.right, false)
                    .getView<View>(R.id.right).setOnClickListener { view: View? -> onCancelClick(this, item, view) }
            }
            5 -> {
                baseViewHolder.setGone(R.id.evaluate, false)
                if(item.boxType){
                    baseViewHolder.setGone(R.id.right, true)
                }else{
                    baseViewHolder.setGone(R.id.right, false)
                        .setText(R.id.right, context.getString(R.string.box_draw_delete))
                        .getView<View>(R.id.right).setOnClickListener { view: View? -> onDeleteClick(this, item, view) }
                }
            }

            else -> {}
        }
        // Tapping anywhere on the row opens a detail screen; onItemClick chooses which one.
        baseViewHolder.getView<View>(R.id.layout).setOnClickListener { view: View? -> onItemClick(item, this, view) }
    }

    /**
     * Listener codes are 1 pay, 2 the status-4 action, 3 review, and 4 delete (shared by statuses
     * 2 and 5). Logistics and row taps navigate directly and send no code.
     */
    companion object {
        private fun onPayClick(adapter: OrderAdapter, item: DataBean, view: View?) {
            adapter.clickListener(1, item)
        }

        private fun onCancelClick(adapter: OrderAdapter, item: DataBean, view: View?) {
            adapter.clickListener(2, item)
        }

        private fun onDeleteClick(adapter: OrderAdapter, item: DataBean, view: View?) {
            adapter.clickListener(4, item)
        }

        private fun onReceiveClick(adapter: OrderAdapter, item: DataBean, view: View?) {
            adapter.clickListener(4, item)
        }

        private fun onReviewClick(adapter: OrderAdapter, item: DataBean, view: View?) {
            adapter.clickListener(3, item)
        }

        private fun onLogisticsClick(adapter: OrderAdapter, item: DataBean, view: View?) {
            AppNavigator.openLogistics(adapter.context as Activity?, item.id.toString())
        }

        private fun onItemClick(item: DataBean, adapter: OrderAdapter, view: View?) {
            // An isBoxOrder of "1" opens the box-order detail screen, and any other value opens
            // the regular order detail screen.
            if(item.isBoxOrder.equals("1")){
                AppNavigator.openBoxOrderDetail(adapter.context as Activity?, item.id)
            }else{
                AppNavigator.openOrderDetail(adapter.context as Activity?, item.id)
            }
        }
    }
}
