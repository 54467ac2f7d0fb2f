/*
 * Shows a tabbed order screen. initEvents attaches an OrderPageAdapter to the ViewPager2 and links
 * it to the TabLayout, labelling each tab from the pay_title string array. It then opens on the
 * page index passed in the choosePosition extra. The close button, wired through ButterKnife,
 * finishes the activity.
 */
package com.telvito.qyyz.ui.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.ui.adapter.OrderPageAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tv_action)
    @SuppressLint("NonConstantResourceId")
    public TextView tvAction;
    @BindView(R.id.tab_column)
    @SuppressLint("NonConstantResourceId")
    public TabLayout tabColumn;
    @BindView(R.id.vp_order)
    @SuppressLint("NonConstantResourceId")
    public ViewPager2 vpOrder;

    @Override
    public void initEvents() {
        // Page to open first; a caller that omits the extra gets page 0.
        int choosePosition = getIntent().getIntExtra("choosePosition", 0);
        // Tab labels are looked up by page position, so the array needs at least one entry per
        // adapter page or get throws IndexOutOfBoundsException.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.pay_title));
        //设置适配器和,页面切换监听
        OrderPageAdapter pageAdapter = new OrderPageAdapter(this);
        vpOrder.setAdapter(pageAdapter);
        //设置缓存
        vpOrder.setOffscreenPageLimit(3);
        //设置页面切换监听
        vpOrder.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        //绑定tabLayout和ViewPager2 需要 TabLayoutMediator
        new TabLayoutMediator(tabColumn, vpOrder, true, true, (tab, position) -> tab.setText(titles.get(position))).attach();
        // This runs after setAdapter and attach so the pager has pages to move to. Passing false
        // jumps straight there with no scroll animation; for example, choosePosition 2 shows the
        // third page at once.
        vpOrder.setCurrentItem(choosePosition, false);
    }

    @OnClick(R.id.close_button)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.close_button)
            finish();
    }

    /**
     * 布局ID
     *
     * @return int
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_order;
    }

    @Override
    public void initInjector() {

    }
}
