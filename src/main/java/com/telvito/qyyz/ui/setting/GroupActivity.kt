/*
 * Hosts two GroupFragment tabs in a ViewPager2, titled from the group_title string array by
 * position. The GroupContract.View callbacks have empty bodies, so this activity does nothing with
 * presenter results itself.
 */
package com.telvito.qyyz.ui.setting

import androidx.viewpager2.widget.ViewPager2
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.ui.adapter.GroupAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.presenter.GroupPresenter

class GroupActivity : BaseActivity<GroupPresenter>(), GroupContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_group
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        val stringArray = resources.getStringArray(R.array.group_title)
        // titles[position] needs the array to hold at least two entries, one per fragment.
        val titles: List<String> = listOf(*stringArray)
        val fragments: ArrayList<BaseLazyLoadFragment<*>> = ArrayList()
        // The fragment order fixes the tab order: the fragment made with "1" is tab 0 and gets
        // titles[0].
        fragments.add(GroupFragment.newInstance("1"))
        fragments.add(GroupFragment.newInstance("2"))
        val groupAdapter = GroupAdapter(this, fragments)
        val viewPager2 = findViewById<ViewPager2>(R.id.vpPager)
        viewPager2.adapter = groupAdapter
        // With autoRefresh set to true, the tabs are rebuilt when the adapter's data changes, and
        // smoothScroll animates page changes on tab clicks.
        TabLayoutMediator(
            findViewById(R.id.tabLayout), viewPager2,
            /*autoRefresh=*/true, /*smoothScroll=*/true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }

    override fun setGroupListData(list: List<MhGroupActivityVo>?) {

    }

    override fun awardList(
        list: ArrayList<GroupAwardListEntity>?,
        vo: MhGroupActivityVo?,
        isOpen: Boolean
    ) {
    }

    override fun loadBoxList(entity: CombinationEntity?) {

    }

}
