/*
 * Supplies a ViewPager2 with two StockFragment pages, giving each its index and the shared
 * sell-dialog listener. Each created fragment is recorded by position so the host can reach it
 * later. onPageSelected and updateFragment look pages up in that map, so they act only after
 * createFragment has run for that position.
 */
package com.telvito.qyyz.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.ui.setting.StockFragment;

import java.util.HashMap;

import app.storage.AppPrefs;
import app.storage.UserSession;

public class StockPageAdapter extends FragmentStateAdapter {

    /**
     * Keyed by page position; a recreated page replaces the earlier entry at the same key.
     */
    public HashMap<Integer, StockFragment> fragments = new HashMap<>();
    public StockFragment.SellDialogListener listener;

    public StockPageAdapter(@NonNull FragmentActivity fragmentActivity, StockFragment.SellDialogListener listener) {
        super(fragmentActivity);
        this.listener=listener;
        fragments = new HashMap<>();

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        StockFragment fragment = new StockFragment();
        Bundle bundle = new Bundle();
        // The INDEX argument tells the fragment which of the two pages it is.
        bundle.putInt("INDEX", position);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Fixed at two pages, so positions are 0 and 1.
        return 2;
    }

    /**
     * Does nothing when the position has no recorded fragment or its first item is null. On page 0
     * the item goes to onBoxAction when AppPrefs allows the dialog. On the other page it goes to
     * onSellAction when the logged-in user's new-user-guide flag is set.
     */
    public void onPageSelected(int position) {
        StockFragment fragment = fragments.get(position);
        if (fragment != null) {
            StockEntity.DataBean item = fragment.getFirstItem();
            if (item == null) {
                return;
            }
            if (listener != null) {
                if (position == 0) {
                    if (AppPrefs.shouldShowFbDialog()) {
                        listener.onBoxAction(item);
                    }
                } else if (UserSession.getInstance().getLoginEntity().isNewUserGuide()) {
                    listener.onSellAction(item);
                }
            }
        }
    }

    /**
     * Delegates the click to the fragment at that position and is ignored if none has been
     * recorded yet.
     */
    public void updateFragment(StockEntity.DataBean dataBean, int position) {
        StockFragment fragment = fragments.get(position);
        if (fragment != null) {
            fragment.handleItemClick(dataBean, position);
        }
    }
}
