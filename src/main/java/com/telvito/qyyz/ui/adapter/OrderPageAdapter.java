/*
 * Creates the order list pages for a ViewPager2. The page count is read once from the pay_title
 * array, and each page is a new OrderFragment built for its position, so page order follows the
 * order of those titles.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.R;
import com.telvito.qyyz.ui.order.OrderFragment;

/**
 * One OrderFragment per title of R.array.pay_title; the page index is the fragment's orderType.
 */
public class OrderPageAdapter extends FragmentStateAdapter {
    private final int count;

    public OrderPageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        count = fragmentActivity.getResources().getStringArray(R.array.pay_title).length;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return OrderFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
