/*
 * Supplies a ViewPager with one ChildFragment per entry of typeList and titles each tab with that
 * entry's name. getItem creates each page, stores it in a position-keyed map and wires its
 * listener. That map lets the owner query, refresh or animate pages it already holds. Pages that
 * getItem has not yet created are missing from the map, so calls for them do nothing.
 */
package com.telvito.qyyz.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telvito.qyyz.entity.response.MallListTypeEntity
import com.telvito.qyyz.ui.mall.ChildFragment

class MyPagerAdapter(manager: FragmentManager?,
                     private val typeList: List<MallListTypeEntity>,
                     val listener: (isHaveTab: Boolean, position: Int) -> Unit) :
    FragmentPagerAdapter(manager!!) {
    /**
     * Filled only by getItem; if getItem runs again for a position, its entry is replaced by the
     * new fragment.
     */
    val fragments = HashMap<Int, ChildFragment>()

    fun isPageActive(position: Int): Boolean {
        val fragment = fragments[position]
        // A position with no created fragment counts as inactive instead of failing.
        return fragment?.isActive() ?: false
    }

    fun refreshFragment(position: Int) {
        val fragment = fragments[position]
        fragment?.refresh()
    }

    fun animateFragments(position: Int, curOrderType: String, newOrderType: String) {
        // Every registered fragment receives the same position and order types, not only the
        // fragment at position.
        fragments.keys.forEach { key ->
            fragments[key]!!.animate(curOrderType, newOrderType, position)
        }
    }

    override fun getCount(): Int {
        return typeList.size
    }

    override fun getItem(position: Int): Fragment {
        return ChildFragment.newInstance(typeList[position], position).also {
            fragments[position] = it
            it.setListener(object : ChildFragment.Listener {
                override fun onChanged(selected: Boolean, position: Int) {
                    listener(selected, position)
                    // A selection change at the first page also animates all registered pages,
                    // passing position 0 and empty order types.
                    if (position == 0) {
                        animateFragments(0, "", "")
                    }
                }

                override fun onRefreshNext(position: Int) {
                    // The safe call skips the request when the next page does not exist or has not
                    // been created yet.
                    fragments[position + 1]?.loadData()
                }
            })
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return typeList[position].name
    }
}
