/*
 * Hosts the app's tab pages in a ViewPager2 linked to a TabLayout, and runs a version check when
 * the screen is created. initEvents must assign pager before showTab runs, because showTab reads
 * it. showTab is called from initEvents and again from onNewIntent, so an instance that is already
 * running switches tabs when a new intent arrives. The version check shows the update dialog only
 * when the server's status is not "0". The dialog's callback hands the url it receives to an
 * ACTION_VIEW intent.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.ui.adapter.PageAdapter;
import com.telvito.qyyz.widget.dialog.UpdateDialog;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The main screen: the four tabs of PageAdapter (home, mall, group-buy, mine) over a bottom tab
 * bar; the int extra "tab" picks the tab. Prompts for an update when checkVersion offers one.
 */
public class MainActivity extends BaseActivity<BasePresenter<BaseView>> {

    public static final String TAB = "tab";
    /**
     * The mediator reads the title by pager position, so this array's length and order must follow
     * the pages of PageAdapter.
     */
    private static final int[] TAB_TITLES = {R.string.tab_home, R.string.tab_mall, R.string.tab_group, R.string.tab_mine};

    private ViewPager2 pager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initEvents() {
        pager = findViewById(R.id.main_pager);
        // Swiping is turned off, so only the tab bar changes pages.
        pager.setUserInputEnabled(false);
        // A limit equal to the tab count keeps every page alive once it is created, so switching
        // back does not rebuild it.
        pager.setOffscreenPageLimit(TAB_TITLES.length);
        pager.setAdapter(new PageAdapter(this));
        TabLayout tabs = findViewById(R.id.main_tabs);
        new TabLayoutMediator(tabs, pager, (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
        showTab(getIntent());
        checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTab(intent);
    }

    private void showTab(Intent intent) {
        // A missing extra selects tab 0, and passing false switches pages without the scroll
        // animation.
        pager.setCurrentItem(intent.getIntExtra(TAB, 0), false);
    }

    private void checkVersion() {
        // The installed version code is sent as a string, and the first two arguments are fixed
        // values passed as they stand.
        App.getInstance().getDataManager()
                .checkVersion("1", "android", String.valueOf(AppUtils.getAppVersionCode()))
                .compose(ResponseTransformer.responseTransformer())
                .compose(bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<VersionEntity>() {
                    @Override
                    public void onSuccess(VersionEntity version) {
                        // updateStatus "0": this is the newest version
                        if (!"0".equals(version.getUpdateStatus())) {
                            // The listener receives the update url and opens it with ACTION_VIEW,
                            // so whichever app handles that url shows it.
                            UpdateDialog.getInstance(version)
                                    .setOnUpdateListener((url, dialog) ->
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                                    .show(getSupportFragmentManager(), "UpdateDialog");
                        }
                    }

                    // Overriding onError replaces SuccessObserver's own error handling for this
                    // call only.
                    @Override
                    public void onError(Throwable e) {
                        // no prompt when the check fails
                    }
                });
    }
}
