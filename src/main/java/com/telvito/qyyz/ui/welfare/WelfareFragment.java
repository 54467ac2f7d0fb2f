/*
 * Shows the welfare centre: the user's name, avatar and growth value, a pager of level cards with
 * a matching tab strip, and a grid of privileges. onReload requests the data through the
 * presenter, and it arrives in loadWelfareCenterData. That method fills the header and rebuilds
 * the privilege grid each time, but rebuilds the level pager only when forced or when the level
 * name or next-level amount has changed. setNeedsRefresh is the shared flag: pull-to-refresh and
 * event 3 set it, onReload sends it as 1 or 0, and loadWelfareCenterData clears it.
 * onFragmentFirst sets up the refresh listener and the three-column grid, then makes the first
 * request.
 */
package com.telvito.qyyz.ui.welfare;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import presenter.WelfarePresenter;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;
import com.telvito.qyyz.contract.WelfareContract;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;
import com.telvito.qyyz.entity.response.WelfareLevelConfigEntity;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.ui.adapter.WelfareGradeBannerAdapter;
import com.telvito.qyyz.ui.adapter.WelfarePrivilegeAdapter;
import com.telvito.qyyz.widget.dialog.WelfarePrivilegeDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ActivityStack;
import app.dialog.AssetReader;
import app.dialog.ImageLoader;
import app.dialog.TextFormatter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.storage.UserSession;

