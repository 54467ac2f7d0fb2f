/*
 * Shows one order, fetched by the ORDERID extra of the launching intent, and offers actions that
 * depend on its status. initEvents sets up the list, registers on EventBus and asks the presenter
 * for details. The presenter answers through setOrderDetails, which fills the header, price block
 * and list, then shows or hides the buttons and the logistics and address sections by orderStatus.
 * The entity is kept in boxDetails so click handlers can later branch on the same status. Cancel
 * and confirm-receipt results post EvenBusMessage(4), which this screen and other subscribers
 * treat as a signal to reload order data.
 */
package com.telvito.qyyz.ui.order

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.BoxPresenter
import app.dialog.ImageLoader
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.BoxContract
import com.telvito.qyyz.entity.BoxDetailsEntity
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.ui.adapter.OrderDetails
import java.math.BigDecimal
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every call site dereferences mPresenter with !!, so the presenter must be injected through
 * initInjector before initEvents runs.
 */
class OrderDetailsActivity : BaseActivity<BoxPresenter?>(), BoxContract.View {
    private var adapter: OrderDetails? = null
    /**
     * Stays null until the first setOrderDetails; click handlers dereference it with !!, so they
     * assume details have already loaded.
     */
    private var boxDetails: BoxDetailsEntity? = null
    override fun initInjector() {
        mActivityComponent!!.inject(this)
    }

