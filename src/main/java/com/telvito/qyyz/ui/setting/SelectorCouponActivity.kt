/*
 * Lists the coupons the presenter returns for a box, framed by a head row and a tail row.
 * initEvents reads the box and the count from the intent and asks for the effective coupons;
 * loadAvailableCoupon then builds the rows. The other contract callbacks have nothing to show
 * here.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.SettingPresenter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.NoteContract
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.entity.OpenBoxShowGoods
import com.telvito.qyyz.entity.Paging
import com.telvito.qyyz.entity.response.ConfigEntity
import com.telvito.qyyz.entity.response.PaymentEntity
import com.telvito.qyyz.ui.adapter.SelectCouponAdapter

/**
 * Coupon picker of the purchase confirm: the coupons usable on the box and count ("boxId",
 * "boxCount"); a tap returns the coupon to the caller under the coupon key.
 */
class SelectorCouponActivity : BaseActivity<SettingPresenter>(), NoteContract.View {

    /**
     * The companion is named resultKey; callers read the extra's name through key or
     * getCouponKey().
     */
    companion object resultKey {
        val key = "couponData"

        fun getCouponKey() = key
    }

    private val adapter = SelectCouponAdapter()

    override fun getLayoutId(): Int = R.layout.activity_selector_coupon

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_coupon)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Missing extras fall back to box 0 and a count of 1; the middle argument is always -1
        // here.
        mPresenter.getEffectiveCoupon(intent.getIntExtra("boxId", 0), -1, intent.getIntExtra("boxCount", 1))
    }

    // The usable coupons between a head and a tail that opens the whole coupon list.
    override fun loadAvailableCoupon(pagingCoupon: Paging<CouponEntity>?) {
        val items = ArrayList<CouponEntity>()
        // Head and tail are always added, so even with no coupons the list has two rows.
        items.add(CouponEntity().apply { index = CouponEntity.HEAD })
        // Each coupon is tagged BODY in place; a null page or null data leaves only head and tail.
        // For example, 3 coupons give 5 rows.
        pagingCoupon?.data?.forEach { items.add(it.apply { index = CouponEntity.BODY }) }
        items.add(CouponEntity().apply { index = CouponEntity.TAIL })
        // setNewInstance makes this list itself the adapter's data.
        adapter.setNewInstance(items)
    }

    override fun getCouponFailed() {
    }

    override fun loadConfig(config: ConfigEntity?) {
    }

    override fun setOpenGoodsList(openBoxShowGoods: OpenBoxShowGoods?) {
    }

    override fun loadPaymentMethod(list: MutableList<PaymentEntity>?) {
    }
}
