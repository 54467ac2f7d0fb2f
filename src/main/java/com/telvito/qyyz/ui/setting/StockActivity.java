/*
 * Shows the user's stock screen: a status-bar spacer, three counts filled from the presenter, and
 * a pager whose pages come from StockPageAdapter and whose tab titles come from a string array.
 * The starting page is read from the INDEX extra in initEvents and again in onNewIntent. Later
 * page changes come from swipes, tab taps or EventBus messages. currentTab is the shared state:
 * the page change callback keeps it equal to the shown page, and the dialog listener checks it so
 * each action opens its dialog only on its own page. Counts are requested again on resume, on
 * reload and on event 3.
 */
package com.telvito.qyyz.ui.setting;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import presenter.SettingFragmentPresenter;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.ui.adapter.StockPageAdapter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.storage.AppPrefs;
import app.storage.UserSession;

public class StockActivity extends BaseActivity<SettingFragmentPresenter> implements SettingFragmentContract.View {

    public static String EXTRA_INDEX="INDEX";
   @BindView(R.id.tvAction)
    public TextView tvAction;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvBox)
    public TextView tvBox;
    @BindView(R.id.tvCoin)
    public TextView tvCoin;
    @BindView(R.id.tabCategory)
    public TabLayout tabCategory;
    @BindView(R.id.vpStock)
    public ViewPager2 vpStock;
    @BindView(R.id.bar)
    public View bar;
    @BindView(R.id.clTabLayout)
    public View clTabLayout;
    public StockPageAdapter stockPageAdapter;
    /**
     * Index of the page on screen. It is written from the intent, by the page change callback and
     * by events 1 and 2, and the dialog listener reads it.
     */
    public int currentTab = 0;
    /**
     * Set when the intent asked for page 100; finish() then opens the main screen before closing.
     */
    public boolean returnToHomeOnFinish = false;
    @Override
    public void finish() {
        // Checked on every finish() call, so both the back view and any other close go to the main
        // screen when the flag is set.
        if (returnToHomeOnFinish) {
            AppNavigator.toMain(this,4);
        }
        super.finish();
    }
    @Override
    public void initEvents() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The bar view takes the status bar's height, so content starts below the transparent
        // status bar set in initStatusBar.
        ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        bar.setLayoutParams(layoutParams);
        // An INDEX of 100 becomes page 0 with returnToHomeOnFinish set. Any other value is used as
        // the page index directly, and a missing extra gives page 0.
        currentTab = getIntent().getIntExtra(EXTRA_INDEX,0);
        if(currentTab ==100){
            returnToHomeOnFinish = true;
            currentTab =0;
        }
        // When the HOME_TAB preference is false or absent, the tab strip is hidden and swiping is
        // off, so pages change only through setCurrentItem from intents or events.
        if(!SPUtils.getInstance().getBoolean("HOME_TAB")){
            clTabLayout.setVisibility(View.GONE);
            vpStock.setUserInputEnabled(false);
        }

        // Titles are looked up by tab position, so the array needs an entry for each adapter page.
        List<String> tabTitles = Arrays.asList(getResources().getStringArray(R.array.stock_tab_titles));

        // Each action from the stock pages acts only when its page is current, which relies on the
        // callback below keeping currentTab in sync.
        stockPageAdapter = new StockPageAdapter(this, new StockFragment.SellDialogListener() {
            @Override
            public void onSellAction(@NonNull StockEntity.DataBean category) {
                // Acts only while page 1 is shown. When the open-box dialog completes, the adapter
                // updates page 1 with the same category.
                if (currentTab == 1) {
                    UserSession.getInstance().disableNewUserGuide();
                    new DialogUtils()
                            .createOpenBoxDialog(StockActivity.this, category, () -> {
                                        stockPageAdapter.updateFragment(category,1);
                                return null;
                             })
                            .show();
                }
            }

            @Override
            public void onBoxAction(@NonNull StockEntity.DataBean category) {
                // Mirrors onSellAction for page 0: it marks the first-show preference, opens the
                // exchange dialog and, on completion, updates page 0.
                if (currentTab == 0) {
                    AppPrefs.markFirstShowFbDialog();
                    new DialogUtils()
                            .createExchangeDialog(StockActivity.this, category, () -> {
                                stockPageAdapter.updateFragment(category,0);
                                return null;
                            })
                            .show();
                }
            }
        });
        // Keeps up to two pages on each side alive, so switching tabs does not recreate them.
        vpStock.setOffscreenPageLimit(2);
        vpStock.setAdapter(stockPageAdapter);
        vpStock.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // 将 TabLayout 与 ViewPager2 关联
        new TabLayoutMediator(tabCategory, vpStock, true, true,new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles.get(position));
            }
        }).attach();
        // 设置初始显示的 tab
        vpStock.setCurrentItem(currentTab);
        // Keeps currentTab equal to the selected page, which the dialog listener depends on, and
        // tells the adapter which page became visible.
        vpStock.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);


            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 更新当前tab位置
                currentTab = position;

                stockPageAdapter.onPageSelected(position);
            }
        });
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // The status bar is made transparent; the bar spacer sized in initEvents reserves its
        // height.
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }


    //刷新仓库数据
    public void refreshTreasure(){
        // Requests the counts again; the reply arrives in setUserTreasure. Does nothing before the
        // presenter is injected.
        if(mPresenter!=null)
            mPresenter.getUserTreasure();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvents so no events arrive after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EvenBusMessage message) {
        // Event 1 shows page 0, event 2 shows page 1 and event 3 reloads the counts; other ids are
        // ignored. currentTab is set up front, although the page change callback also sets it.
        switch (message.id) {
            case 1:
                // 1. 设置当前标签页
                currentTab = 0;
                // 2. 直接设置当前选中的 Tab
                if (vpStock != null) {
                    vpStock.setCurrentItem(0);
                }
                break;
            case 2:
                currentTab = 1;
                if (vpStock != null) {
                    vpStock.setCurrentItem(1);
                }
                break;

            case 3:
                if(this.mPresenter!=null)
                    this.mPresenter.getUserTreasure();
                break;
        }
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 处理新的 Intent
        // The page it asks for is shown; 100 is page 0 with a return home, as in initEvents.
        currentTab = intent.getIntExtra(EXTRA_INDEX,0);
        if(currentTab ==100){
            returnToHomeOnFinish = true;
            currentTab =0;
        }
        vpStock.setCurrentItem(currentTab);
    }

    @Override
    public void onReload() {
        mPresenter.getUserTreasure();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts reload each time the screen returns to the foreground, so changes made on other
        // screens show up.
        if(mPresenter!=null)
            mPresenter.getUserTreasure();
    }

    @Override
    public void setUserData(LoginEntity data) {

    }
    @OnClick({
            R.id.backView
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
        }
    }

    @Override
    public void setOrderData(ByGoodsContEntity data) {

    }

    @Override
    public void setEmpty() {

    }

    @Override
    public void commitState() {

    }

    @Override
    public void setUserTreasure(TreasureEntity data) {
        // The three counts go to tvCount, tvBox and tvCoin in that order, each as its plain string
        // value; data must not be null.
        tvCount.setText(String.valueOf(data.getGoodsCount()));
        tvBox.setText(String.valueOf(data.getBoxCount()));
        tvCoin.setText(String.valueOf(data.getFbCount()));
    }

    @Override
    public void onErrors() {

    }
}
