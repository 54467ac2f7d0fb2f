/*
 * Lists the current user's groups of the type in the "TYPE" argument, one page at a time. initUrl
 * asks GroupPresenter for the page in pagerNumber, and setGroupListData feeds the rows to the base
 * list through callBack. The type must be set through newInstance, since every page request reads
 * it back from the arguments.
 */
package com.telvito.qyyz.ui.setting

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.ui.adapter.GroupListAdapter
import app.presenter.GroupPresenter

/**
 * One tab of my groups: "1" the groups joined, "2" the groups started. A row opens its room.
 */
class GroupFragment : BaseListFragment<MhGroupActivityVo, GroupPresenter?>(), GroupContract.View {
    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun getEmptyImage(): Int {
        return R.drawable.def_list
    }

    override fun getEmptyText(): Int {
        return R.string.list_no_content
    }

    override fun initUrl() {
        // mPresenter is nullable, so without a presenter no request is made.
        mPresenter?.getMyGroupListData(pagerNumber, requireArguments().getString(typeKey))
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return GroupListAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_list_view
    }

    override fun setGroupListData(list: List<MhGroupActivityVo>) {
        // Each page is copied into a new ArrayList before it reaches callBack, so later changes to
        // the presenter's list do not reach the rows.
        callBack.onNext(ArrayList(list))
    }

    override fun awardList(list: ArrayList<GroupAwardListEntity>, groupActivity: MhGroupActivityVo, flag: Boolean) {
    }

    override fun loadBoxList(entity: CombinationEntity?) {
    }

    companion object {
        const val typeKey: String = "TYPE"
        /**
         * The type is stored under typeKey, the same key initUrl reads it back with.
         */
        fun newInstance(type: String): GroupFragment {
            val fragment = GroupFragment()
            fragment.arguments = Bundle().apply { putString(typeKey, type) }
            return fragment
        }
    }
}
