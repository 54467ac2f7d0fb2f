/*
 * Shows the result of opening a box order. Icons and name come first from intent extras while an
 * animation plays, and the presenter is asked to open the order. Its reply arrives through
 * openBox, openBoxList or onError, which replace the shown result, swap in a multi-box panel, or
 * reduce the buttons to a plain return. animationDone is set only by the animation's completion
 * callback.
 */
package com.telvito.qyyz.ui.order

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.OpenBoxContract
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.OrderBoxEntity
import com.telvito.qyyz.widget.OpenBoxSVGA
import com.telvito.qyyz.widget.openBoxView.OpenBoxAddView
import com.telvito.qyyz.widget.plus.StatusBarPlus

import kotlinx.android.synthetic.main.dialog_open_box.*

import me.jessyan.autosize.utils.AutoSizeUtils

import app.presenter.OpenBoxPresenter

import org.greenrobot.eventbus.EventBus

import app.dialog.ImageLoader

class OpenBoxActivity : BaseActivity<OpenBoxPresenter>(), OpenBoxContract.View {

    // Back navigation is blocked until the opening animation has finished
    var animationDone = false

    /**
     * Extra names for the preview shown before the presenter answers; the order id, multi-open
     * flag and box count are read with inline literal keys instead.
     */
    companion object {
        var GOODS_NAME_KEY = "GOODS_NAME"
        var RANK_ICON_KEY = "RANK_ICON"
        var ICON_KEY = "ICON"


    }

    override fun initEvents() {
        ImageLoader.loadWithPlaceholder(
            this,
            rankIcon,
            intent.getStringExtra(RANK_ICON_KEY),
            R.drawable.box_place,
            SizeUtils.dp2px(75f),
            SizeUtils.dp2px(49f)
        )

        ImageLoader.loadWithPlaceholder(
            this,
            icon,
            intent.getStringExtra(ICON_KEY),
            R.drawable.box_place,
            SizeUtils.dp2px(205f),
            SizeUtils.dp2px(169f)
        )

        name.text = intent.getStringExtra(GOODS_NAME_KEY)

        // Sizing bar to the status bar height keeps content below the status bar made transparent
        // in initStatusBar.
        val layoutParams = bar.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        bar.layoutParams = layoutParams

        // On completion, back is enabled, the animation is hidden and the result layout is
        // revealed.
        mSVGAKninghtood.start {
            animationDone = true
            mSVGAKninghtood.visibility = View.GONE
            layout.visibility = View.VISIBLE
        }

        EventBus.getDefault().post(EvenBusMessage(3))
        // Missing extras become order 0 and a single open.
        mPresenter.openOrder(intent.getIntExtra("orderId", 0), intent.getBooleanExtra("multipleOpen", false))
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    override fun onBackPressed() {
        // Presses during the animation are dropped with no feedback.
        if (animationDone) {
            EventBus.getDefault().post(EvenBusMessage(3))
            super.onBackPressed()
        }

    }

    /**
     * The message s is not shown; agen's click listener is replaced so it only finishes, with no
     * event posted.
     */
    override fun onError(s: String?) {
        name.text = "开启失败"
        open.visibility = View.GONE
        agen.text = "返回"
        agen.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_open_box

    /**
     * Both buttons post 3 and then 1 or 2, and open the stock screen with 0 or 1 to match.
     */
    fun onViewClicked(v: View) {
        if (v == open) {
            EventBus.getDefault().post(EvenBusMessage(3))
            EventBus.getDefault().post(EvenBusMessage(1))
            AppNavigator.openStock(this, 0);
            finish()
        } else if (v == agen) {
            EventBus.getDefault().post(EvenBusMessage(3))
            EventBus.getDefault().post(EvenBusMessage(2))
            AppNavigator.openStock(this, 1)
            finish()
        }
    }

    override fun openBox(entity: OrderBoxEntity?) {
        EventBus.getDefault().post(EvenBusMessage(3))
        // entity!! throws if the presenter passes null.
        ImageLoader.load(
            this,
            rankIcon,
            entity!!.rankIcon,
            AutoSizeUtils.dp2px(this, 75f),
            AutoSizeUtils.dp2px(this, 49f)
        )

        ImageLoader.loadWithPlaceholder(
            this,
            icon,
            entity.icon,
            R.drawable.box_place,
            SizeUtils.dp2px(205f),
            SizeUtils.dp2px(169f)
        )

        name.text = entity.goodsName
    }

    /**
     * A multi-box order shows the panel in place of the single result, once the animation ends.
     */
    override fun openBoxList(list: ArrayList<OrderBoxEntity>) {
        // boxCount is a string extra: "5" gives 5, while absent or non-numeric text falls back to
        // list.size.
        val count = intent.getStringExtra("boxCount")?.toIntOrNull() ?: list.size
        // The first entity of type "4" is the card; whether one exists is passed to the panel.
        val card = list.firstOrNull { it.type == "4" }
        // Clearing layout drops the single-result views, so the panel is all that appears.
        layout.removeAllViews()
        val panel = OpenBoxAddView(this, list, Typeface.DEFAULT, card != null, count) { iconView, nameView, type, goodsIds, cardId ->
            when (type) {
                0 -> if (card != null) {
                    ImageLoader.load(this, iconView, card.icon)
                    nameView.text = card.goodsName
                }
                1, 3 -> {
                    EventBus.getDefault().post(EvenBusMessage(3))
                    AppNavigator.openStock(this, 0)
                    finish()
                }
                2 -> mPresenter.openAgain(goodsIds, cardId)
            }
        }
        layout.addView(panel)
        panel.showRe(true)
    }
}
