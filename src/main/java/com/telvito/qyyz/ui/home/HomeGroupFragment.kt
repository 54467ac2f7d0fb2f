/*
 * Hosts two GroupChildFragment pages, type "2" then type "1", in a ViewPager under a four-tab
 * header. tab0 and tab1 show for page 0, and tab2 and tab3 show for page 1. Swipes reach
 * showFirstTab or showSecondTab through the page listener, and tab taps reach them through
 * bindTabClicks, dispatchTabClick and onViewClicked. Both helpers also set the pager's current
 * item, so either path keeps the tabs and the pager in step. initViews sizes the status-bar
 * spacer, wires the clicks and resets everything to page 0.
 */
package com.telvito.qyyz.ui.home

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.ui.adapter.GroupPagerAdapter
import app.presenter.HomeGroupPresenter
import app.storage.UserSession

class HomeGroupFragment : BaseLazyLoadFragment<HomeGroupPresenter?>() {
    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        val viewPager = rootView.findViewById<ViewPager>(R.id.groupPager)
        // The order matters: index 0 (type "2") is what showFirstTab selects with currentItem 0,
        // and index 1 (type "1") is what showSecondTab selects with currentItem 1.
        val fragments: MutableList<BaseLazyLoadFragment<*>> = ArrayList()
        fragments.add(GroupChildFragment.Companion.newInstance("2"))
        fragments.add(GroupChildFragment.Companion.newInstance("1"))
        val fragmentAdapter =
                GroupPagerAdapter(childFragmentManager, fragments)
        viewPager.adapter = fragmentAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // currentPage is the last page this listener handled, so a repeat selection of the
                // same page returns early. A tab tap changes currentItem and so also passes
                // through here, which keeps currentPage updated for both swipes and taps.
                if (currentPage == position) {
                    return
                }
                if (position == 0) {
                    showFirstTab()
                } else {
                    showSecondTab()
                }
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    var currentPage = 0
    public override fun initViews() {
        super.initViews()
        // The spacer "bars" gets the status bar height minus 10 pixels; for example, 75 becomes
        // 65. The params are assigned back afterwards so that the new height takes effect.
        val layoutParams = requireView().findViewById<TextView>(R.id.bars).layoutParams
        //设置view的高
        layoutParams.height = BarUtils.getStatusBarHeight() - 10
        requireView().findViewById<TextView>(R.id.bars).layoutParams = layoutParams
        val tab0 = requireView().findViewById<TextView>(R.id.tab0)
        val tab1 = requireView().findViewById<TextView>(R.id.tab1)
        val tab2 = requireView().findViewById<TextView>(R.id.tab2)
        val tab3 = requireView().findViewById<TextView>(R.id.tab3)
        bindTabClicks(tab0, tab1, tab2, tab3)
        // The initial tab state must match page 0, so a new view starts currentPage at 0 again.
        currentPage = 0
        showFirstTab()
        requireView().findViewById<ImageView>(R.id.MyGroup).setOnClickListener { onMyGroupClick(this, it) }
    }

    private fun showFirstTab() {
        // This returns quietly when the view or tabLayout is not there, such as after the view is
        // gone, because the lines below use requireView.
        if (view?.findViewById<View>(R.id.tabLayout) == null) {
            return
        }
        requireView().findViewById<View>(R.id.tabLayout).isSelected = false
        requireView().findViewById<View>(R.id.tab0).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.tab1).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.tab2).visibility = View.GONE
        requireView().findViewById<View>(R.id.tab3).visibility = View.GONE
        requireView().findViewById<ViewPager>(R.id.groupPager).currentItem = 0
    }

    fun onViewClicked(v: View){
        // Matching is by identity against views found in the current root. tab0 and tab2 both lead
        // to page 0, tab1 and tab3 lead to page 1, and any other view is ignored.
        if (v === requireView().findViewById<View>(R.id.tab0) || v === requireView().findViewById<View>(R.id.tab2)) {
            showFirstTab()
        } else if (v === requireView().findViewById<View>(R.id.tab1) || v === requireView().findViewById<View>(R.id.tab3)) {
            showSecondTab()
        }
    }

    private fun showSecondTab() {
        // This is the same guard as in showFirstTab, except that it checks for tab0.
        if (view?.findViewById<View>(R.id.tab0) == null) {
            return
        }
        requireView().findViewById<View>(R.id.tab0).visibility = View.GONE
        requireView().findViewById<View>(R.id.tab1).visibility = View.GONE
        requireView().findViewById<View>(R.id.tab2).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.tab3).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.tabLayout).isSelected = true
        requireView().findViewById<ViewPager>(R.id.groupPager).currentItem = 1
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_group
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each view passed in gets a listener that sends the clicked view through the companion's
     * dispatchTabClick to onViewClicked.
     */
    fun bindTabClicks(vararg clicks: View) {
        for (click in clicks) {
            click.setOnClickListener { v ->
                dispatchTabClick(
                        this,
                        v
                )
            }
        }
    }

    companion object {
        fun onMyGroupClick(
                fragment: HomeGroupFragment,
                v: View?
        ) {
            // A user who is not logged in is sent to the login screen, and the method returns
            // before the group page is opened.
            if (!UserSession.getInstance().isLoggedIn) {
                AppNavigator.toLogin(fragment.requireActivity())
                return
            }
            AppNavigator.openMyGroup(fragment.context as Activity)
        }

        private fun dispatchTabClick(fragment: HomeGroupFragment, v: View) {
            fragment.onViewClicked(v)
        }
    }
}
