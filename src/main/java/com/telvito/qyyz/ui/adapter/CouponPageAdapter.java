/*
 * Builds the coupon tab pages and can change, after they exist, whether their coupons are
 * clickable. createFragment records each fragment it makes so that setType can reach it. The page
 * count comes from the coupon_title array and stays fixed.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.R;
import com.telvito.qyyz.ui.setting.CouponActivity;
import com.telvito.qyyz.ui.setting.CouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One CouponFragment per title of R.array.coupon_title; type says whether the coupons can be used
 * from the list.
 */
public class CouponPageAdapter extends FragmentStateAdapter {
    private final int count;
    /**
     * An entry is appended on every createFragment call, and nothing removes entries.
     */
    private final List<CouponFragment> fragments = new ArrayList<>();
    private boolean type;

    public CouponPageAdapter(@NonNull CouponActivity activity, boolean type) {
        super(activity);
        this.type = type;
        count = activity.getResources().getStringArray(R.array.coupon_title).length;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        CouponFragment fragment = CouponFragment.newInstance(position, type);
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setType(boolean type) {
        // createFragment reads this field, so pages built later get the value set most recently.
        this.type = type;
        for (CouponFragment fragment : fragments) {
            // pages not shown yet take the new type from their arguments when they start
            if (fragment.adapter != null) {
                fragment.setClickEnabled(type);
            } else if (fragment.getArguments() != null) {
                fragment.getArguments().putBoolean("ONCLICK", type);
            }
        }
    }
}
