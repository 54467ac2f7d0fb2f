/*
 * Renders an order-note screen as a multi-type list, binding each NoteEntity to one of seven
 * layouts chosen by its itemType. The rows are a head with the box icon and total price, a grid of
 * levels, a horizontal goods strip, a coupon row, a payment-method list, a rule page in a WebView,
 * and an empty row. User choices go back to the owner through clickListener with a code: 1 when a
 * coupon row holding more than one coupon is tapped, and 2 when a payment method is picked. The
 * pay row builds a NotePayAdapter whose callback moves the selection and stores it on the entity
 * before reporting.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.entity.NoteEntity
import app.dialog.AssetReader
import app.dialog.ImageLoader
import app.dialog.TextFormatter
import me.jessyan.autosize.utils.AutoSizeUtils
import java.math.BigDecimal

class NoteListAdapter(val clickListener: (Int, NoteEntity) -> Unit)
    : BaseMultiItemQuickAdapter<NoteEntity, BaseViewHolder>() {

    /**
     * BOX_EMPTY gets a layout here but has no branch in convert, so its row shows the layout
     * exactly as inflated.
     */
    init {
        addItemType(NoteEntity.HEAD, R.layout.item_note_head)
        addItemType(NoteEntity.BOX_STAR, R.layout.item_note_star)
        addItemType(NoteEntity.BOX_LIST, R.layout.item_note_list)
        addItemType(NoteEntity.BOX_COUPON, R.layout.item_note_coupon)
        addItemType(NoteEntity.BOX_PAY, R.layout.item_note_pay)
        addItemType(NoteEntity.BOX_RULE, R.layout.item_note_rule)
        addItemType(NoteEntity.BOX_EMPTY, R.layout.item_note_empty)
    }

    override fun convert(holder: BaseViewHolder, item: NoteEntity) {
        when (item.itemType) {
            NoteEntity.HEAD -> {
                val price = item.price
                val icon = holder.getView<ImageView>(R.id.ivBoxImage)
                ImageLoader.loadBoxIcon(context as Activity?, icon, item.boxIcon, AutoSizeUtils.dp2px(context, 88f))
                holder.setText(R.id.tvBoxName, item.boxName)
                    .setText(R.id.txt_count, "x" + item.count)
                // TextUtils.isEmpty is true for null or empty, so such a price leaves the total
                // views unchanged from the layout or from a recycled row.
                if (!TextUtils.isEmpty(price)) {
                    // BigDecimal keeps the product exact; for example, price "12.50" with count 3
                    // gives 37.50, which is then split into integer and decimal parts for the two
                    // views.
                    val totalPrice =
                        BigDecimal(price).multiply(BigDecimal(item.count))
                    holder.setText(R.id.tvTotalPrice, TextFormatter.getIntegerPart(TextFormatter.formatScale(totalPrice.toString(), 2)))
                    holder.setText(R.id.tvTotalUnit, TextFormatter.getDecimalPart(TextFormatter.formatScale(totalPrice.toString(), 2)))
                }
            }
            NoteEntity.BOX_STAR -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.itemStarRecyclerView)
                // The span count equals the number of levels, so every level sits on one row. An
                // empty list takes a span count of 1, as `GridLayoutManager` rejects 0.
                recyclerView.layoutManager = GridLayoutManager(context, item.levelVoList.size.coerceAtLeast(1))
                // A new layout manager and adapter are made on every bind, so a recycled row never
                // keeps another item's levels.
                val adapter = NoteTypeAdapter(R.layout.item_type_mini)
                recyclerView.adapter = adapter
                adapter.setNewInstance(item.levelVoList)
            }
            NoteEntity.BOX_LIST -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.itemRecyclerView)
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Goods scroll sideways in a single row, each cell drawn by NoteListItemAdapter.
                recyclerView.adapter = NoteListItemAdapter(item.goodsVoList)

                val image = holder.getView<ImageView>(R.id.imgTop)
                Glide.with(context)
                    .load(item.goodsVoListTopImage)
                    .placeholder(R.drawable.place_holder_1)
                    .error(R.drawable.place_holder_1)
                    .into(image)
            }
            NoteEntity.BOX_COUPON -> {
                val mhUserConuponVoList = item.mhUserConuponVoList
                val txtCouponPrice = holder.getView<TextView>(R.id.txt_coupon_price)
                // With no coupons, the row shows a no-discount text and drops any arrow icon left
                // on a recycled row. Its old click listener is replaced by one that does nothing.
                if (mhUserConuponVoList.size == 0) {
                    txtCouponPrice.text = "暂无优惠"
                    txtCouponPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    holder.getView<View>(R.id.layout).setOnClickListener { view: View? -> ignoreClick(view) }
                } else {
                    // Only the first coupon's discount is shown, formatted to two places after the
                    // "-￥" prefix.
                    txtCouponPrice.text =
                        "-￥" + TextFormatter.formatScale(mhUserConuponVoList[0].getDiscountVal(), 2)
                    // The list icon appears only when there is more than one coupon, matching
                    // onCouponClick, which reports taps only in that case.
                    val drawable: Drawable? = if (mhUserConuponVoList.size > 1)
                        context.getDrawable(R.drawable.icon_coupon_list) else null
                    txtCouponPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, drawable, null
                    )
                    holder.getView<View>(R.id.layout).setOnClickListener { view: View? ->
                        onCouponClick(mhUserConuponVoList, this, item, view)
                    }
                }
            }
            NoteEntity.BOX_PAY -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.itemPayRecyclerView)
                recyclerView.layoutManager = LinearLayoutManager(context)
                // The callback reads the payAdapter field at click time, so it notifies the
                // adapter most recently built by this method.
                payAdapter = NotePayAdapter(item.payList) { data, position: Int ->
                    // Clear every previously selected payment method
                    for ((selectIndex, pay) in item.payList.withIndex()) {
                        if (pay.isSelect) {
                            pay.isSelect = false
                            payAdapter!!.notifyItemChanged(selectIndex)
                        }
                    }
                    // After the loop has cleared all other entries, exactly one entry of payList
                    // is selected.
                    data.isSelect = true
                    payAdapter!!.notifyItemChanged(position)
                    // The choice is stored on the entity before the owner receives code 2, so the
                    // listener can read item.payData.
                    item.payData = data
                    clickListener(2, item)
                }
                recyclerView.adapter = payAdapter
            }
            NoteEntity.BOX_RULE -> {
                // The template is read from assets on every bind. String.replace swaps every
                // occurrence of the marker, and no base URL is given to the WebView.
                val htmlModelText = AssetReader.readAsset(context, "web1.html")
                val webView = holder.getView<WebView>(R.id.webView)
                val rule = item.systemCofigVo.buyerAgreement
                // The template's placeholder is replaced by the buyer agreement
                webView.loadDataWithBaseURL(
                    null, htmlModelText.replace("contentsss", rule), "text/html", "UTF-8", null
                )
            }
            else -> {}
        }
    }

    /**
     * Points to the adapter of the most recently bound pay row; it stays null until a BOX_PAY row
     * has been bound.
     */
    var payAdapter: NotePayAdapter? =null

    companion object {
        private fun onCouponClick(
            mhUserConuponVoList: List<CouponEntity?>,
            adapter: NoteListAdapter, item: NoteEntity, view: View?,
        ) {
            // A single coupon leaves nothing to choose, so only lists of two or more reach the
            // owner, with code 1.
            if (mhUserConuponVoList.size > 1) {
                adapter.clickListener(1, item)
            }
        }

        /**
         * Installed when there are no coupons, so it replaces any click listener a recycled row
         * still carries.
         */
        private fun ignoreClick(view: View?) {}
    }
}
