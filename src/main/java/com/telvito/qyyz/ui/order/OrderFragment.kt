/*
 * Lists the orders of one type in a paged list and handles the row actions that OrderAdapter
 * reports. newInstance stores the type in the arguments, and initUrl sends it with the page number
 * to the presenter. Results come back through setOrderList into the base list's callBack. Row
 * actions can pay, confirm receipt, reopen a box or goods page, or delete, and EvenBusMessage(4)
 * from any screen triggers a refresh.
 */
package com.telvito.qyyz.ui.order

import android.os.Bundle
import app.presenter.OrderPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.OrderContract
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.OrderEntity.DataBean
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.ui.adapter.OrderAdapter
import com.telvito.qyyz.utils.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment : BaseListFragment<DataBean, OrderPresenter?>(), OrderContract.View {
    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The adapter reports an action code with the row: 1 opens payment, 2 confirms receipt, 3
        // opens the box purchase or the goods page, and 4 asks before deleting.
        return OrderAdapter { type, item ->
            when (type) {
                1 -> {
                    if (item.isBoxOrder.equals("1")) {
                        // Box orders pass 6 when boxTypes is 3 or 4 and 3 otherwise, together with
                        // orderPrice. Other orders pass 4, totalPrice and false as the last flag.
                        AppNavigator.toOrderPayment(
                            activity, if (item.boxTypes == 3 || item.boxTypes == 4) 6 else 3,
                            item.orderPrice.toString(),
                            item.id.toInt(),
                            item.goodsFbCount,
                            item.orderType.toInt(),
                            item.orderTime, item.isMultiOpen.equals("1"), item.getIsDaydayOpenBox
                        )
                    } else {
                        AppNavigator.toOrderPayment(
                            activity, 4, item.totalPrice.toString(),
                            item.id.toInt(),
                            item.goodsFbCount,
                            item.orderType.toInt(),
                            item.orderTime, item.isMultiOpen.equals("1"), false
                        )
                    }
                }
                2 -> {
                    mPresenter!!.postConfirmReceive(item.id, "2")
                }
                3 -> {
                    if (item.isBoxOrder.equals("1")) {
                        // The dialog shown here is closed by dismiss in loadTargetBox.
                        showDialog()
                        mPresenter!!.getTargetBox(item)
                    } else {
                        AppNavigator.toGoodsDetails(activity, item.goodsId.toInt())
                    }
                }
                4 -> {
                    DialogUtils().showCancelConfirmDialog(
                        requireActivity(),
                        "确认删除订单?",
                        "删除后不可恢复，请谨慎操作",
                        "取消",
                        "确定"
                    ) { position: Int ->
                        if (position == 1) {
                            mPresenter!!.postDeleteOrder(item)
                        }
                    }
                }
            }
        }
    }

    override fun initUrl() {
        // Both the order type from the arguments and the base list's pagerNumber are sent as
        // strings.
        mPresenter!!.getOrderList(
            requireArguments().getInt("orderType").toString(), pagerNumber.toString() + ""
        )
    }

    /**
     * 设置 orderList
     *
     * @param list orderList
     */
    override fun setOrderList(list: MutableList<DataBean>?) {
        // Hands the loaded page to the base list through callBack.
        callBack.onNext(list as ArrayList<DataBean>)
    }

    override fun loadTargetBox(entity: CaseEntity?, bean: DataBean) {
        dismiss()
        // Only a box with isOnSale 1 opens purchase confirmation, carrying the old order's count
        // and multi-open flag; any other value shows the off-sale toast.
        if (entity!!.isOnSale == 1) AppNavigator.openPurchaseConfirm(
            mActivity,
            entity.id.toString(),
            bean.count,
            bean.isMultiOpen.equals("1"),
            ""
        ) else toast(
            getString(R.string.notify_box_off_sale)
        )
    }

    override fun onErrors() {
        // Reports failure to the base list as a Throwable with an empty message.
        callBack.onError(Throwable(""))
    }

    override fun getEmptyImage(): Int {
        return R.drawable.ic_empty_order
    }

    override fun getEmptyText(): Int {
        return R.string.no_order
    }

    /**
     * 删除订单
     *
     */
    override fun postDeleteOrder(item: DataBean?) {
        // index ends at the last row whose id equals item's id, or stays 0 if none matches. The
        // row is then removed by equality, and that position is animated out.
        var index = 0
        for ((position, orderListBean) in listAdapter.data.withIndex()) {
            if (orderListBean.id.equals(item!!.id)) {
                index = position
            }
        }
        listAdapter.data.remove(item)
        listAdapter.notifyItemRemoved(index)
        // Once the last row is removed, autoRefresh loads the list again.
        if (listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }
    }

    override fun ConfirmReceive() {
        dismiss()
        // Message 4 makes every subscriber reload, this fragment included.
        EventBus.getDefault().post(EvenBusMessage(4))
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // Registers the first time onFragmentFirst runs, then loads the first page straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        if (message.id == 4) {
            // refreshLayout is checked for null before the refresh starts.
            if (refreshLayout != null) refreshLayout.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): OrderFragment {
            val args = Bundle()
            args.putInt("orderType", type)
            val fragment = OrderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
