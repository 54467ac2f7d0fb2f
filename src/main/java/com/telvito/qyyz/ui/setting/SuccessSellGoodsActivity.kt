/*
 * Shows the sale amount that onSellGoodsOk sends under EXTRA_DATA (units sold × csFb, as text),
 * and sends the user to main tab 2 from the back view.
 */
package com.telvito.qyyz.ui.setting

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.presenter.HomeGroupPresenter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.activity.BaseActivity

class SuccessSellGoodsActivity :
    BaseActivity<HomeGroupPresenter?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_success_sell_goods
    }

    override fun initInjector() {
    }

    @SuppressLint("SetTextI18n")
    override fun initEvents() {
        val number: TextView = findViewById(R.id.number)
        // If the extra is absent, getStringExtra gives null and the number view shows no text.
        number.text = intent.getStringExtra(EXTRA_DATA)

        findViewById<View>(R.id.back_view).setOnClickListener { v -> AppNavigator.startMain(this, 2) }
    }

    fun onViewClicked(view: View) {
        AppNavigator.startMain(this, 2)
    }

    companion object {

        /**
         * StockFragment puts the amount under this same key.
         */
        var EXTRA_DATA = "DATA"
    }
}
