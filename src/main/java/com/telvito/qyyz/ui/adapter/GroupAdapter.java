/*
 * Serves a fixed list of ready-made fragments to a ViewPager2, one page per entry. The page count
 * follows the list size, and each position indexes the list directly.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;

import java.util.List;

/**
 * The tabs of my groups, one fragment per tab title.
 */
public class GroupAdapter extends FragmentStateAdapter {
    private final List<BaseLazyLoadFragment<?>> fragments;

    public GroupAdapter(@NonNull FragmentActivity activity, List<BaseLazyLoadFragment<?>> fragments) {
        super(activity);
        // The caller's list is stored by reference, so later changes to it change what the adapter
        // serves.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
