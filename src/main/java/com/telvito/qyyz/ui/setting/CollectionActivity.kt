/*
 * Shows the user's collected goods as a paged grid built on BaseListActivity. Pages come from the
 * presenter's getCollectionData and arrive through setListData into the base list callback. An
 * item click either opens the goods detail and remembers that item, or asks the presenter to
 * cancel the collection, after which cancelSuccessful removes the row. On each resume the
 * remembered item is checked again with getIsCollection. The empty state's click opens main tab 3.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.CollectionContract
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.ui.adapter.CollectionAdapter
import app.presenter.CollectionPresenter

class CollectionActivity : BaseListActivity<MallListEntity, CollectionPresenter>(), CollectionContract.View {
    /**
     * A value of -1 means no item has been opened; it is set together with selectedEntity in the
     * item-click branch.
     */
    var selectedPosition = -1
    var selectedEntity: MallListEntity? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_collection
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        super.initEvents()
        // Requests the first data using the base list's current pagerNumber.
        initUrl()
        findViewById<ConstraintLayout>(R.id.layoutAction).visibility = View.VISIBLE
    }

    @OnClick(
        R.id.tvBack
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tvBack -> finish()
        }
    }

    override fun getEmptyImage(): Int {
        return R.drawable.ic_empty_collection
    }

    override fun getEmptyText(): Int {
        return R.string.no_collection
    }

    override fun initUrl() {
        mPresenter.getCollectionData(pagerNumber)
    }

    override fun getNextText(): String {
        return getString(R.string.text_next_collection)
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        AppNavigator.openMainTab(this, 3)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // isItem: the item itself was clicked; otherwise the item's collection is cancelled
        return CollectionAdapter { position: Int, data: MallListEntity, isItem: Boolean ->
            if (isItem) {
                selectedEntity = data
                selectedPosition = position
                AppNavigator.openGoodsDetail(this, data.goodsId)
            } else {
                mPresenter.cancelCommodity(position, data)
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Entities whose index is 1 take one of two columns and share a row; all others
                // span the full width. Before the adapter exists, every position spans 2.
                return if (listAdapter == null) 2 else {
                    val entity = listAdapter.data[position]
                    if (entity.index == 1) 1 else 2
                }
            }
        }
        return gridLayoutManager
    }

    override fun setListData(data: List<MallListEntity>) {
        dismiss()
        callBack.onNext(data as ArrayList<MallListEntity>)
    }

    override fun cancelSuccessful(position: Int, items: MallListEntity?) {
        dismiss()
        // Removes the row by object, and if it is no longer in the data the notify is skipped
        // rather than using a stale position.
        if (!listAdapter.data.remove(items)) return
        listAdapter.notifyItemRemoved(position)
        // Removing the last row triggers the refresh layout's auto refresh so the list reloads.
        if (listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // The selection is never cleared here, so every later resume repeats the check for the
        // same item.
        if (selectedEntity != null && selectedPosition != -1) {
            mPresenter.getIsCollection(selectedPosition, selectedEntity)
        }
    }

    override fun error() {
        dismiss()
        // Passes a failure with an empty message to the base list callback.
        callBack.onError(Throwable(""))
    }
}
