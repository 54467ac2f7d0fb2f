/*
 * Shows one paged list of group activities, with the list type taken from the "TYPE" argument, and
 * answers GroupPresenter's callbacks. initView resets the page to 1 and calls initUrl, which
 * clears any footer and asks the presenter for that page. setGroupListData hands the rows to the
 * base list's callBack, and adds a "no more" footer when a page comes back empty. Taps in the
 * adapter call the presenter for award or box lists, and those results open dialogs.
 */
package com.telvito.qyyz.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.ui.adapter.GroupListChildAdapter
import com.telvito.qyyz.widget.dialog.GroupBoxListDialog
import app.dialog.HomeDialogManager
import app.presenter.GroupPresenter
import java.util.ArrayList

class GroupChildFragment : BaseListFragment<MhGroupActivityVo, GroupPresenter?>(),
        GroupContract.View {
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
        // Footers are removed before each request, so a "no more" footer left by an earlier empty
        // page does not stay on screen once a new load starts.
        if (listAdapter != null) {
            listAdapter.removeAllFooterView()
        }
        mPresenter?.getGroupListData(pagerNumber, requireArguments().getString(
                typeKey))
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The adapter's flag is true only for type "1". In its callback, type 0 asks for the
        // tapped activity's award list, type 1 asks for the box list by groupBoxId converted to
        // Int, and any other value does nothing.
        return GroupListChildAdapter(
                requireArguments().getString(typeKey) == "1"
        ) { type, groupActivity, flag ->
            if (type == 0) {
                (mPresenter as GroupPresenter).getAwardList(groupActivity!!, flag)
            } else if (type == 1) {
                (mPresenter as GroupPresenter).getBoxList(groupActivity!!.groupBoxId.toInt())
            }
        }
    }

    override fun awardList(data: ArrayList<GroupAwardListEntity>, groupActivity: MhGroupActivityVo, flag: Boolean) {
        HomeDialogManager.getInstance().showGroupBuyDialog(requireContext(), data, groupActivity, flag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<View>(R.id.JoinIconView).isSelected = requireArguments().getString(
                typeKey) == "1"
        pagerNumber = 1
        initUrl()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_list_view
    }

    override fun setGroupListData(data: List<MhGroupActivityVo>) {
        if (callBack != null) {
            callBack.onNext(data as ArrayList<MhGroupActivityVo>)
        }
        // An empty page is taken as the end of the list, so the layout_no_more view is added as a
        // footer. The next initUrl removes it.
        if (data.size == 0 && listAdapter != null) {
            @SuppressLint("InflateParams") val view = layoutInflater.inflate(R.layout.layout_no_more, null, false)
            listAdapter.addFooterView(view)
        }
    }

    override fun loadBoxList(entity: CombinationEntity?) {
        GroupBoxListDialog.getInstance()
                .setData(entity).show(childFragmentManager, "GroupBoxListDialog")
    }

    companion object {
        /**
         * This is the argument key for the list type. newInstance stores it, and initView, initUrl
         * and getListAdapter read it through requireArguments, so the fragment must be created
         * through newInstance.
         */
        val typeKey: String = "TYPE"
        fun newInstance(type: String): GroupChildFragment {
            val bundle = Bundle()
            bundle.putString(typeKey, type)
            val fragment =
                    GroupChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
