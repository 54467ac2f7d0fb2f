/*
 * Shows a paged list of the user's stock, where the "INDEX" argument picks the kind: 0 loads goods
 * pages and offers selling, any other value loads box pages. initUrl asks StockPresenter for page
 * pagerNumber, and the reply comes back through setGoodsPage or setBoxPage into callBack.onNext,
 * or through onErrors() into callBack.onError. Row taps go through the adapter callback to item
 * detail, to a free-extraction check answered by setCanFreeExtract, or to a bottom sell dialog
 * whose confirm calls sellGoods, after which onSellGoodsOk updates or removes the row. The host
 * must be a StockActivity, since refreshTreasure and returnToHomeOnFinish are read with !!, and
 * EventBus registration starts on first show.
 */
package com.telvito.qyyz.ui.setting

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import app.presenter.StockPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.StockContract
import com.telvito.qyyz.entity.BoxEntity
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.OrderBoxEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.ui.adapter.StockAdapter
import com.telvito.qyyz.utils.DialogUtils
import app.dialog.AssetReader
import app.dialog.HomeDialogManager
import app.dialog.ImageLoader
import app.storage.UserSession
import kotlin.jvm.internal.Ref
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.ThreadMode
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import animation.LayerAnimations

/**
 * 我的库存
 */
class StockFragment : BaseListFragment<StockEntity.DataBean, StockPresenter>(), StockContract.View {
    /**
     * Set in onAttach by casting the host. initUrl, onSellGoodsOk and setCanFreeExtract
     * dereference it with !!, so they need the fragment attached to a StockActivity.
     */
    private var activity: StockActivity? = null
    /**
     * Only assigned through setListener, and onShowDialog uses it with !!, so setListener must run
     * before the presenter calls onShowDialog.
     */
    private var listener: SellDialogListener? = null

    /**
     * Starts the box-opening screen for the order, then calls the inherited dismiss(), as
     * onErrors(msg) also does.
     */
    override fun openBox(data: OrderBoxEntity) {
        AppNavigator.startOpenBox(requireActivity(), data)
        dismiss()
    }

    /**
     * Every INDEX check reads the arguments with default 0, so a fragment without that argument
     * behaves as the goods list.
     */
    override fun getEmptyImage(): Int {
        return if (requireArguments().getInt("INDEX", 0) == 0) R.drawable.icon_sell_empty else R.drawable.icon_lesse_empty
    }

