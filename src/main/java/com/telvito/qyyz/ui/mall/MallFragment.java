/*
 * Hosts the mall tab: once the fragment first shows, it fetches the mall types, appends a type
 * with id 0 for the category page and hands the list to MyPagerAdapter, whose pages are tied to
 * the TabLayout. When the user moves to a page that the adapter reports as not active, the pager
 * listener asks the adapter to refresh that page. Each successful fetch builds a new adapter, so a
 * reload replaces every page.
 */
package com.telvito.qyyz.ui.mall;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.response.MallListTypeEntity;
import com.telvito.qyyz.ui.adapter.MyPagerAdapter;

import java.util.List;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;

/**
 * The mall tab: a search entry over one page (ChildFragment) per mall type, then the category page,
 * with the types as tabs.
 */
public class MallFragment extends BaseLazyLoadFragment<BasePresenter<BaseView>> {
    private ViewPager pager;
    private TabLayout tabs;
    private MyPagerAdapter pagerAdapter;

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initView(View view) {
        pager = view.findViewById(R.id.mall_pager);
        tabs = view.findViewById(R.id.tabLayout);
        // Search opens the goods list of every category, with its search box.
        view.findViewById(R.id.search).setOnClickListener(v -> AppNavigator.openCategory(mActivity, ""));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking first keeps an already loaded page from being fetched again on each
                // swipe; before the types arrive the pager has no adapter and so no pages to
                // select.
                if (!pagerAdapter.isPageActive(position)) {
                    pagerAdapter.refreshFragment(position);
                }
            }
        });
    }

    @Override
    public void onFragmentFirst() {
        // The types load only on the first showing; after that, only a call to onReload fetches
        // them again.
        onReload();
    }

    /** Fetches the mall types; a failure offers a retry. */
    @Override
    public void onReload() {
        App.getInstance().getDataManager().getOneTypeList()
                .compose(ResponseTransformer.responseTransformer())
                .compose(bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<List<MallListTypeEntity>>(this, true) {
                    @Override
                    public void onSuccess(List<MallListTypeEntity> types) {
                        showTypes(types);
                    }
                });
    }

    /**
     * types must be mutable, because the category entry is appended to the list as received.
     */
    private void showTypes(List<MallListTypeEntity> types) {
        // the last page, type id 0, is the category page
        types.add(new MallListTypeEntity(0, "分类"));
        // The pages report nothing the tab bar needs.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), types, (isHaveTab, position) -> Unit.INSTANCE);
        pager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab titles from the adapter, so the tabs follow the types'
        // order with 分类 last.
        tabs.setupWithViewPager(pager);
    }
}
