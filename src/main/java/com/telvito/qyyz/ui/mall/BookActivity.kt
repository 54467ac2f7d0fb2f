/*
 * A search results screen that lists MallListEntity items in a two-column grid or a single column,
 * with sort headers and a wish dialog for empty results. initEvents fills the search field from
 * the "NAME" extra and loads the first page. Each initUrl call reads the field again, saves it
 * with the "ID" extra to history, sets the empty state and asks BookPresenter for a page using
 * sortType, keyword and gridMode. Sort taps and the search key change these fields and then call
 * refreshLayout.autoRefresh. Results come back through setListData to the base class's callBack.
 */
package com.telvito.qyyz.ui.mall

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.MallChildContract
import com.telvito.qyyz.db.DBHelp
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.ui.adapter.RecommendAdapter
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import app.presenter.BookPresenter
import app.storage.AppPrefs
import java.util.ArrayList

class BookActivity : BaseListActivity<MallListEntity, BookPresenter>(), MallChildContract.View {
    /**
     * The sort code sent to the presenter is "1" for the zh header, "5" for xl, and "2" or "3" for
     * the price header. It starts at "1" to match zh, which initEvents marks as selected.
     */
    private var sortType = "1"
    /**
     * This flips on every price-header tap and resets to false when zh or xl is picked. The value
     * before the flip picks the order: the first price tap sends "3" with the down arrow, the next
     * sends "2" with the up arrow, and then "3" again.
     */
    private var priceAscending = false
    private var keyword = ""
    /**
     * This is sent with each request and toggled by ivOption. When it is true the list uses
     * LinearLayoutManager and items get index 2; when it is false it uses the two-column grid and
     * items get index 1.
     */
    private var gridMode = false
    override fun getLayoutId(): Int {
        return R.layout.activity_book
    }

