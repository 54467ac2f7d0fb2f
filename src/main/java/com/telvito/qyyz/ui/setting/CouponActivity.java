/*
 * Shows the user's coupons in a ViewPager2 whose TabLayout tabs are labelled from the coupon_title
 * array. The boolean TYPE extra is handed to CouponPageAdapter when the screen is built. It is
 * handed again through setType whenever the activity receives a new intent.
 */
package com.telvito.qyyz.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.ui.adapter.CouponPageAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.tab_type)
    public TabLayout tabType;
    @BindView(R.id.vp_coupon)
    public ViewPager2 vpCoupon;
    public CouponPageAdapter adapter;

    /**
     * 初始化控件和事件
     */
    @Override
    public void initEvents() {
        tvAction.setText(R.string.self_coupon);
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.coupon_title));
        // Defaults to true when the caller passes no TYPE extra; onNewIntent uses the same
        // default.
        boolean type = getIntent().getBooleanExtra("TYPE", true);
        adapter = new CouponPageAdapter(this, type);
        //设置缓存
        vpCoupon.setOffscreenPageLimit(3);
        vpCoupon.setAdapter(adapter);
        // Labels come from titles by page position, so the array needs an entry for every adapter
        // page or get throws.
        new TabLayoutMediator(tabType, vpCoupon, true, true, (tab, position) -> tab.setText(titles.get(position))).attach();
    }

    @OnClick(R.id.close_button)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.close_button)
            finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The adapter is created only in initEvents; until then there is nothing to update.
        if (adapter != null) {
            adapter.setType(intent.getBooleanExtra("TYPE", true));
        }
    }

    /**
     * 布局ID
     *
     * @return int
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_coupon;
    }

    @Override
    public void initInjector() {

    }
}
