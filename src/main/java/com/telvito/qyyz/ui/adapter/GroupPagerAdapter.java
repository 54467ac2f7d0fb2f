/*
 * Pages a fixed list of fragments through the ViewPager FragmentPagerAdapter. Each position
 * indexes the list directly, and the page count is the list size.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;

import java.util.List;

/**
 * The pages of the group-buy tab; only the shown page is resumed, so each loads when first shown.
 */
public class GroupPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseLazyLoadFragment<?>> fragments;

    public GroupPagerAdapter(@NonNull FragmentManager fm, List<BaseLazyLoadFragment<?>> fragments) {
        // With this behavior only the visible fragment reaches the resumed state and the others
        // stay started, which lets lazy-loading fragments load on first display.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
