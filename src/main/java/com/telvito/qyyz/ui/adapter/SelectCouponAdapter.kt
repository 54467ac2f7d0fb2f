/*
 * Builds a coupon picker list with a head row, coupon rows and a tail row. The head and tail share
 * one layout and toggle its title, more and tv_head views in opposite ways. Tapping a coupon row
 * stores the CouponEntity in a result Intent under SelectorCouponActivity's key and finishes the
 * hosting Activity, so the adapter must live in an Activity; the caller receives the coupon only
 * if it started that Activity for a result. The tail's tv_head opens the coupon list screen.
 */
package com.telvito.qyyz.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.ui.setting.SelectorCouponActivity

import java.math.BigDecimal

class SelectCouponAdapter : BaseMultiItemQuickAdapter<CouponEntity, BaseViewHolder>(null) {

    init {
        addItemType(CouponEntity.HEAD,R.layout.selector_coupon_head)
        addItemType(CouponEntity.BODY, R.layout.selector_coupon_item)
        addItemType(CouponEntity.TAIL, R.layout.selector_coupon_head)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        when (item.index) {
            CouponEntity.HEAD -> {
                // The head row shows title and more, with couponName as the text of more, and
                // hides tv_head.
                holder.setGone(R.id.title, false)
                    .setGone(R.id.more,false)
                    .setGone(R.id.tv_head, true)
                    .setText(R.id.more, item.couponName)
            }
            CouponEntity.BODY -> {
                holder.setEnabled(R.id.bg,true)
                    .setText(R.id.preferential_type, item.couponName)
                    .setText(R.id.tv_end_date,"有效期至 ${item.endDate}")
                    .setVisible(R.id.iv_state,true)
                    .setText(R.id.tv_content, "立即使用")
                holder.setTextColor(R.id.tv_content,ContextCompat.getColor(context, R.color.white))

                var discountVal = item.discountVal
                // An empty or null discountVal becomes "0" so that BigDecimal gets a number to
                // parse; any other non-numeric text would still make the constructor throw.
                discountVal = if (TextUtils.isEmpty(discountVal)) "0" else discountVal

                // Trailing zeros are dropped and the result is kept out of exponent form: "12.50"
                // becomes "12.5", and "100.00" becomes "100" instead of "1E+2".
                val setScale = BigDecimal(discountVal).stripTrailingZeros().toPlainString()
                val tv_price = holder.getView<TextView>(R.id.tv_price)
                // Longer amounts get a smaller font
                tv_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    if (setScale.length > 4) {
                        // Up to 4 characters use 20sp, 5 use 18sp, and 6 or more use 16sp; for
                        // example, "12.5" shows at 20sp and "199.9" at 18sp.
                        if (setScale.length > 5) 16F else 18F
                    } else 20F)
                tv_price.text = setScale
                // Returns the chosen coupon to the calling screen
                holder.getView<View>(R.id.layout_coupon).setOnClickListener {
                        val intent = Intent()
                        // The whole entity travels as an Intent extra.
                        intent.putExtra(SelectorCouponActivity.getCouponKey(), item)
                        (context as Activity).setResult(Activity.RESULT_OK,intent)
                        (context as Activity).finish()
                }
            }
            CouponEntity.TAIL -> {
                // The tail row reverses the head: title and more are hidden, and tv_head is shown
                // as a link.
                holder.setGone(R.id.title, true)
                    .setGone(R.id.more,true)
                    .setGone(R.id.tv_head, false)
                holder.getView<View>(R.id.tv_head).setOnClickListener {
                    AppNavigator.openCouponList(context as Activity,2)
                }
            }
        }
    }

}
