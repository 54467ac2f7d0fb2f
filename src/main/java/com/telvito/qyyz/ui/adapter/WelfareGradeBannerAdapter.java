/*
 * Serves prebuilt views to a ViewPager, one per entry of the given list. Pages are added to and
 * removed from the container but never created here, so each view is reused whenever its page
 * comes back.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 福利中心等级卡片：每个等级一页，页面由调用方建好
 */
public class WelfareGradeBannerAdapter extends PagerAdapter {
    private final List<View> viewList;

    public WelfareGradeBannerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This test works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
