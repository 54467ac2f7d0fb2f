/*
 * Supplies the pages of a ViewPager2 as fragments. Position 0 is a home fragment, 1 a mall
 * fragment, 2 a home group fragment, and every other position a settings fragment.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.ui.home.HomeFragment;
import com.telvito.qyyz.ui.home.HomeGroupFragment;
import com.telvito.qyyz.ui.mall.MallFragment;
import com.telvito.qyyz.ui.setting.SettingFragment;

public class PageAdapter extends FragmentStateAdapter {
    public PageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        // Each call builds a new fragment instance. The default branch serves position 3, the last
        // of the four positions reported by getItemCount.
        switch (position) {
            case 0:
                fragment = HomeFragment.create();
                break;
            case 1:
                fragment = MallFragment.newInstance();
                break;
            case 2:
                fragment = new HomeGroupFragment();
                break;
            default:
                fragment = SettingFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the switch above; raising it without adding a case would turn
        // each extra position into another settings page.
        return 4;
    }
}