    override fun getEmptyText(): Int {
        return if (requireArguments().getInt("INDEX", 0) == 0) R.string.default_no_sell else R.string.default_no_lease
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *>? {
        // -1 opens the item detail, -2 checks free extraction, other values open the sell dialog
        return StockAdapter(requireArguments().getInt("INDEX", 0)) { item, position ->
            if (AssetReader.isFastClick(1000)) {
                // When AssetReader.isFastClick(1000) reports a repeated tap, the whole click is
                // dropped before any branch runs.
                return@StockAdapter
            }
            when (position) {
                -1 -> {
                    // The new-user guide is turned off before the detail screen opens.
                    UserSession.getInstance().disableNewUserGuide()
                    AppNavigator.openStockBox(requireActivity(), item.id, -1, false, false)
                }
                -2 -> {
                    // The presenter answers through setCanFreeExtract with this same item.
                    mPresenter.getCanFreeExtract(item)
                }
                else -> showSellDialog(item, position)
            }
        }
    }

    override fun getNextText(): String {
        // The goods list (index 0) gets an empty string, while the box list gets the to-lease
        // label.
        return if (requireArguments().getInt("INDEX", 0) == 0) "" else getString(R.string.string_to_lease)
    }

    public override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    /**
     * The list kind comes from INDEX and the page from the base class's pagerNumber.
     */
    override fun initUrl() {
        val index = requireArguments().getInt("INDEX", 0)
        // Page 1 means a first load or a refresh, so the host's refreshTreasure runs only then and
        // not on later pages.
        if (pagerNumber == 1) {
            activity!!.refreshTreasure()
        }

        if (index == 0) {
            // The page number is sent as a string, and the reply arrives in setGoodsPage, or in
            // setBoxPage for the other branch.
            mPresenter.getGoodsPage(pagerNumber.toString())
        } else {
            mPresenter.getBoxPage(pagerNumber.toString())
        }
    }

    /**
     * Reply to getTargetBox from setCanFreeExtract's type 5. Only isOnSale == 1 opens the box
     * detail, built from the case's id, name, icon, price and levels, and any other value shows a
     * toast.
     */
    override fun loadTargetBox(box: CaseEntity) {
        if (box.isOnSale == 1) {
            val entity = BoxEntity(
                box.id, box.name, box.icon,
                box.price, box.levelList
            )
            AppNavigator.startBoxDetail(mActivity, entity)
        } else {
            toast(getString(R.string.box_on_sx))
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast is to a nullable type, so a null host gives null, but a non-null host of
        // another class throws here.
        this.activity = activity as StockActivity?
    }

    /**
     * The same isRegistered guard as in onFragmentFirst, so the unregister runs only when a
     * registration exists.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Only the box list (non-zero INDEX) navigates, opening main tab 2. The goods list just keeps
     * the base behaviour.
     */
    override fun onEmptyClick() {
        super.onEmptyClick()
        if (requireArguments().getInt("INDEX", 0) != 0) {
            AppNavigator.startMain(requireActivity(), 2)
        }
    }

    /**
     * This overload only closes the dialog. The no-argument onErrors is the one that reports to
     * the list callback.
     */
    override fun onErrors(msg: String) {
        dismiss()
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // This uses the same isRegistered(this) guard as onDestroy, so register and unregister each
        // run at most once per registration state.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        (list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Loads the first page once the fragment is first shown, not at creation.
        initUrl()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        // Only ids 1, 3 and 4 trigger refreshLayout.autoRefresh(). Every other id is ignored.
        when (message.id) {
            1, 3, 4 -> {
                refreshLayout?.autoRefresh()
            }
        }
    }

    /**
     * position and count are the values showSellDialog passed to sellGoods, and count is the
     * dialog counter as a string. Example: a row with count 5 that sells 2 keeps 3 and is rebound.
     * Selling all 5 leaves 0 and removes the row. The success screen receives 2 × csFb as text.
     */
    override fun onSellGoodsOk(position: Int, count: String?) {
        activity!!.refreshTreasure()
        toast("兑换成功")
        val bean = listAdapter.data[position]
        bean.count = bean.count - count!!.toInt()
        startActivity(Intent(requireActivity(), SuccessSellGoodsActivity::class.java).putExtra(SuccessSellGoodsActivity.EXTRA_DATA, (count.toInt() * bean.csFb).toString()))
        if (bean.count > 0) {
            listAdapter.notifyItemChanged(position)
        } else {
            // The row must leave data before notifyItemRemoved(position) so the adapter positions
            // match the list.
            listAdapter.data.remove(bean)
            listAdapter.notifyItemRemoved(position)
        }
        // Once the last row is gone, a refresh reloads page 1 so the list refills or shows the
        // empty state.
        if (listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }

        // Only when the host's returnToHomeOnFinish is set, the money-return image is fetched for
        // the home dialog.
        if (activity!!.returnToHomeOnFinish) {
            HomeDialogManager.getInstance()
                .fetchAllMoneyReturnImage(requireActivity(), true)
        }
    }

    /**
     * kind 0 goes to onSellAction and any other kind goes to onBoxAction. Both need listener to be
     * set.
     */
    override fun onShowDialog(dataBean: StockEntity.DataBean, kind: Int) {
        if (kind == 0) {
            listener!!.onSellAction(dataBean)
        } else {
            listener!!.onBoxAction(dataBean)
        }
    }

    val stockActivity: StockActivity?
        get() = activity

    /**
     * Returns null when the adapter is missing or its data is null or empty. Otherwise it returns
     * the row at index 0.
     */
    val firstItem: StockEntity.DataBean?
        get() {
            val listAdapter = listAdapter
            if (listAdapter != null) {
                val data = listAdapter.data
                if (data != null && data.size > 0) {
                    return data[0]
                }
            }
            return null
        }

    /**
     * page 0 opens the sell dialog with position 0, so a later onSellGoodsOk adjusts whatever row
     * sits at index 0. Any other page opens the item detail, as the adapter's -1 case does.
     */
    fun handleItemClick(dataBean: StockEntity.DataBean, page: Int) {
        if (page == 0) {
            showSellDialog(dataBean, 0)
        } else {
            AppNavigator.openStockBox(requireActivity(), dataBean.id, -1, false, false)
        }
    }

    override fun setBoxPage(list: List<StockEntity.DataBean>) {
        // Passes the loaded box page to the base list's callBack, the same path setGoodsPage uses.
        callBack.onNext(list as ArrayList<StockEntity.DataBean>)
    }

    /**
     * When canOpen is false, delivery starts at once. Otherwise an image dialog shows msg, and its
     * callback picks by type: 1 goes to main tab 4 if the host returns home on finish, or else tab
     * 2. 5 fetches the full-return box, answered by loadTargetBox. Any other type starts delivery.
     * The delivery flag is true only when sendOutFullReturnImage is non-empty.
     */
    override fun setCanFreeExtract(
        dataBean: StockEntity.DataBean,
        item: FreeExtractEntity
    ) {
        if (item.canOpen) {
            val utils = DialogUtils()
            utils.showImageDialog(
                requireActivity(),
                item.msg,
                item.sendOutFullReturnImage
            ) { type: Int ->
                when (type) {
                    1 -> if (stockActivity!!.returnToHomeOnFinish) {
                        AppNavigator.startMain(requireActivity(), 4)
                    } else {
                        AppNavigator.startMain(requireActivity(), 2)
                    }
                    5 -> mPresenter.getTargetBox(item.fullReturnBoxId)
                    else -> AppNavigator.startDelivery(
                        context,
                        dataBean.id.toInt(),
                        1,
                        !TextUtils.isEmpty(item.sendOutFullReturnImage)
                    )
                }
            }
        } else {
            AppNavigator.startDelivery(
                context,
                dataBean.id.toInt(),
                1,
                !TextUtils.isEmpty(item.sendOutFullReturnImage)
            )
        }
    }

    override fun setGoodsPage(list: List<StockEntity.DataBean>) {
        callBack.onNext(list as ArrayList<StockEntity.DataBean>)
    }

    fun setListener(listener: SellDialogListener) {
        this.listener = listener
    }

    /**
     * Builds a bottom dialog that an outside touch cannot close, so it closes only through the
     * close view or the confirm button. Example with item.count 3 and csFb 10: the dialog opens at
     * 1 with price 10, minus unselected and plus selected. Two plus taps reach 3 with price 30,
     * after which plus is unselected and further taps do nothing.
     */
    fun showSellDialog(item: StockEntity.DataBean, position: Int) {
        AnyLayer.dialog(requireActivity())
            .contentView(R.layout.sell_goods_dialog)
            .backgroundDimDefault()
            .contentAnimator(LayerAnimatorProvider())
            .cancelableOnTouchOutside(false)
            .gravity(Gravity.BOTTOM)
            .bindData({ layer: Layer ->
                val closeView: View = layer.getView(R.id.close_view)
                closeView.setOnClickListener {
                    layer.dismiss()
                }

                val iconView: ImageView? = layer.getView(R.id.icon)
                // The icon is loaded at 95 dp square, converted to pixels through AutoSizeUtils.
                ImageLoader.loadImage(
                    context, iconView, item.icon, R.drawable.load_square_icon,
                    AutoSizeUtils.dp2px(App.getContext(), 95f),
                    AutoSizeUtils.dp2px(App.getContext(), 95f)
                )

                val nameView: TextView = layer.getView(R.id.name)
                val priceView: TextView = layer.getView(R.id.allPrice)
                val quantityView: TextView = layer.getView(R.id.quantity)
                val minusView: TextView = layer.getView(R.id.minus)
                val plusView: TextView = layer.getView(R.id.add)

                nameView.text = item.name
                // An IntRef box lets the minus, plus and confirm listeners share and change one
                // count.
                val counter = Ref.IntRef()
                counter.element = 1
                refreshCounter(
                    priceView, counter, item,
                    quantityView, minusView, plusView
                )

                minusView.setOnClickListener {
                    // The count never goes below 1.
                    if (counter.element > 1) {
                        counter.element--
                    }
                    refreshCounter(
                        priceView, counter, item,
                        quantityView, minusView, plusView
                    )
                }

                plusView.setOnClickListener {
                    // The count never goes above the item's stock count.
                    if (counter.element < item.count) {
                        counter.element++
                    }
                    refreshCounter(
                        priceView, counter, item,
                        quantityView, minusView, plusView
                    )
                }

                val confirmView: View = layer.getView(R.id.sell)
                confirmView.setOnClickListener {
                    // The dialog closes before the request, and the outcome returns through
                    // onSellGoodsOk with the same position.
                    layer.dismiss()
                    mPresenter.sellGoods(
                        item.id, counter.element.toString(), position, item.boxId
                    )
                }
            }).show()
    }

    /**
     * Reports the failure to the list callback with an empty-message Throwable, so the base list
     * can show its error state.
     */
    override fun onErrors() {
        callBack.onError(Throwable(""))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_stock_bag
    }

    companion object {
        /**
         * Writes price = count × csFb and the count itself, and sets isSelected on minus while the
         * count is above 1 and on plus while it is below item.count.
         */
        private fun refreshCounter(
            priceView: TextView,
            counter: Ref.IntRef,
            item: StockEntity.DataBean,
            quantityView: TextView,
            minusView: TextView,
            plusView: TextView
        ) {
            priceView.text = (counter.element * item.csFb).toString()
            quantityView.text = counter.element.toString()
            minusView.isSelected = counter.element > 1
            plusView.isSelected = item.count > counter.element
        }
    }

    /**
     * Receives the rows that onShowDialog forwards: kind 0 goes to onSellAction and other kinds go
     * to onBoxAction.
     */
    interface SellDialogListener {
        fun onSellAction(dataBean: StockEntity.DataBean)
        fun onBoxAction(dataBean: StockEntity.DataBean)
    }

    /**
     * Supplies the sell dialog's content animators from LayerAnimations' enter and exit animators.
     */
    internal class LayerAnimatorProvider : Layer.AnimatorCreator {
        override fun createInAnimator(target: View): Animator {
            return LayerAnimations.enterAnimator(target)
        }

        override fun createOutAnimator(target: View): Animator {
            return LayerAnimations.exitAnimator(target)
        }
    }
}
