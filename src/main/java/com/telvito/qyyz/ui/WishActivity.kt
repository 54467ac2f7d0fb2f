/*
 * Shows a paged list of wishes and lets the user add one through a dialog or pick several and
 * delete them. The mutable addMode flag is shared by onClicks, onDelOk and refreshSelectMode: it
 * decides what the enter button does and whether the list may page. Adding sends the typed name
 * and description plus the intent's BOX_ID and INDEX extras to the presenter, and onAddOk reloads
 * from page 1. Deleting sends the items whose isOnClick() is true to delItem, and onDelOk later
 * removes those same items from the adapter by position.
 */
package com.telvito.qyyz.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.WishContract
import com.telvito.qyyz.entity.WishEntity
import com.telvito.qyyz.ui.adapter.WishAdapter
import com.telvito.qyyz.widget.plus.StatusBarPlus
import kotlinx.android.synthetic.main.activity_list_nav.*
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import presenter.WishPresenter

//心愿
//这个页面既是添加心愿也是删除心愿，tvPlus 按钮切换两种模式
class WishActivity : BaseListActivity<WishEntity, WishPresenter>(), WishContract.View {
    // true 为添加模式，false 为删除模式
    private var addMode = true


    /**
     * These helpers sit in the companion object, so they reach the activity and the dialog only
     * through their arguments, not through instance fields.
     */
    companion object {
        private fun bindAddLayer(activity: WishActivity, layer: Layer) {
            // The ignore view closes the dialog without sending anything.
            layer.getView<View>(R.id.ignore)!!.setOnClickListener { v: View? ->
                dismissLayer(
                    layer,
                    v
                )
            }
            val etName = layer.getView<EditText>(R.id.et_name)
            val etDesc = layer.getView<EditText>(R.id.et_desc)
            val btnEnter = layer.getView<View>(R.id.btn_enter)
            // The enter button in the dialog validates the input and submits it through addWish.
            btnEnter!!.setOnClickListener { v: View? ->
                addWish(
                    etName,
                    activity,
                    etDesc,
                    layer,
                    v
                )
            }
        }

        private fun dismissLayer(layer: Layer, v: View?) {
            layer.dismiss()
        }

        private fun addWish(
            etName: EditText?,
            activity: WishActivity,
            etDesc: EditText?,
            layer: Layer,
            v: View?
        ) {
            val name = etName!!.getText().toString()
            // An empty name shows a toast and returns early, leaving the dialog open and the
            // button enabled so the user can try again.
            if (TextUtils.isEmpty(name)) {
                activity.toast(R.string.please_input_name)
                return
            }
            // Disabling the button before the request stops a second tap from sending the same
            // wish twice.
            v!!.setEnabled(false)
            val desc = etDesc!!.getText().toString()
            // Argument order is BOX_ID, description, name, INDEX, with the description before the
            // name; getStringExtra gives null for a missing extra.
            activity.mPresenter.addItem(
                activity.getIntent().getStringExtra("BOX_ID"),
                desc, name, activity.getIntent().getStringExtra("INDEX")
            )
            // The dialog closes right after the request is sent, without waiting for onAddOk.
            layer.dismiss()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_list_nav
    }

    override fun initStatusBar() {
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
        // Sizing the bar view to the status bar height keeps the content below the transparent
        // status bar.
        val layoutParams = bar.getLayoutParams()
        layoutParams.height = BarUtils.getStatusBarHeight()
        bar.setLayoutParams(layoutParams)
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        super.initEvents()
        tvPlus.setText(getString(R.string.add_wish))
        enter.setText(getString(R.string.add_wish_btn))
        // The button's selected state mirrors addMode, which starts as true.
        enter.setSelected(addMode)
        tvPlus.setOnClickListener(this)
        enter.setOnClickListener(this)
        // Loads the first page as soon as the views are wired.
        initUrl()
    }


    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The adapter's lambda is empty, so tapping a row does nothing here.
        return WishAdapter { }
    }

    override fun getEmptyImage(): Int {
        return R.drawable.ic_empty_wish
    }

    override fun getEmptyText(): Int {
        return R.string.no_wish
    }

    override fun initUrl() {
        mPresenter.getListData(pagerNumber)
    }


    override fun onAddOk() {
        // Resetting to page 1 before reloading brings the newly added wish into a fresh first
        // page.
        pagerNumber = 1
        initUrl()
    }

    override fun onClicks(v: View?) {
        super.onClicks(v)
        if (v == tvPlus) {
            // Entering delete mode needs at least one item, but leaving delete mode is always
            // allowed.
            if (addMode && listAdapter!!.data.size == 0) {
                toast("请先添加心愿！")
                return
            }
            addMode = !addMode
            refreshSelectMode()
        } else if (v == enter) {
            if (addMode) {
                AnyLayer.dialog(this).contentView(R.layout.dialog_wish).backgroundDimDefault()
                    .cancelableOnTouchOutside(false).gravity(Gravity.CENTER)
                    .bindData { layer -> bindAddLayer(this, layer) }.show()
            } else {
                val list: ArrayList<WishEntity> = ArrayList()
                for (entity in listAdapter!!.data) {
                    if (entity!!.isOnClick()) {
                        list.add(entity)
                    }
                }
                // If nothing is selected, a toast is shown and no request is sent.
                if (list.size == 0) {
                    toast(R.string.please_sel_delete_item)
                    return
                }
                mPresenter.delItem(list)
            }
        }
    }

    override fun onDelOk() {
        val list = listAdapter!!.data
        // Indices are gathered in a first pass so that no removal shifts the list while it is
        // still being scanned.
        val position: MutableMap<Int, WishEntity?> = HashMap()
        var index = 0
        for (entity in list) {
            if (entity!!.isOnClick()) {
                position.put(index, entity)
            }
            index++
        }
        // Removing from the highest index down keeps the lower indices valid. For example, with
        // rows 1 and 3 selected, removing 3 and then 1 works, while removing 1 first would move
        // the old row 3 to index 2.
        for (i in position.keys.sortedDescending()) {
            listAdapter!!.removeAt(i)
        }
        // Once the list is empty, the screen returns to add mode, re-enables paging and reloads
        // page 1.
        if (listAdapter!!.data.size == 0) {
            pagerNumber = 1
            addMode = true
            refreshSelectMode()
            mPresenter.getListData(pagerNumber)
        }
    }

    override fun setListData(data: MutableList<WishEntity>) {
        callBack.onNext(data as java.util.ArrayList<WishEntity>)
    }

    /**
     * Every item gets setSelect(addMode). Load-more and refresh are switched on only in
     * add mode, so the list cannot page while items are chosen for deletion.
     */
    fun refreshSelectMode() {
        tvPlus.setText(getString(if (addMode) R.string.add_wish else R.string.select_mode))
        enter.setText(getString(if (addMode) R.string.add_wish_btn else R.string.delete_btn))
        for (entity in listAdapter!!.data) {
            entity!!.setSelect(addMode)
        }
        listAdapter!!.notifyDataSetChanged()
        refreshLayout.setEnableLoadMore(addMode)
        refreshLayout.setEnableRefresh(addMode)
        enter.setSelected(addMode)
    }
}