    override fun initEvents() {
        findViewById<RecyclerView>(R.id.orderList).layoutManager = LinearLayoutManager(this)
        adapter = OrderDetails()
        findViewById<RecyclerView>(R.id.orderList).adapter = adapter
        // Guarded because EventBus rejects a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.text_server).setOnClickListener { v: View -> onTextServerClick(v) }
        // The same ORDERID extra is reused by the cancel, confirm, logistics and reload calls
        // below.
        mPresenter!!.getOrderDetails(intent.getStringExtra("ORDERID"))
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun setOrderDetails(item: BoxDetailsEntity, listData: MutableList<BoxDetailsEntity>) {
        // Resets to a known state first: both buttons are hidden here, and each status branch
        // shows again only what applies to it.
        findViewById<View>(R.id.noData).visibility = View.GONE
        boxDetails = item
        findViewById<View>(R.id.right).visibility = View.GONE
        findViewById<View>(R.id.left).visibility = View.GONE
        findViewById<TextView>(R.id.orderState).text = item.title
        findViewById<TextView>(R.id.orderUpDate).text = item.updateDate
        findViewById<TextView>(R.id.orderName).text = item.goodsName
        findViewById<TextView>(R.id.kdPriceName).text = item.kdPriceName
        // Order types 1 and 3 show a money price split into whole and two-digit fraction parts;
        // other types show goodsFbCount followed by the text_sub unit.
        if (item.orderType.equals("3") || item.orderType.equals("1")) {
            findViewById<TextView>(R.id.price0).visibility = View.VISIBLE
            // ROUND_DOWN truncates, so goodsPrice 12.999 becomes "12.99", which splits into "12"
            // and "99". With scale 2 the plain string always contains a dot, so strings[1] exists.
            val price = BigDecimal(item.goodsPrice.toString()).setScale(2, BigDecimal.ROUND_DOWN)
                .toString()
            val strings = price.split(".").toTypedArray()
            findViewById<TextView>(R.id.price).text = strings[0]
            findViewById<TextView>(R.id.price1).text = getString(R.string.fraction, strings[1])
            findViewById<TextView>(R.id.allPrice).text =
                getString(R.string.money, item.totalPrice)
        } else {
            findViewById<TextView>(R.id.price).text = item.goodsFbCount.toInt().toString()
            val beanUnit = resources.getString(R.string.text_sub)
            findViewById<TextView>(R.id.price1).text = beanUnit
            findViewById<TextView>(R.id.allPrice).text = item.orderFbCount + beanUnit
        }
        findViewById<TextView>(R.id.orderNumber).text = item.skuValue
        findViewById<TextView>(R.id.ordercont).text =
            resources.getString(R.string.count, item.count.toString())
        ImageLoader.load(
            this,
            findViewById(R.id.ivThumb),
            item.goodsIcon,
            R.drawable.placeholder_details,
            AutoSizeUtils.dp2px(this, 88f),
            AutoSizeUtils.dp2px(this, 88f)
        )
        // Replaces the adapter's rows with listData rather than appending to them.
        adapter!!.setNewInstance(listData)
        // These five sections start hidden. Only statuses 3 and 4 reveal logistics and address;
        // statuses 3, 4 and 5 always show the freight row, and status 1 shows it only when kdPrice
        // is set.
        findViewById<View>(R.id.yunfei).visibility = View.GONE
        findViewById<View>(R.id.logisticsLayout).visibility = View.GONE
        findViewById<View>(R.id.addressLayout).visibility = View.GONE
        findViewById<View>(R.id.line_layout).visibility = View.GONE
        findViewById<View>(R.id.line).visibility = View.GONE
        // A status outside 1 to 5 matches no branch, so both buttons stay hidden and only the
        // common fields are filled.
        when (item.orderStatus) {
            "1" -> {
                findViewById<View>(R.id.left).visibility = View.VISIBLE
                findViewById<View>(R.id.right).visibility = View.VISIBLE
                // In this branch kdPriceName is rewritten with the money format, replacing the
                // plain text set above.
                if (!TextUtils.isEmpty(item.kdPrice)) {
                    findViewById<View>(R.id.yunfei).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.kdPriceName).text =
                        getString(R.string.money, item.kdPriceName)
                }
            }
            "2" -> {
                findViewById<TextView>(R.id.right).text = getString(R.string.buy_again)
                // Type 1 orders in status 2 keep the right button hidden, so they get no buy-again
                // action.
                if (!item.orderType.equals("1")) findViewById<View>(R.id.right).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderState).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resources.getDrawable(
                        R.drawable.ic_order_state_close
                    ), null, null, null
                )
            }
            "3" -> {
                findViewById<TextView>(R.id.orderState).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resources.getDrawable(
                        R.drawable.ic_order_state_wait
                    ), null, null, null
                )
                findViewById<View>(R.id.yunfei).visibility = View.VISIBLE
                findViewById<View>(R.id.logisticsLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.line_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.addressLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.line).visibility = View.VISIBLE
                findViewById<View>(R.id.right).visibility = View.GONE
                findViewById<View>(R.id.star_logistics).visibility = View.GONE
                // The latest tracking entry shows as acceptTime and acceptStation joined by one
                // space.
                findViewById<TextView>(R.id.actionName).text =
                    item.kdState.acceptTime + " " + item.kdState.acceptStation
                findViewById<TextView>(R.id.name).text = item.contacts
                findViewById<TextView>(R.id.phone).text = item.phone
                findViewById<TextView>(R.id.addressDel).text = item.addressOnly
            }
            "4" -> {
                (findViewById<TextView>(R.id.right)).text = getString(R.string.confirm_receipt)
                (findViewById<TextView>(R.id.left)).text = getString(R.string.view_logistics)
                findViewById<View>(R.id.left).visibility = View.VISIBLE
                findViewById<View>(R.id.line_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.right).visibility = View.VISIBLE
                findViewById<View>(R.id.star_logistics).visibility = View.VISIBLE
                // The gray background sets the view-logistics button apart from the confirm button
                // on the right.
                findViewById<TextView>(R.id.left).setBackgroundColor(
                    resources.getColor(
                        R.color.gray_btn
                    )
                )
                findViewById<TextView>(R.id.orderState).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resources.getDrawable(
                        R.drawable.ic_order_state_wait
                    ), null, null, null
                )
                findViewById<View>(R.id.yunfei).visibility = View.VISIBLE
                findViewById<View>(R.id.logisticsLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.addressLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.line).visibility = View.VISIBLE
                findViewById<TextView>(R.id.actionName).text =
                    item.kdState.acceptTime + " " + item.kdState.acceptStation
                findViewById<TextView>(R.id.name).text = item.contacts
                findViewById<TextView>(R.id.phone).text = item.phone
                findViewById<TextView>(R.id.addressDel).text = item.addressOnly
                // The logistics row becomes clickable in this branch only.
                findViewById<View>(R.id.logisticsLayout).setOnClickListener { v ->
                    onLogisticsClick(
                        v
                    )
                }
            }
            "5" -> {
                (findViewById<TextView>(R.id.right)).text = getString(R.string.buy_again)
                findViewById<View>(R.id.right).visibility = View.VISIBLE
                findViewById<View>(R.id.yunfei).visibility = View.VISIBLE
                findViewById<TextView>(R.id.orderState).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resources.getDrawable(
                        R.drawable.ic_order_state_done
                    ), null, null, null
                )
            }
        }
        // This listener is set again on every load and reads boxDetails at click time, so it opens
        // the goods of the most recent load.
        findViewById<View>(R.id.orderDetails).setOnClickListener { v: View -> onOrderDetailsClick(v) }
        // dismiss runs after the view is filled, as it also does in CancelOrder and
        // ConfirmReceive.
        dismiss()
    }

    /**
     * Required by BoxContract.View; this screen does nothing with it.
     */
    override fun loadTargetBox(entity: CaseEntity?, entity1: BoxDetailsEntity?) {
    }

    /**
     * Tells the left and right buttons apart by comparing v with the looked-up views, then
     * branches on the stored orderStatus; statuses with no case do nothing.
     */
    fun onViewClicked(v: View) {
        if (v == findViewById<View>(R.id.left)) {
            // Left button: status 1 cancels and status 4 opens logistics, matching the labels that
            // setOrderDetails gives it.
            if (boxDetails!!.orderStatus == "1") {
                mPresenter!!.postCancelOrder(intent.getStringExtra("ORDERID"), "2")
            } else if (boxDetails!!.orderStatus == "4") {
                AppNavigator.toLogistics(this, intent.getStringExtra("ORDERID"))
            }
        } else if (v == findViewById<View>(R.id.right)) {
            // Returns early, so a null status reaches no branch.
            if (boxDetails!!.orderStatus == null)
                return
            when (boxDetails!!.orderStatus) {
                "1" -> {
                    // Status 1 goes to payment with the fixed value 4 and the order's totals, with
                    // id and orderType converted to Int.
                    AppNavigator.toPayment(
                        this,
                        4,
                        boxDetails!!.totalPrice,
                        boxDetails!!.id.toInt(),
                        boxDetails!!.orderFbCount,
                        boxDetails!!.orderType.toInt(),
                        boxDetails!!.orderTime,
                        boxDetails!!.getIsDaydayOpenBox()
                    )
                }
                "2", "5" -> {
                    AppNavigator.toGoodsDetails(this, boxDetails!!.goodsId.toInt())
                }
                "4" -> {
                    // Status 4 confirms receipt; the presenter's result arrives in ConfirmReceive.
                    mPresenter!!.postConfirmReceive(intent.getStringExtra("ORDERID"), "2")
                }
            }
        }
    }

    /**
     * Called after a cancel. The posted message 4 comes back to this activity's onGetMessage,
     * which reloads the details, and it also reaches other subscribers such as OrderFragment.
     */
    override fun CancelOrder() {
        dismiss()
        EventBus.getDefault().post(EvenBusMessage(4))
    }

    override fun ConfirmReceive() {
        dismiss()
        EventBus.getDefault().post(EvenBusMessage(4))
        // Reloads directly as well. This activity is also subscribed to message 4, so onGetMessage
        // requests the details a second time.
        mPresenter!!.getOrderDetails(intent.getStringExtra("ORDERID"))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initEvents.
        EventBus.getDefault().unregister(this)
    }

    private fun onOrderDetailsClick(v: View) {
        AppNavigator.toGoodsDetails(this, boxDetails!!.goodsId.toInt())
    }

    private fun onLogisticsClick(v: View) {
        AppNavigator.toLogistics(this, intent.getStringExtra("ORDERID"))
    }

    private fun onTextServerClick(v: View) {
        // Passes an empty title with the service_url string resource.
        AppNavigator.toWebPage(this, "", resources.getString(R.string.service_url))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        // Only id 4 starts a reload; other ids are ignored.
        if (message.id == 4) {
            mPresenter!!.getOrderDetails(intent.getStringExtra("ORDERID"))
        }
    }
}