public class WelfareFragment extends BaseLazyLoadFragment<WelfarePresenter> implements WelfareContract.View {
    @BindView(R.id.userIcon)
    public ImageView userIcon;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.growthValue)
    public TextView growthValue;
    @BindView(R.id.gradeBanner)
    public ViewPager gradeBanner;
    @BindView(R.id.gradeTabLayout)
    public TabLayout gradeTabLayout;
    @BindView(R.id.privilegeList)
    public RecyclerView privilegeList;
    @BindView(R.id.privilegeText)
    public TextView privilegeText;
    @BindView(R.id.viewLayout)
    public View viewLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Rule page address from the last response; the rule button will not open a page while it is
     * empty.
     */
    public String levelRuleImageUrl;

    /**
     * Starts true, so tapping the header does nothing until a response with a level list says
     * otherwise.
     */
    public boolean isLoggedIn = true;
    /**
     * True until the first banner build. onReload sends it to the presenter as 1 when true and 0
     * otherwise.
     */
    public boolean setNeedsRefresh = true;

    /**
     * Level name and next-level amount from the previous response, compared with the new response
     * to decide whether to rebuild the banner.
     */
    public String cachedThisLevelName;  // 缓存当前等级名称
    public int cachedNextLevelPayMoney;  // 缓存下一等级所需金额
    /**
     * The previous response; its growth value decides whether a forced refresh still applies.
     */
    public WelfareCenterEntity lastCenterEntity = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare_center;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public boolean supportEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    /**
     * Builds one card per level, picks the starting page and links the tab strip to the pager. For
     * example, levels [A, B, C] with current level B give index 1 for a logged-in user, while a
     * logged-out user starts on C at index 2. levelList must not be empty, because its last entry
     * is read first.
     */
    public final void setupGradeBanner(WelfareCenterEntity welfareCenterEntity, boolean isLoggedInUser, List<WelfareLevelConfigEntity> levelList) {

        List<View> viewList = new ArrayList<>();
        // Compares the last level's name with the user's level name; when they match, every card
        // shows the top-level tip.
        String highLevelName = levelList.get(levelList.size() - 1).getLevelName();
        boolean isAtHighestLevel = (!TextUtils.isEmpty(highLevelName) && highLevelName.equals(welfareCenterEntity.getThisLevelName()));
        int currentIndex = 0;
        for (int i = 0; i < levelList.size(); i++) {
            View createView = createGradeBannerView(welfareCenterEntity, levelList.get(i), i == levelList.size() - 1, isAtHighestLevel);
            viewList.add(createView);

            if (isLoggedInUser && !TextUtils.isEmpty(welfareCenterEntity.getThisLevelName()) && welfareCenterEntity.getThisLevelName().equals(levelList.get(i).getLevelName())) {
                currentIndex = i;
            }
        }
        if(!isLoggedInUser){
            currentIndex = levelList.size() -1;
        }
        gradeBanner.setPageMargin(ActivityStack.dpToPx(mActivity , 12.0F));
        gradeBanner.setAdapter(new WelfareGradeBannerAdapter(viewList));
        gradeBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        // setupWithViewPager creates one tab per pager page, and the tab at index i gets the
        // custom view for levelList entry i.
        gradeTabLayout.setupWithViewPager(gradeBanner);
        for (int i = 0; i < gradeTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = gradeTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createLevelTabView(levelList.get(i)));
            }
        }

        int selectedIndex = currentIndex;
        // Selection is posted so it runs after the new tabs and pages are in place. The null check
        // covers views released before the runnable runs.
        gradeTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (gradeBanner == null) {
                    return;
                }
                gradeBanner.setCurrentItem(selectedIndex, false);
                TabLayout.Tab tabAt = gradeTabLayout.getTabAt(selectedIndex);
                gradeTabLayout.getTabAt(selectedIndex).select();
                gradeTabLayout.selectTab(tabAt, false);
            }
        });
    }

    /**
     * Inflates one tab with a 25 dp logo when one is given and the level name. The user's own
     * level is shown red and bold, other levels grey and normal, and an empty name shows as blank.
     */
    public final View createLevelTabView(WelfareLevelConfigEntity levelConfigEntity) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_welfare_grade_tab_item_view, null);
        ImageView icon = inflate.findViewById(R.id.tabLevelIcon );
        TextView levelText = inflate.findViewById(R.id.tabLevelName);
        if (!TextUtils.isEmpty(levelConfigEntity.getLevelLogo())) {
            ImageLoader.loadWithSize(requireContext(), icon, levelConfigEntity.getLevelLogo(), SizeUtils.dp2px(25.0F), SizeUtils.dp2px(25.0F), true);
        }
        if (levelConfigEntity.isMyLevel()) {
            levelText.setTextColor(mActivity.getResources().getColor(R.color.c_homePrimaryRed));
            levelText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            levelText.setTextColor(mActivity.getResources().getColor(R.color.c_999));
            levelText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        levelText.setText(TextUtils.isEmpty(levelConfigEntity.getLevelName()) ? "" : levelConfigEntity.getLevelName());
        return inflate;
    }

    /**
     * The card tip depends on login and level. Logged out gives a generic prompt. At the top
     * level, or on the last card when it is the user's level, the tip names only the current
     * level. Otherwise it adds the amount still needed, formatted by AssetReader. Every card names
     * the user's current level rather than the card's own level. getNextLevelPayMoney must not be
     * null here, which loadWelfareCenterData ensures.
     */
    public final View createGradeBannerView(WelfareCenterEntity welfareCenterEntity, WelfareLevelConfigEntity levelConfigEntity, boolean isHighLevel, boolean isAtHighestLevel) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_welfare_grade_banner_item_view, null);
        ImageView bgIcon = inflate.findViewById(R.id.bgImage);
        TextView tip = inflate.findViewById(R.id.tip);
        if (!TextUtils.isEmpty(levelConfigEntity.getLevelCard())) {
            ImageLoader.loadWithSize(requireContext(), bgIcon, levelConfigEntity.getLevelCard(), SizeUtils.dp2px(343.0F), SizeUtils.dp2px(140.0F), true);
        }

        if (!UserSession.getInstance().isLoggedIn()) {
            tip.setText("提升等级解锁更多特权");
        } else {
            String thisLevelName = TextUtils.isEmpty(welfareCenterEntity.getThisLevelName()) ? "" : welfareCenterEntity.getThisLevelName();
            if (isAtHighestLevel) {
                tip.setText("您当前是" + thisLevelName + "用户");
            } else if (isHighLevel && levelConfigEntity.isMyLevel()) {
                tip.setText("您当前是" + thisLevelName + "用户");
            } else {
                tip.setText("您当前是" + thisLevelName + "用户，还需" + AssetReader.formatAmount(welfareCenterEntity.getNextLevelPayMoney().intValue()) + "成长值解锁下一等级");
            }
        }
        return inflate;
    }

    @Override
    public void loadWelfareCenterData(WelfareCenterEntity welfareCenterEntity) {
        // A null response leaves the screen unchanged.
        if(welfareCenterEntity ==null){
            return;
        }


        levelRuleImageUrl = welfareCenterEntity.getLevelRuleImage();
        // Login state here comes from the response's login name, not from UserSession.
        boolean isLoggedInUser = !TextUtils.isEmpty(welfareCenterEntity.getLoginName());

        if (TextUtils.isEmpty(welfareCenterEntity.getLoginName())) {
            userName.setText("登录/注册");
            growthValue.setText("登录后查看成长值");
            userIcon.setImageResource(R.mipmap.icon_app_logo);
        } else {
            // The nickname from the session wins; without one, the login name is shown through
            // TextFormatter.maskMiddle.
            userName.setText(TextUtils.isEmpty(UserSession.getInstance().getLoginEntity().getNickName()) ? TextFormatter.maskMiddle(welfareCenterEntity.getLoginName()) : UserSession.getInstance().getLoginEntity().getNickName());
            growthValue.setText("成长值：" + welfareCenterEntity.getSumPayMoney());
            if (!TextUtils.isEmpty(welfareCenterEntity.getHeaderUrl())) {
                ImageLoader.load(mActivity, userIcon, welfareCenterEntity.getHeaderUrl());
            }
        }

        List<WelfareLevelConfigEntity> mhLevelList = welfareCenterEntity.getMhLevelList();
        // 处理空值情况，避免保存null
        if (TextUtils.isEmpty(cachedThisLevelName)) {
            cachedThisLevelName = "";
        }
        
        // An empty level name becomes "" and a missing next-level amount becomes 0, so the cache
        // comparison and the card tips below never meet null.
        if (TextUtils.isEmpty(welfareCenterEntity.getThisLevelName())) {
            welfareCenterEntity.setThisLevelName("");
        }
        if (welfareCenterEntity.getNextLevelPayMoney() == null) {
            welfareCenterEntity.setNextLevelPayMoney(0);
        }
        
        // 成长值未变化时不强制刷新
        if (lastCenterEntity != null && lastCenterEntity.getSumPayMoney().equals(welfareCenterEntity.getSumPayMoney())) {
            // An unchanged growth value clears the flag, even one set by pull-to-refresh or event
            // 3. The banner is then rebuilt only when the level name or next-level amount differs
            // from the cache. For example, a cache of (B, 500) against a response of (B, 300)
            // rebuilds, while (B, 500) again does not.
            setNeedsRefresh = false;
        }
        
        if (!AssetReader.isEmpty(mhLevelList)) {
            if (setNeedsRefresh || !cachedThisLevelName.equals(welfareCenterEntity.getThisLevelName()) || cachedNextLevelPayMoney != welfareCenterEntity.getNextLevelPayMoney()) {
                // 当强制刷新或者等级/升级金额有变化时才重新初始化ViewPager
                setupGradeBanner(welfareCenterEntity, isLoggedInUser, mhLevelList);
                setNeedsRefresh = false;  // 重置刷新标志
            }
            // isLoggedIn changes only when a level list arrives, so an empty list keeps the
            // previous value.
            isLoggedIn = isLoggedInUser;
        }
        // 保存此次数据到缓存
        cachedThisLevelName = welfareCenterEntity.getThisLevelName();
        // The cache is written even when the level list is empty; in that case both the pager and
        // the tabs are hidden.
        cachedNextLevelPayMoney = welfareCenterEntity.getNextLevelPayMoney();
        gradeBanner.setVisibility(AssetReader.isEmpty(mhLevelList) ? View.GONE : View.VISIBLE);
        gradeTabLayout.setVisibility(AssetReader.isEmpty(mhLevelList) ? View.GONE : View.VISIBLE);

        List<WelfarePrivilegeEntity> mhLevelConfigAwardVoList = welfareCenterEntity.getMhLevelConfigAwardVoList();
        if (!AssetReader.isEmpty(mhLevelConfigAwardVoList) ) {
            // The grid is rebuilt on every response, and a tap opens the privilege dialog with the
            // whole list and the tapped position. An empty list keeps the old adapter but hides
            // the grid and its title.
            BaseQuickAdapter baseQuickAdapter = new WelfarePrivilegeAdapter(mhLevelConfigAwardVoList);
            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    WelfarePrivilegeDialog welfarePrivilegeDialog = new WelfarePrivilegeDialog();
                    welfarePrivilegeDialog.setData(mhLevelConfigAwardVoList, position);
                    welfarePrivilegeDialog.show(getChildFragmentManager(), "WelfarePrivilegeDialog");
                }
            });
            privilegeList.setAdapter(baseQuickAdapter);
        }
        privilegeList.setVisibility(AssetReader.isEmpty(mhLevelConfigAwardVoList) ? View.GONE : View.VISIBLE);
        privilegeText.setVisibility(AssetReader.isEmpty(mhLevelConfigAwardVoList) ? View.GONE : View.VISIBLE);
        
        // 结束刷新动画
        if(refreshLayout != null) {
            // Stops the pull-to-refresh spinner once the data has been applied.
            refreshLayout.finishRefresh();
        }
        
        // 保存最新的实体对象
        lastCenterEntity = welfareCenterEntity;
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        // Only pull-down refresh is used. A pull sets the flag, so the next request is sent with
        // 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                setNeedsRefresh = true;

                WelfareFragment.this.onReload();
            }
        });
        // Nested scrolling is off, so the three-column grid scrolls with the outer scroll view.
        privilegeList.setNestedScrollingEnabled(false);
        privilegeList.setLayoutManager(new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false));
        onReload();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EvenBusMessage message) {
        // Only event 3 is handled: it forces a banner rebuild and reloads.
        if(message==null) return;
        switch (message.id) {
            case 3:{
                setNeedsRefresh = true;
                onReload();
                break;
            }
        }
    }

    @OnClick({R.id.btnRule, R.id.viewLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRule:
                // Without a rule address from the last response, a toast is shown instead of
                // opening the web page.
                if(TextUtils.isEmpty(levelRuleImageUrl)){
                    toast("获取链接失败");
                    return;
                }
                AppNavigator.toWeb(mActivity, 8, levelRuleImageUrl);
                break;
            case R.id.viewLayout:
                // Tapping the header opens login only for a logged-out user.
                if (!isLoggedIn) {
                    AppNavigator.toLogin(mActivity);
                }
                break;
        }
    }

    @Override
    public void onReload() {
        // scrollView is null before the views are bound or after they are released, so no request
        // is made then.
        if(scrollView == null ){
            return;
        }
        mPresenter.getWelfareCenterData(setNeedsRefresh ? 1 : 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on each resume, using the current value of the flag.
        onReload();
    }

}