    override fun loadPointData(initial: Boolean) {
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initUrl() {
        // The keyword is read from the field on every load, so text typed without pressing search
        // still applies to the next refresh or page request.
        keyword = findViewById<EditText>(R.id.search).text.toString()
        val id = intent.getStringExtra("ID")
        DBHelp.saveHistorySQL(keyword, id)
        // With no keyword, the empty state shows def_recommend and list_no_boxes. With a keyword,
        // it shows def_list and list_no_found.
        emptyImage.setImageDrawable(resources.getDrawable(if (TextUtils.isEmpty(keyword)) R.drawable.def_recommend else R.drawable.def_list))
        // The "add wish" button only appears when there is a keyword and AppPrefs.isSwitchWish is
        // on, and it opens the onEmptyClick dialog.
        if (!TextUtils.isEmpty(keyword) && AppPrefs.isSwitchWish()) {
            emptyEnter.text = "添加心愿"
            emptyEnter.setOnClickListener { onEmptyClick() }
            emptyEnter.visibility = View.VISIBLE
        } else {
            emptyEnter.visibility = View.GONE
        }
        emptyText.text = getString(if (TextUtils.isEmpty(keyword)) R.string.list_no_boxes else R.string.list_no_found)
        // pagerNumber is sent as a string, together with the current sort, keyword and layout
        // mode.
        mPresenter.getListData(id, pagerNumber.toString(), sortType, keyword, gridMode)
    }

    override fun initEvents() {
        super.initEvents()
        // The field is filled before initUrl runs, and initUrl reads it back, so the first request
        // searches the passed-in name.
        keyword = intent!!.getStringExtra("NAME") as String
        findViewById<EditText>(R.id.search).setText(keyword)
        initUrl()
        // The zh header is marked as selected here, and tvzh is made bold below, to match the
        // default sortType "1".
        findViewById<FrameLayout>(R.id.zh).setSelected(true)
        findViewById<EditText>(R.id.search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // The search key starts a refresh and hides the keyboard. Returning false leaves
                // the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh()
                    KeyboardUtils.hideSoftInput(view!!)
                }
                return false
            }
        })
        setTextBold(true, findViewById(R.id.tvzh))
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        // Two columns is the starting layout, which matches gridMode being false.
        return GridLayoutManager(this, 2)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // item clicks are not handled on this screen
        return RecommendAdapter { _, _ -> }
    }

    override fun setListData(data: List<MallListEntity>?, flag: Boolean) {
        callBack.onNext(data as ArrayList<MallListEntity?>?)
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        // The dialog can only be closed with the close button, because touching outside does not
        // cancel it.
        AnyLayer.dialog(this)
                .contentView(R.layout.layout_wish_dialog)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .bindData { layer: Layer ->
                    layer.getView<View>(R.id.close)!!.setOnClickListener { v: View? -> layer.dismiss() }
                    val name = layer.getView<EditText>(R.id.etName)
                    val desc = layer.getView<EditText>(R.id.etDesc)
                    val submit = layer.getView<View>(R.id.tvSubmit)
                    // An empty name shows a toast and keeps the dialog open. Otherwise submit is
                    // disabled first, so that a second tap cannot send again, then addWish gets
                    // the description, the name and "2", and the dialog closes.
                    submit!!.setOnClickListener { _ ->
                        val text = name!!.text.toString()
                        if (TextUtils.isEmpty(text)) {
                            toast(R.string.prompt_name)
                            return@setOnClickListener
                        }
                        submit.isEnabled = false
                        val content = desc!!.text.toString()
                        mPresenter.addWish("", content, text, "2")
                        layer.dismiss()
                    }
                }
                .show()
    }

    override fun onClicks(v: View?) {
        super.onClicks(v)
        if (v === findViewById<ImageView>(R.id.ivOption)) {
            // The toggle reads the old mode. If gridMode was false it switches to a single column
            // and sets gridMode to true; if it was true it switches back to two columns.
            if (gridMode) {
                list.layoutManager = GridLayoutManager(this, 2)
            } else {
                list.layoutManager = LinearLayoutManager(this)
            }
            gridMode = !gridMode
            findViewById<ImageView>(R.id.ivOption).isSelected = gridMode
            // 更新RecyclerView内存的内容
            for (mallListEntity in listAdapter.data) {
                // Every loaded item's index is updated to match the new mode, and
                // notifyDataSetChanged then rebinds all rows.
                mallListEntity.index = if (gridMode) 2 else 1
            }
            listAdapter!!.notifyDataSetChanged()
            // Returning here skips autoRefresh, so a layout switch reuses the loaded items without
            // a new request.
            return
        } else if (v === findViewById<FrameLayout>(R.id.zh)) {
            // Choosing zh or xl resets priceAscending, so the next price tap starts again at
            // descending, "3".
            priceAscending = false
            findViewById<FrameLayout>(R.id.zh).isSelected = true
            findViewById<FrameLayout>(R.id.xl).isSelected = false
            findViewById<FrameLayout>(R.id.jg).isSelected = false
            sortType = "1"
            setTextBold(true, findViewById<TextView>(R.id.tvzh))
            setTextBold(false, findViewById<TextView>(R.id.tvxl))
            setTextBold(false, findViewById<TextView>(R.id.tvPrice))
            findViewById<TextView>(R.id.tvPrice).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.select_icon_list_sort),
                    null
            )
        } else if (v === findViewById<FrameLayout>(R.id.xl)) {
            priceAscending = false
            findViewById<FrameLayout>(R.id.xl).isSelected = true
            findViewById<FrameLayout>(R.id.zh).isSelected = false
            findViewById<FrameLayout>(R.id.jg).isSelected = false
            setTextBold(false, findViewById<TextView>(R.id.tvzh))
            setTextBold(true, findViewById<TextView>(R.id.tvxl))
            setTextBold(false, findViewById<TextView>(R.id.tvPrice))
            sortType = "5"
            findViewById<TextView>(R.id.tvPrice).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.select_icon_list_sort),
                    null
            )
        } else if (v === findViewById<FrameLayout>(R.id.jg)) {
            findViewById<FrameLayout>(R.id.jg).isSelected = true
            findViewById<FrameLayout>(R.id.zh).isSelected = false
            findViewById<FrameLayout>(R.id.xl).isSelected = false
            setTextBold(false, findViewById<TextView>(R.id.tvzh))
            setTextBold(false, findViewById<TextView>(R.id.tvxl))
            setTextBold(true, findViewById<TextView>(R.id.tvPrice))
            if (priceAscending) {
                sortType = "2"
                findViewById<TextView>(R.id.tvPrice).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.drawable.select_icon_list_sort_up),
                        null
                )
            } else {
                sortType = "3"
                findViewById<TextView>(R.id.tvPrice).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.drawable.select_icon_list_sort_down),
                        null
                )
            }
            priceAscending = !priceAscending
        }
        // Any click that is not on ivOption reaches this refresh, including views that matched
        // none of the branches.
        refreshLayout.autoRefresh()
    }

    fun setTextBold(isBold: Boolean, textView: TextView) {
        // Only the typeface changes between DEFAULT_BOLD and DEFAULT; the text size and the style
        // set elsewhere are not touched.
        textView.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onErrors() {
        // Errors are forwarded to the base list's callBack, so paging and refresh can react to a
        // failed load.
        callBack.onError(Throwable(""))
    }

    override fun getEmptyImage(): Int {
        return R.drawable.def_list
    }

    override fun getEmptyText(): Int {
        return R.string.list_no_found
    }
}
