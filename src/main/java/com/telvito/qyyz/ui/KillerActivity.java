/*
 * Runs a screen of time-segmented sales: it asks the presenter for segments and shows one pager
 * page and one tab per segment, plus a countdown for the selected active segment. initEvents
 * registers the tab and page listeners, starts a one-second ticker and requests data through
 * onReload. The presenter answers through loadDurationData or reloadDurationData. Each rebuilds
 * the adapter and tab mediator, recomputes activeIndex and moves the pager to it. The ticker, the
 * page callback and the tab listeners all read the shared durations list and activeIndex.
 * releaseEvents stops the ticker and unregisters the page callback.
 */
package com.telvito.qyyz.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.KillerPresenter;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.KillerContract;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.ui.adapter.RushFragmentAdapter;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.storage.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import api.SuccessObserver;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 秒杀
 */
public class KillerActivity extends BaseActivity<KillerPresenter> implements KillerContract.View, TabLayout.OnTabSelectedListener {
    @BindView(R.id.tab_duration)
    public TabLayout tabDuration;
    @BindView(R.id.vp_killer)
    public ViewPager2 vpKiller;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.layout_timer)
    public View layoutTimer;
    @BindView(R.id.tv_hour)
    public TextView tvHour;
    @BindView(R.id.tv_minute)
    public TextView tvMinute;
    @BindView(R.id.tv_second)
    public TextView tvSecond;

    /**
     * Handle of the running countdown subscription, kept so stopCountdown() can end it before a new one starts
     * and when the screen is released.
     */
    public Disposable disposable;
    /**
     * Replaced by a new instance on every load or reload; the ticker asks it to refresh the item
     * at activeIndex.
     */
    public RushFragmentAdapter adapter;
    /**
     * Kept so reloadDurationData can detach the previous mediator before attaching a new one to
     * the same tab layout and pager.
     */
    public TabLayoutMediator tabLayoutMediator;
    /**
     * Written only by the page callback below.
     */
    public int currentPosition;
    /**
     * Held in a final field so releaseEvents can unregister the same instance that initEvents
     * registered.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPosition = position;
            if (vpKiller.getAdapter() instanceof RushFragmentAdapter) {
                // Page selection can fire while the list is empty or has just been swapped, so the
                // position is checked against the current list before indexing.
                if (CollectionUtils.isEmpty(durations) || (position < 0 || position >= durations.size())) {
                    return;
                }
                DurationEntity durationEntity = durations.get(position);
                if (durationEntity == null) return;
                String salesStatus = durationEntity.getSalesStatus();
                // Status "0" and "2" hide the timer row and "1" shows it; any other status leaves
                // the header text and timer visibility as they were.
                if ("0".equals(salesStatus)) {
                    tvState.setText("限时限量 先抢先得");
                    layoutTimer.setVisibility(View.GONE);
                } else if ("1".equals(salesStatus)) {
                    tvState.setText("距离本场结束还剩");
                    layoutTimer.setVisibility(View.VISIBLE);
                } else if ("2".equals(salesStatus)) {
                    tvState.setText("活动很快开始啦，快去设置提醒吧！");
                    layoutTimer.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Holds the list reference delivered by the presenter, not a copy, and is read by the ticker
     * and the page and tab callbacks.
     */
    public List<DurationEntity> durations = new ArrayList<>();
    /**
     * Index of the segment the countdown follows, or -1 when none. It is the last segment with
     * status "1", or else the first with status "2".
     */
    public int activeIndex = -1;
    /**
     * First segment with status "2"; used as the fallback for activeIndex.
     */
    public int upcomingIndex = -1;

    @Override
    public void initEvents() {
        tabDuration.addOnTabSelectedListener(this);
        vpKiller.registerOnPageChangeCallback(pageChangeCallback);
        // The ticker starts before any data arrives and returns early on each tick until a load
        // sets activeIndex.
        startCountdown();
        onReload();
    }

    /**
     * Calls stopCountdown first so a restart leaves only one live subscription. The interval emits
     * immediately and then every second; it is composed with bindToLife, and the view updates run
     * on the main thread.
     */
    public final void startCountdown() {
        stopCountdown();
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Long>() {

                    @Override
                    public void onComplete() {
                        // If the stream completes, the segments are requested again through
                        // onReload.
                        super.onComplete();
                        onReload();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Stored so stopCountdown and releaseEvents can end this subscription.
                        disposable = d;

                    }

                    @Override
                    public void onSuccess(@NonNull Long aLong) {
                        if (activeIndex == -1) return;
                        if (!(vpKiller.getAdapter() instanceof RushFragmentAdapter)) {
                            return;
                        }
                        if (CollectionUtils.isEmpty(durations)) return;
                        DurationEntity entity = durations.get(activeIndex);
                        if (entity == null) return;
                        String segmentEndTime = entity.getSegmentEndTime();
                        if (TextUtils.isEmpty(segmentEndTime)) return;
                        // Blankj getTimeSpanByNow returns the given time minus now in whole
                        // seconds, so the result is positive while the segment end is still ahead.
                        long timeSpanByNow = TimeUtils.getTimeSpanByNow(segmentEndTime, TimeConstants.SEC);
                        long beginSpanByNow = TimeUtils.getTimeSpanByNow(entity.getSegmentBeginTime(), TimeConstants.SEC);

                        // Example: 3725 seconds left gives second 5, minute 62, then hour 1 and
                        // minute 2, shown as 01:02:05. Java's % keeps the sign, so a span of -5
                        // gives second -5, which is shown as 00.
                        long second = timeSpanByNow % 60;
                        long minute = (timeSpanByNow / 60);
                        long hour = minute / 60;
                        minute = minute % 60;
                        if (hour < 10) {
                            tvHour.setText("0" + hour);
                        } else {
                            tvHour.setText(String.valueOf(hour));
                        }
                        if (minute < 10) {
                            tvMinute.setText("0" + minute);
                        } else {
                            tvMinute.setText(String.valueOf(minute));
                        }
                        if (second < 10) {
                            if (second < 0) {
                                tvSecond.setText("00");
                            } else {
                                tvSecond.setText("0" + second);
                            }
                        } else {
                            tvSecond.setText(String.valueOf(second));
                        }
                        // Uses the seconds remainder, not the whole span. A span of -2 gives
                        // second -2 and requests the data again with argument 1. A span of -60
                        // gives second 0 and does not.
                        if (second < -1) {
                            mPresenter.getDurationData(1);
                        }
                        // A begin span of exactly -1 means the begin time lies about one second in
                        // the past, so the active page item is refreshed once, when that segment
                        // opens.
                        if (beginSpanByNow == -1) {
                            if (adapter != null) {
                                adapter.refreshItem(activeIndex);
                            }
                        }
                    }
                });

    }

    /**
     * Does nothing if no subscription has been stored yet or it is already disposed.
     */
    public final void stopCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Set to the position of the tab that was last unselected.
     */
    public int lastPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_killer;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    /**
     * Does not reset activeIndex or upcomingIndex itself; it relies on onReload having set both to
     * -1 before the request. The mediator is built with auto-refresh on and smooth scroll off.
     */
    @Override
    public void loadDurationData(List<DurationEntity> durationData) {
        this.durations = durationData;
        adapter = new RushFragmentAdapter(this, durationData);
        vpKiller.setAdapter(adapter);
        tabLayoutMediator = new TabLayoutMediator(tabDuration, vpKiller, true, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @SuppressLint("InflateParams")
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The custom view is set before the empty check, so every tab gets the item layout
                // even when there is no data.
                tab.setCustomView(R.layout.item_play_tab_view);
                if (CollectionUtils.isEmpty(durations)) return;
                final View customView = tab.getCustomView();
                if (customView != null) {
                    DurationEntity entity = durations.get(position);
                    TextView tvDura = customView.findViewById(R.id.tv_duration);
                    tvDura.setText(entity.getSegmentBeginTimeValue());
                    TextView tvState = customView.findViewById(R.id.tv_state);
                    String salesStatus = entity.getSalesStatus();
                    if ("0".equals(salesStatus)) {
                        tvState.setText("已结束");
                    } else if ("1".equals(salesStatus)) {
                        tvState.setText("抢购中");
                    } else if ("2".equals(salesStatus)) {
                        tvState.setText("即将开抢");
                    }
                }
            }
        });
        tabLayoutMediator.attach();

        // Example: statuses 0,1,2,2 give activeIndex 1. Statuses 0,2,2 give no "1", so activeIndex
        // falls back to upcomingIndex 1. Statuses 0,0 leave both at -1.
        for (int i = 0; i < durations.size(); i++) {
            DurationEntity entity = durations.get(i);
            if ("1".equals(entity.getSalesStatus())) {
                activeIndex = i;
            }
            if ("2".equals(entity.getSalesStatus())) {
                if (upcomingIndex == -1) {
                    upcomingIndex = i;
                }
            }

        }
        if (activeIndex == -1) {
            activeIndex = upcomingIndex;
        }
        vpKiller.setCurrentItem(activeIndex);

    }

    /**
     * Unlike loadDurationData, resets both indices before scanning. It swaps in a new adapter,
     * detaches the old mediator and attaches one with smooth scroll on.
     */
    @Override
    public void reloadDurationData(List<DurationEntity> durationData) {
        this.durations = new ArrayList<>();
        this.durations = durationData;
        upcomingIndex = -1;
        activeIndex = -1;
        for (int i = 0; i < durations.size(); i++) {
            DurationEntity entity = durations.get(i);
            if ("1".equals(entity.getSalesStatus())) {
                activeIndex = i;
            }
            if ("2".equals(entity.getSalesStatus())) {
                if (upcomingIndex == -1) {
                    upcomingIndex = i;
                }

            }

        }
        if (activeIndex == -1) {
            activeIndex = upcomingIndex;
        }
        adapter = new RushFragmentAdapter(this, durations);
        vpKiller.setAdapter(adapter);
        if (tabLayoutMediator != null) tabLayoutMediator.detach();

        tabLayoutMediator = new TabLayoutMediator(tabDuration, vpKiller, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @SuppressLint("InflateParams")
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(R.layout.item_play_tab_view);
                if (CollectionUtils.isEmpty(durations)) return;
                final View customView = tab.getCustomView();
                if (customView != null) {
                    DurationEntity entity = durations.get(position);
                    TextView tvDura = customView.findViewById(R.id.tv_duration);
                    tvDura.setText(entity.getSegmentBeginTimeValue());
                    TextView tvState = customView.findViewById(R.id.tv_state);
                    String salesStatus = entity.getSalesStatus();
                    if ("0".equals(salesStatus)) {
                        tvState.setText("已结束");
                    } else if ("1".equals(salesStatus)) {
                        tvState.setText("抢购中");
                    } else if ("2".equals(salesStatus)) {
                        tvState.setText("即将开抢");
                    }
                }
            }
        });
        tabLayoutMediator.attach();
        vpKiller.setCurrentItem(activeIndex);

    }

    /**
     * Clearing both indices makes the ticker idle until the presenter delivers new segments.
     */
    @Override
    public void onReload() {
        this.activeIndex = -1;
        this.upcomingIndex = -1;
        mPresenter.getDurationData(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final View customView = tab.getCustomView();
        if (customView != null) {
            TextView timer = customView.findViewById(R.id.tv_duration);
            TextView stat = customView.findViewById(R.id.tv_state);
            timer.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            stat.setTextColor(ContextCompat.getColor(mActivity, R.color.white));

            // Tabs can be selected before segments are loaded or after the list shrinks, so the
            // position is checked before indexing.
            if (vpKiller.getAdapter() instanceof RushFragmentAdapter) {
                if (CollectionUtils.isEmpty(durations) || (durations.isEmpty())) return;
                int position = tab.getPosition();
                if (position < 0 || position >= durations.size()) {
                    return;
                }
                DurationEntity durationEntity = durations.get(position);
                String salesStatus = durationEntity.getSalesStatus();
                if ("0".equals(salesStatus)) {
                    stat.setText("已结束");
                } else if ("1".equals(salesStatus)) {
                    stat.setText("抢购中");
                } else if ("2".equals(salesStatus)) {
                    stat.setText("即将开抢");
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        final View customView = tab.getCustomView();

        if (customView != null) {

            TextView timer = customView.findViewById(R.id.tv_duration);
            TextView stat = customView.findViewById(R.id.tv_state);
            timer.setTextColor(ContextCompat.getColor(mActivity, R.color.black_7c));
            stat.setTextColor(ContextCompat.getColor(mActivity, R.color.black_80));
            if (vpKiller.getAdapter() instanceof RushFragmentAdapter) {
                if (CollectionUtils.isEmpty(durations) || (durations.isEmpty())) return;
                int position = tab.getPosition();
                if (position < 0 || position >= durations.size()) {
                    return;
                }
                DurationEntity durationEntity = durations.get(position);
                String salesStatus = durationEntity.getSalesStatus();
                stat.setText("已结束");
                if ("0".equals(salesStatus)) {
                    stat.setText("已结束");
                } else if ("1".equals(salesStatus)) {
                    stat.setText("抢购中");
                } else if ("2".equals(salesStatus)) {
                    stat.setText("即将开抢");
                }

                lastPosition = position;
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_navBack, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navBack:
                finish();
                break;
            case R.id.tv_rule:
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.startLogin(this);
                    return;
                }
                AppNavigator.startRulePage(this, 2);
                break;
            default:
        }
    }

    @Override
    public void releaseEvents() {
        super.releaseEvents();
        stopCountdown();
        vpKiller.unregisterOnPageChangeCallback(pageChangeCallback);
    }
}
