/*
 * Builds and shows modal dialogs on AnyLayer for a box, an exchange, a bottom list, confirm and
 * tip prompts, a room-number join, an image prompt and a contact form. Each public method
 * configures a layer, and its bindData callback looks up the views and wires the click handlers.
 * The click handlers always call the caller's callback before layer.dismiss(). Results reach
 * callers as small integer codes or strings. The room-number dialog is the only one that makes a
 * network request, and it closes only when that request succeeds.
 */
package com.telvito.qyyz.utils

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.LayerAnimations
import api.ResponseTransformer
import api.SuccessObserver
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.core.http.ApiException
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity
import com.telvito.qyyz.ui.adapter.ButtomListAdapter
import app.dialog.ActivityStack
import app.dialog.ImageLoader
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import per.goweii.anylayer.Layer
import per.goweii.anylayer.AnyLayer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.storage.AppPrefs

/**
 * Holds no fields, so one instance can build any number of dialogs, and each call keeps its own
 * state in local captures.
 */
class DialogUtils {

    /**
     * Back key and outside touches are turned off, so only the open button or the close icon can
     * end this dialog.
     */
    fun createOpenBoxDialog(
        activity: Activity,
        data: StockEntity.DataBean,
        onClick: () -> Unit
    ): Layer {
        // Unlike the show* methods, this returns the built layer without calling show() on it, so the
        // caller decides when to call it.
        return AnyLayer.dialog(activity).contentView(R.layout.dialog_open_box_layout).backgroundDimDefault().gravity(
            Gravity.CENTER
        )
            .cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false)
            .bindData { layer -> bindOpenBoxLayer(data, activity, onClick, layer) }
    }

    /**
     * Runs when the layer binds its views, which is after createOpenBoxDialog returns and its
     * caller calls show().
     */
    private fun bindOpenBoxLayer(
        data: StockEntity.DataBean, activity: Activity,
        onClick: () -> Unit, layer: Layer
    ) {
        val openBt: TextView? = layer.getView(R.id.tv_open_box)
        val icon: ImageView? = layer.getView(R.id.iv_icon)
        val title: TextView? = layer.getView(R.id.title)
        val count: TextView? = layer.getView(R.id.tv_count)
        val price: TextView? = layer.getView(R.id.tv_price)
        // The open button and the close icon both dismiss the layer, but only the open button runs
        // onClick.
        openBt!!.setOnClickListener { v -> onOpenBoxClick(onClick, layer, v) }
        val dismiss: View? = layer.getView(R.id.iv_close)
        dismiss!!.setOnClickListener { v -> dismissOpenBoxLayer(layer, v) }

        openBt.text = "开盒"
        title!!.text = data.name
        // data.count is turned into a string and put into the R.string.text_has_open_box_by_count
        // format.
        count!!.text =
            activity.getString(R.string.text_has_open_box_by_count, data.count.toString())
        // Loads data.icon into a 68dp by 68dp square, with icon_placeholder_60_50 as the
        // placeholder.
        ImageLoader.loadImage(
            activity, icon, data.icon, R.drawable.icon_placeholder_60_50,
            SizeUtils.dp2px(68f), SizeUtils.dp2px(68f)
        )
    }

    /**
     * The caller's callback runs before layer.dismiss(), so it sees the layer in its state before dismiss().
     */
    private fun onOpenBoxClick(
        onClick: () -> Unit,
        layer: Layer,
        v: View
    ) {
        onClick.invoke()
        layer.dismiss()
    }

    private fun dismissOpenBoxLayer(layer: Layer, v: View) {
        layer.dismiss()
    }

    /**
     * Reports code 2 to onClick from onDismiss(). showConfirmDialog uses it alongside the button codes 0
     * and 1, so callers can tell this path apart from the buttons.
     */
    class DismissWithResult(private val onClick: (Int) -> Unit) : Layer.OnVisibleChangeListener {
        override fun onDismiss(layer: Layer) {
            onClick.invoke(2)
        }

        override fun onShow(layer: Layer) {
        }
    }

    /**
     * Like createOpenBoxDialog, this cannot be cancelled by the back key or an outside touch, and
     * it returns the layer without calling show().
     */
    fun createExchangeDialog(
        activity: Activity,
        data: StockEntity.DataBean,
        onClick: () -> Unit
    ): Layer {
        return AnyLayer.dialog(activity).contentView(R.layout.dialog_exchange_layout).backgroundDimDefault().gravity(
            Gravity.CENTER
        )
            .cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false).bindData { layer -> bindExchangeLayer(data, activity, onClick, layer) }
    }

    /**
     * Binds the same view ids as the open-box dialog and also shows the withdraw view.
     */
    private fun bindExchangeLayer(
        data: StockEntity.DataBean, activity: Activity,
        onClick: () -> Unit, layer: Layer
    ) {
        val openBt: TextView? = layer.getView(R.id.tv_open_box)
        val withdraw: TextView? = layer.getView(R.id.tv_withdraw)
        val icon: ImageView? = layer.getView(R.id.iv_icon)
        val title: TextView? = layer.getView(R.id.title)
        val count: TextView? = layer.getView(R.id.tv_count)
        val price: TextView? = layer.getView(R.id.tv_price)
        openBt!!.setOnClickListener { v -> onExchangeClick(onClick, layer, v) }
        val dismiss: View? = layer.getView(R.id.iv_close)
        dismiss!!.setOnClickListener { v -> dismissExchangeLayer(layer, v) }

        openBt.text = "兑换奇豆"
        withdraw!!.text = "提取"
        withdraw.visibility = View.VISIBLE
        title!!.text = data.name
        count!!.text =
            activity.getString(R.string.text_has_open_box_by_count, data.count.toString())
        ImageLoader.loadImage(
            activity, icon, data.icon, R.drawable.icon_placeholder_60_50,
            SizeUtils.dp2px(68f), SizeUtils.dp2px(68f)
        )
    }

    /**
     * AppPrefs.markFirstShowFbDialog() runs before onClick, so the flag is already set while the
     * caller's callback runs.
     */
    private fun onExchangeClick(onClick: () -> Unit, layer: Layer, v: View) {
        AppPrefs.markFirstShowFbDialog()
        onClick.invoke()
        layer.dismiss()
    }

    /**
     * Closing also sets the AppPrefs flag, so whichever way the user leaves this dialog, the flag
     * is recorded.
     */
    private fun dismissExchangeLayer(layer: Layer, v: View) {
        AppPrefs.markFirstShowFbDialog()
        layer.dismiss()
    }

    /**
     * onClick gets -1 and "" for cancel, from the dismiss icon or, when the layer closes another
     * way, from DismissWithCallback. Otherwise it gets the adapter's index and text. Each showing
     * reports once.
     */
    fun showButtomList(activity: Activity, content: String, onClick: (Int, String) -> Unit) {
        // This flag belongs to one showing. A pick or a cancel through bindButtomList sets it, so
        // when DismissWithCallback then fires its own (-1, "") on dismiss, the guard drops it. For
        // example, a pick of index 2 reports (2, text), and the later dismiss report is ignored.
        var reported = false
        AnyLayer.dialog(activity).contentView(R.layout.dialog_buttom_list_layout).backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .contentAnimator(DialogAnimator())
            .onVisibleChangeListener(DismissWithCallback { which, text -> if (!reported) onClick(which, text) })
            .bindData { layer -> bindButtomList(activity, content, { which, text -> reported = true; onClick(which, text) }, layer) }
            .show()
    }

    /**
     * onClick here is the wrapped callback from showButtomList, which sets the reported flag.
     */
    private fun bindButtomList(
        activity: Activity?,
        content: String,
        onClick: (Int, String) -> Unit, layer: Layer
    ) {


        val dismiss: View? = layer.getView(R.id.iv_dismiss)
        dismiss!!.setOnClickListener { v -> onButtomListCancel(onClick, layer, v) }

        val recyclerView: RecyclerView? = layer.getView(R.id.recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        // The options always come from the R.array.selectTab resource. The content string is only
        // handed to the adapter.
        val array = activity!!.resources.getStringArray(R.array.selectTab)
        val list = ArrayList<String>()
        for (value: String in array) {
            list.add(value)
        }
        // The adapter gets the content string, a click lambda and the option list. The lambda
        // passes on whatever index and text the adapter supplies.
        val adapter = ButtomListAdapter(
            content,
            { which, text ->
                onClick.invoke(
                    which,
                    text
                )
                // A pick runs onClick before layer.dismiss(), the same order as the cancel path.
                layer.dismiss()
            }, list
        )
        recyclerView.adapter = adapter
    }

    /**
     * Reports (-1, ""), the same value that DismissWithCallback sends, so callers get one cancel
     * code whichever way the list closes.
     */
    private fun onButtomListCancel(onClick: (Int, String) -> Unit, layer: Layer, v: View) {
        onClick.invoke(-1, "")
        layer.dismiss()
    }

    /**
     * createInAnimator() supplies the enter animator and createOutAnimator() the exit animator for the bottom list.
     */
    private class DialogAnimator : Layer.AnimatorCreator {
        override fun createInAnimator(target: View): Animator? {
            return LayerAnimations.enterAnimator(target)
        }

        override fun createOutAnimator(target: View): Animator? {
            return LayerAnimations.exitAnimator(target)
        }
    }

    /**
     * Sends (-1, "") on every dismiss, whatever closed the layer. Only the reported guard in
     * showButtomList stops a second report after a pick.
     */
    private class DismissWithCallback(private val onClick: (Int, String) -> Unit) :
        Layer.OnVisibleChangeListener {
        override fun onDismiss(layer: Layer) {
            onClick.invoke(-1, "")
            layer!!.dismiss()
        }

        override fun onShow(layer: Layer) {
        }
    }

    fun showConfirmDialog(
        activity: Activity, title: String, content: String, enter: String,
        onClick: (Int) -> Unit
    ) {
        // DismissWithResult fires on every dismiss, including the dismiss that follows a button
        // click. So pressing enter reports 1 and then 2, and closing by other means reports only
        // 2.
        AnyLayer.dialog(activity).contentView(R.layout.dialog_commit_layout).backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .onVisibleChangeListener(DismissWithResult(onClick))
            .bindData { layer -> bindEnterOnlyLayer(enter, content, title, onClick, layer) }
            .show()
    }

    /** showConfirmDialog's one-button dialog without the dismiss report: onClick hears its button only. */
    fun showTipDialog(
        activity: Activity, title: String, content: String, enter: String,
        onClick: (Int) -> Unit
    ) {
        AnyLayer.dialog(activity).contentView(R.layout.dialog_commit_layout).backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData { layer -> bindEnterOnlyLayer(enter, content, title, onClick, layer) }
            .show()
    }

    /**
     * No onVisibleChangeListener(...) is registered here, so unlike showConfirmDialog this dialog never reports
     * code 2.
     */
    fun showCancelConfirmDialog(
        activity: Activity, title: String, content: String, cancel: String, enter: String,
        onClick: (Int) -> Unit
    ) {
        AnyLayer.dialog(activity).contentView(R.layout.dialog_commit_layout).backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData { layer -> bindCancelConfirmLayer(cancel, enter, content, title, onClick, layer) }
            .show()
    }

    /**
     * Takes a Context rather than an Activity, and passes it to AppNavigator when the join
     * succeeds.
     */
    fun showRoomNoInput(context: Context, roomNo: String) {
        // Holds the time of the last accepted join click for this one dialog. It starts at 0, so
        // the first click always passes the 1500 ms check.
        val last = Ref.LongRef()
        AnyLayer.dialog(context).contentView(R.layout.dialog_room_no_input_layout).backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData { layer -> bindRoomNoLayer(roomNo, last, context, layer) }
            .show()
    }

    private fun bindRoomNoLayer(
        roomNo: String,
        last: Ref.LongRef,
        context: Context, layer: Layer
    ) {
        val roomNoInput: EditText? = layer.getView(R.id.et_room_no)
        roomNoInput!!.setText(roomNo)
        val cancel: View? = layer.getView(R.id.tv_dismiss)
        cancel!!.setOnClickListener { v -> dismissRoomNoLayer(layer, v) }
        val join: View? = layer.getView(R.id.tv_joint)
        // The click handler reads the EditText when the user clicks, not when the dialog is bound,
        // so edits to the prefilled roomNo are used.
        join!!.setOnClickListener { v -> onJoinRoomClick(last, roomNoInput, context, layer, v) }
    }

    private fun dismissRoomNoLayer(layer: Layer, v: View) {
        layer.dismiss()
    }

    private fun onJoinRoomClick(
        last: Ref.LongRef,
        roomNo: EditText?,
        context: Context,
        layer: Layer,
        v: View
    ) {
        // 不能多次点击
        if (System.currentTimeMillis() - last.element > 1500) {
            // The timestamp is stored before the empty-input check, so an empty submit also starts
            // the 1500 ms window. For example, a click at t=0 is accepted, a click at t=1000 is
            // ignored and a click at t=1600 is accepted.
            last.element = System.currentTimeMillis()

            // An empty room number shows a toast and sends no request.
            if (TextUtils.isEmpty(roomNo!!.text.toString())) {
                ActivityStack.getInstance().showToast("请输入团队编号")
                return
            }
            // The detail request runs on the io scheduler, and its result is observed on the main
            // thread so that navigation and toasts touch the UI safely. ResponseTransformer turns
            // the raw response into GroupBookingDetailEntity.
            App.getInstance().getAppComponent().getDataManager()
                .getGroupBookingDetail(roomNo.text.toString()).compose(
                    ResponseTransformer.responseTransformer<GroupBookingDetailEntity>()
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    object :
                        SuccessObserver<GroupBookingDetailEntity>() {
                        // Only a successful lookup navigates and closes the dialog. The fetched
                        // entity is not used, and only the typed room number is passed on.
                        override fun onSuccess(t: GroupBookingDetailEntity) {
                            AppNavigator.toGroupBookingDetail(context, roomNo.text.toString(), "")
                            layer.dismiss()
                        }

                        // On failure the dialog stays open with the input kept, so the user can
                        // correct it and retry after the 1500 ms window.
                        override fun onError(e: Throwable) {
                            val errorException: ApiException = e as ApiException
                            ActivityStack.getInstance().showToast(errorException.getErrMsg())
                        }
                    })
        }
    }

    /**
     * Result codes: cancel button gives 0 and enter gives 1. The dismiss icon calls only layer.dismiss()
     * and sends no code.
     */
    private fun bindCancelConfirmLayer(
        cancel: String,
        enter: String,
        content: String,
        title: String?,
        onClick: (Int) -> Unit,
        layer: Layer
    ) {
        // Looks up the same view ids as bindEnterOnlyLayer in dialog_commit_layout, but keeps the
        // cancel button visible and sets its text.
        val cancelButton: TextView? = layer.getView(R.id.tv_cancel)
        val enterButton: TextView? = layer.getView(R.id.tv_enter)
        val contentText: TextView? = layer.getView(R.id.content)
        val titleText: TextView? = layer.getView(R.id.title)
        cancelButton!!.text = cancel
        enterButton!!.text = enter
        contentText!!.text = content
        titleText!!.text = title
        val dismiss: View? = layer.getView(R.id.iv_dismiss)
        dismiss!!.setOnClickListener { v -> dismissConfirmLayer(layer, v) }
        cancelButton.setOnClickListener { v -> onConfirmCancelClick(onClick, layer, v) }
        enterButton.setOnClickListener { v -> onConfirmEnterClick(onClick, layer, v) }
    }

    private fun dismissConfirmLayer(layer: Layer, v: View) {
        layer.dismiss()
    }

    private fun onConfirmCancelClick(onClick: (Int) -> Unit, layer: Layer, v: View) {
        onClick.invoke(0)
        layer.dismiss()
    }

    private fun onConfirmEnterClick(onClick: (Int) -> Unit, layer: Layer, v: View) {
        onClick.invoke(1)
        layer.dismiss()
    }

    /**
     * Shared by showConfirmDialog and showTipDialog. It hides the cancel button, so in practice
     * only the enter button reports code 1.
     */
    private fun bindEnterOnlyLayer(
        enter: String,
        content: String,
        title: String?,
        onClick: (Int) -> Unit,
        layer: Layer
    ) {
        val cancel: TextView? = layer.getView(R.id.tv_cancel)
        val enterButton: TextView? = layer.getView(R.id.tv_enter)
        val contentText: TextView? = layer.getView(R.id.content)
        val titleText: TextView? = layer.getView(R.id.title)
        enterButton!!.text = enter
        contentText!!.text = content
        // GONE removes the cancel button from the layout, so the enter button takes up its space.
        cancel!!.visibility = View.GONE
        titleText!!.text = title
        val dismiss: View? = layer.getView(R.id.iv_dismiss)
        dismiss!!.setOnClickListener { v -> dismissEnterOnlyLayer(layer, v) }
        cancel.setOnClickListener { v -> onEnterOnlyCancelClick(onClick, layer, v) }
        enterButton.setOnClickListener { v -> onEnterOnlyEnterClick(onClick, layer, v) }
    }

    private fun dismissEnterOnlyLayer(layer: Layer, v: View) {
        layer.dismiss()
    }

    private fun onEnterOnlyCancelClick(onClick: (Int) -> Unit, layer: Layer, v: View) {
        onClick.invoke(0)
        layer.dismiss()
    }

    private fun onEnterOnlyEnterClick(onClick: (Int) -> Unit, layer: Layer, v: View) {
        onClick.invoke(1)
        layer.dismiss()
    }

    /**
     * Reports 5 from the five icon, 0 from cancel and 1 from enter. The dismiss icon reports
     * nothing.
     */
    fun showImageDialog(
        activity: Activity,
        content: String,
        sendOutFullReturnImage: String,
        onClick: (Int) -> Unit
    ) {
        AnyLayer.dialog(activity).contentView(R.layout.dialog_image_layout).backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData {
                bindImageLayer(
                    content,
                    sendOutFullReturnImage,
                    activity,
                    onClick,
                    it
                )
            }
            .show()
    }

    private fun bindImageLayer(
        content: String, sendOutFullReturnImage: String, activity: Activity,
        onClick: (Int) -> Unit, layer: Layer
    ) {
        val cancel: TextView? = layer.getView(R.id.tv_cancel)
        val enter: TextView? = layer.getView(R.id.tv_enter)
        val contentText: TextView? = layer.getView(R.id.content)
        val imageContent: View? = layer.getView(R.id.image_content)
        val image: ImageView? = layer.getView(R.id.image)
        contentText!!.text = content
        // An empty sendOutFullReturnImage hides the whole image container, which leaves only the
        // text prompt.
        imageContent!!.visibility = if (TextUtils.isEmpty(sendOutFullReturnImage)) View.GONE else
            View.VISIBLE
        // The image view is null-checked, unlike the other views, so a layout without R.id.image
        // still binds. Glide is called even when the URL is empty, but in that case the container
        // is hidden.
        if (image != null) {
            Glide.with(activity).load(sendOutFullReturnImage).into(image)
        }
        val dismiss: View? = layer.getView(R.id.iv_dismiss)
        dismiss!!.setOnClickListener { v -> dismissImageLayer(layer, v) }
        // Tapping the five icon reports 5 and then closes the layer.
        val five: View? = layer.getView(R.id.iv_five)
        five!!.setOnClickListener { v -> onImageOptionFiveClick(onClick, layer, v) }
        cancel!!.setOnClickListener { v -> onImageOptionZeroClick(onClick, layer, v) }
        enter!!.setOnClickListener { v -> onImageOptionOneClick(onClick, layer, v) }
        enter.setOnClickListener { v -> onImageOptionOneAltClick(onClick, layer, v) }
    }

    private fun dismissImageLayer(layer: Layer, v: View) {
        layer.dismiss()
    }

    private fun onImageOptionFiveClick(onClick: (Int) -> Unit, layer: Layer, v: View) {
        onClick.invoke(5)
        layer.dismiss()
    }

    private fun onImageOptionZeroClick(onClick: (Int) -> Unit, layer: Layer, v: View) {
        onClick.invoke(0)
        layer.dismiss()
    }

    private fun onImageOptionOneClick(onClick: (Int) -> Unit, layer: Layer, v: View) {
        onClick.invoke(1)
        layer.dismiss()
    }

    private fun onImageOptionOneAltClick(onClick: (Int) -> Unit, layer: Layer, v: View) {
        onClick.invoke(1)
        layer.dismiss()
    }

    /**
     * Back key and outside touches are turned off, so the form closes only through the dismiss
     * icon or a valid submit.
     */
    fun showEditDialog(activity: Activity, onClick: (String, String, String) -> Unit) {

        AnyLayer.dialog(activity).contentView(R.layout.dialog_edit_layout).backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false)
            .bindData { layer ->
                bindEditLayer(
                    onClick,
                    layer
                )
            }
            .show()
    }

    /**
     * The three EditTexts are captured here and read only when the user submits, so the values are
     * the ones typed at submit time.
     */
    private fun bindEditLayer(onClick: (String, String, String) -> Unit, layer: Layer) {
        val remark: EditText? = layer.getView(R.id.et_remark)
        val phone: EditText? = layer.getView(R.id.et_phone)
        val name: EditText? = layer.getView(R.id.et_name)
        val dismiss: View? = layer.getView(R.id.iv_dismiss)
        dismiss!!.setOnClickListener { v -> dismissEditLayer(layer, v) }
        val submit: View? = layer.getView(R.id.btn_submit)
        submit!!.setOnClickListener { v ->
            onEditSubmitClick(
                name,
                phone,
                onClick,
                remark,
                layer,
                v
            )
        }
    }

    private fun dismissEditLayer(layer: Layer, v: View?) {
        layer.dismiss()
    }

    /**
     * Checks the fields in order: name not empty, phone not empty, then phone format. The first
     * failure shows a toast and returns with the layer still open.
     */
    private fun onEditSubmitClick(
        name: EditText?,
        phone: EditText?,
        onClick: (String, String, String) -> Unit,
        remark: EditText?,
        layer: Layer,
        v: View?
    ) {
        // 姓名
        val nameStr = name!!.text.toString()
        if (TextUtils.isEmpty(nameStr)) {
            ActivityStack.getInstance().showToast("请填写您的姓名")
            return
        }

        // 手机
        val phoneStr = phone!!.text.toString()
        if (TextUtils.isEmpty(phoneStr)) {
            ActivityStack.getInstance().showToast("请填写您正确的手机号码")
            return
        }
        // Uses RegexUtils.isMobileSimple, so a non-empty number that does not match its pattern
        // gets the same toast as an empty one.
        if (!RegexUtils.isMobileSimple(phoneStr)) {
            ActivityStack.getInstance().showToast("请填写您正确的手机号码")
            return
        }

        // Remark has no check, so it may be an empty string. The callback receives name, phone and
        // remark in that order, and the layer closes right after.
        onClick.invoke(name.text.toString(), phone.text.toString(), remark!!.text.toString())
        layer.dismiss()
    }
}
