/*
 * Runs the home screen: an endless box carousel built from two ViewPager2s kept in step, a
 * vertical lantern ticker that auto-scrolls, a points panel that slides in and out, a floating
 * window with a countdown, background music and a chain of popup dialogs. The presenter fetches
 * data and calls back into the load* and set* methods, which fill adapters and views; every
 * onResume calls onReload, which requests the data again. EventBus events (HomeEvent, BoxEntity,
 * DailyActivityEvent, EvenBusMessage) are routed to dialog fetches through HomeDialogManager. The
 * selected state of ivPlayer doubles as the music-paused flag, toggleAgree picks between the
 * dialog flow and the detail page, and layoutRush's selected state tracks the panel. Two RxJava
 * interval timers, one for lantern scrolling and one for panel auto-collapse, are bound to the
 * lifecycle and stopped on pause and release.
 */
package com.telvito.qyyz.ui.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import presenter.HomePresenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.fragment.BaseFragment;
import com.telvito.qyyz.contract.HomeContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FloatWinDataEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.NewPlayerBoxAfterNextEntity;
import com.telvito.qyyz.entity.SystemNoticeInfo;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.ui.adapter.BoxAdapter;
import com.telvito.qyyz.ui.adapter.ImageAdapter;
import com.telvito.qyyz.ui.adapter.IndicatorAdapter;
import com.telvito.qyyz.ui.adapter.LanternAdapter;
import com.telvito.qyyz.ui.adapter.PointAdapter;
import com.telvito.qyyz.ui.adapter.ShowAdapter;
import com.telvito.qyyz.ui.adapter.StarAdapter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.widget.AnimationPageTransformer;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.LanternPageTransformer;
import com.telvito.qyyz.widget.ScalePageTransformer;
import com.telvito.qyyz.widget.StatePageTransformer;
import com.telvito.qyyz.widget.WrapperView;
import com.telvito.qyyz.widget.dialog.BaseDialog;
import com.telvito.qyyz.widget.dialog.BoxDialog;
import com.telvito.qyyz.widget.dialog.GuideDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.dialog.AssetReader;
import app.dialog.FileDownloader;
import app.dialog.HomeDialogManager;
import app.dialog.ImageLoader;
import app.dialog.RouletteRepository;
import app.dialog.StepTimerListener;
import app.dialog.TextFormatter;

import app.refresh.RefreshCallback;

import app.storage.AppPrefs;
import app.storage.UserSession;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.rxjava3.schedulers.Schedulers;

import eventbus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import api.ResponseTransformer;
import api.SuccessObserver;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import anim.ViewAnimUtils;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, OnRefreshListener {

    @BindView(R.id.lantern_pager2)
    public ViewPager2 vpLantern;
    /**
     * Its selected state means music is paused: onResume, the player click and the guide dialogs
     * resume playback only while it is unselected.
     */
    @BindView(R.id.iv_player)
    public ImageView ivPlayer;
    @BindView(R.id.pguide_icon)
    public ImageView guideIcon;
    /**
     * Box pager; vpItem below shows the same padded list, and boxPageCallback and itemPageCallback
     * keep the two on the same index.
     */
    @BindView(R.id.vp_box)
    public ViewPager2 vpBox;
    @BindView(R.id.vp_item)
    public ViewPager2 vpItem;
    /**
     * Indicator dots; they hold the unpadded list, so a dot's position is the carousel position
     * minus one.
     */
    @BindView(R.id.rv_indicator)
    public RecyclerView rvIndicator;
    @BindView(R.id.banner_killer)
    public Banner bannerKiller;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.iv_huawei)
    public TextView ivHuawei;

    @BindView(R.id.list_star)
    public RecyclerView listStar;
    @BindView(R.id.layout_coupon)
    public View layoutCoupon;
    @BindView(R.id.tv_coupon_dot)
    public TextView tvCouponDot;
    @BindView(R.id.layout_draw)
    public View layoutDraw;
    @BindView(R.id.tv_draw_dot)
    public TextView tvDrawDot;

    /**
     * Shown only while Unicorn reports unread messages, and marked selected by EventBus message
     * 110.
     */
    @BindView(R.id.iv_message)
    public ImageView ivMessage;
    /**
     * tips文本
     */
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.layout_tip)
    public View layoutTip;
    @BindView(R.id.layout_popup)
    public View layoutPopup;
    @BindView(R.id.tv_popup)
    public TextView tvPopup;

    /**
     * 抽盒按钮
     */
    @BindView(R.id.iv_draw)
    public SVGAImageView openPlayer;
    @BindView(R.id.iv_amount)
    public TextView tvAmount;

    @BindView(R.id.label_discount)
    public TextView tvLabelDiscount;
    @BindView(R.id.iv_free)
    public View ivFree;

    /**
     * 右边手的提示
     */
    @BindView(R.id.iv_hand)
    public ImageView ivHand;

    @BindView(R.id.iv_more)
    public View ivMore;
    @BindView(R.id.iv_discount)
    public ImageView ivDiscount;
    @BindView(R.id.iv_sign)
    public SVGAImageView ivSign;
    @BindView(R.id.layout_rush)
    public View layoutRush;
    @BindView(R.id.layout_killer)
    public View layoutKiller;
    @BindView(R.id.rv_rush)
    public RecyclerView rvRush;
    /**
     * Root ConstraintLayout whose height and child offsets initEvents() stretches on tall screens.
     */
    @BindView(R.id.layout_product)
    public ConstraintLayout layoutProduct;
    /**
     * Selected state picks the open flow: BoxDialog and the full open animation when selected, the
     * detail page and the demo animation when not. initEvents() starts it selected.
     */
    @BindView(R.id.toggle_agree)
    public ImageView toggleAgree;

    /**
     * Looked up by id in initEvents(View) rather than bound, as are the three views below.
     */
    public ImageView floatEntryView;

    public ImageView floatWinImage;
    public CountdownLayout countdownLayout;
    public ImageView streamerAvatar;

    /**
     * Set when a HomeEvent of type 2 arrives with state 4; onResume consumes it and fetches the
     * money-return dialog at that point. A sticky DailyActivityEvent clears it.
     */
    public boolean pendingPopupOpen;

    public PointAdapter pointAdapter;
    public LanternAdapter lanternAdapter;
    public BoxAdapter boxAdapter;
    public ShowAdapter showAdapter;
    public IndicatorAdapter indicatorAdapter;
    /**
     * Created by initBgMusic and stopped and released in onDestroy; pauseBgMusic and resumeBgMusic
     * do nothing while it is null.
     */
    public MediaPlayer bgMusicPlayer;
    /**
     * Created lazily on the first lantern tick and reused for every later scroll; only its target
     * position changes between ticks.
     */
    public LinearSmoothScroller smoothScroller;
    public StarAdapter starAdapter;
    /**
     * These handles are saved in onSubscribe so stopTimer() and stopRushCountdown() can cancel the
     * running intervals before a new one starts.
     */
    public Disposable timerDisposable;
    public Disposable rushDisposable;


    /**
     * Requested at most once, from onResume, under request code 10023.
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Builds the fragment with an empty argument Bundle attached.
     */
    public static HomeFragment create() {
        final Bundle args = new Bundle();
        final HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered when it
     * registers. It drops any deferred money-return popup and raises dailyActivityPending, which
     * onResume only resets.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void dailyActivityEvent(DailyActivityEvent event) {
        pendingPopupOpen = false;
        dailyActivityPending = true;
    }

    /**
     * Keeps vpItem in step with vpBox and turns the padded list into an endless loop. While vpBox
     * scrolls, vpItem takes no touch input; once vpBox is idle, any mismatch is resolved. With
     * boxes A,B,C the list is C,A,B,C,A: resting on index 0 jumps without animation to 3 (the real
     * C), resting on 4 jumps to 1 (the real A), and any index from 1 to 3 is copied to vpItem.
     * Each branch also rebinds the avatar and the star list through bindBoxDetail.
     */
    public final ViewPager2.OnPageChangeCallback boxPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == (ViewPager2.SCROLL_STATE_IDLE)) {
                vpItem.setUserInputEnabled(true);
                int index = vpBox.getCurrentItem();
                if (vpItem.getCurrentItem() != index) {
                    if (index > 0 && index < boxAdapter.getItemCount() - 1) {
                        vpItem.setCurrentItem(index);
                        bindBoxDetail(index);
                    } else if (index == 0) {
                        int position = boxAdapter.getItemCount() - 2;
                        vpBox.setCurrentItem(position, false);
                        vpItem.setCurrentItem(showAdapter.getItemCount() - 2, false);
                        bindBoxDetail(position);
                    } else if (index == boxAdapter.getItemCount() - 1) {
                        vpBox.setCurrentItem(1, false);
                        vpItem.setCurrentItem(1, false);
                        bindBoxDetail(1);
                    }
                }
            } else {
                vpItem.setUserInputEnabled(false);
            }
        }

        // Updates the price area for the box now shown. A box with no max discount that is not a
        // daily box shows only its plain price. A daily box shows the formatted daily price, the
        // discount label and the struck-through original. A special box shows its message plus the
        // max discount, its discount price and the original. Any other discounted box shows the
        // max-discount text and its plain price; for example, price 30 with max discount 5 gives
        // "最高可优惠5元" and "30/个".
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            BoxEntity entity = boxAdapter.getItem(position);
            if (TextUtils.isEmpty(entity.getMaxDiscount()) && !entity.getIsDailyOpenBox()) {
                layoutPopup.setVisibility(View.GONE);
                tvPopup.setVisibility(View.GONE);
                tvPopup.setText("");
                ivDiscount.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvAmount.setText(entity.getPrice() + "/个");

                tvPrice.setText("");
                tvLabelDiscount.setVisibility(View.GONE);
            } else {
                layoutPopup.setVisibility(View.VISIBLE);
                tvPopup.setVisibility(View.VISIBLE);
                tvLabelDiscount.setVisibility(entity.getIsDailyOpenBox() ? View.VISIBLE : View.GONE);
                if (entity.getIsDailyOpenBox()) {
                    tvPopup.setVisibility(View.GONE);
                    tvPopup.setText("");
                    tvAmount.setText(TextFormatter.formatNumber(entity.getDailyOpenBoxPrice()) + "/个");
                    tvPrice.setVisibility(View.VISIBLE);
                } else if (entity.isSpecialBox()) {
                    tvPopup.setText((!TextUtils.isEmpty(entity.getSpecialBoxByMsg()) ? entity.getSpecialBoxByMsg() : "") + "最高可优惠" + entity.getMaxDiscount() + "元");
                    tvAmount.setText(entity.getDiscountPrice() + "/个");
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvPopup.setText("最高可优惠" + entity.getMaxDiscount() + "元");
                    tvPrice.setVisibility(View.GONE);
                    tvAmount.setText(entity.getPrice() + "/个");
                }
                ivDiscount.setVisibility(View.GONE);
                // The gradient width is computed from the text just set, so this call has to come
                // after setText.
                applyGradientText(tvPopup);
                // Built in every discounted branch, but tvPrice is hidden in the plain discounted
                // case, so only daily and special boxes show it.
                SpannableString ss = new SpannableString("原价:" + entity.getPrice() + "/个");
                ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);
            }
            String message = entity.getHadCardMessage();
            if (TextUtils.isEmpty(message)) {
                layoutTip.setVisibility(View.GONE);
            } else {
                layoutTip.setVisibility(View.VISIBLE);
                tvTip.setText(message);
            }
            // Only a padded list reaches 4 items (2 real boxes become 4), and only the real
            // positions 1..n map to dots, at position - 1.
            if (boxAdapter.getItemCount() >= 4) {
                if (position > 0 && position < boxAdapter.getItemCount() - 1) {
                    indicatorAdapter.setSelectedPosition(position - 1);
                }
            }
        }
    };


    /**
     * Mirror of boxPageCallback with the roles swapped: vpBox is locked while vpItem scrolls and
     * follows it once idle, using the same wrap-around jumps.
     */
    public final ViewPager2.OnPageChangeCallback itemPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == (ViewPager2.SCROLL_STATE_IDLE)) {
                vpBox.setUserInputEnabled(true);
                int index = vpItem.getCurrentItem();
                if (vpBox.getCurrentItem() != index) {
                    if (index > 0 && index < showAdapter.getItemCount() - 1) {
                        vpBox.setCurrentItem(index);
                        bindBoxDetail(index);
                    } else if (index == 0) {
                        int position = showAdapter.getItemCount() - 2;
                        vpItem.setCurrentItem(position, false);
                        vpBox.setCurrentItem(boxAdapter.getItemCount() - 2, false);
                        bindBoxDetail(position);
                    } else if (index == showAdapter.getItemCount() - 1) {
                        vpItem.setCurrentItem(1, false);
                        vpBox.setCurrentItem(1, false);
                        bindBoxDetail(1);
                    }
                }
            } else {
                vpBox.setUserInputEnabled(false);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    };

    /**
     * A banner tap flips the panel's selected state and animates the panel to match; the banner
     * item and position are not read.
     */
    private void toggleRushPanel(final Object banner, int position) {
        layoutRush.setSelected(!layoutRush.isSelected());
        animateRushPanel(layoutRush.isSelected());
    }

    @Override
    public boolean supportEventBus() {
        return true;
    }

    /**
     * Badge on the draw entry: hidden for zero, otherwise showing the count.
     */
    @Override
    public void loadCardCount(int cardCount) {
        if (cardCount == 0) {
            tvDrawDot.setVisibility(View.GONE);
        } else {
            tvDrawDot.setVisibility(View.VISIBLE);
            tvDrawDot.setText(String.valueOf(cardCount));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    // 秒杀面板展开6秒后自动收起
    public final void startRushCountdown() {
        // Cancels any earlier countdown so reopening the panel restarts the full window instead of
        // running two timers.
        stopRushCountdown();
        // interval(0,1) ticks at 0,1,...,5 seconds and take(6) completes right after the sixth
        // tick, about five seconds in; only onComplete acts, collapsing the panel. bindToLife ties
        // the stream to the fragment lifecycle.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(6)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Long>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so stopRushCountdown() can cancel this run.
                        rushDisposable = d;
                    }

                    @Override
                    public void onSuccess(@NonNull Long value) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        layoutRush.setSelected(false);
                        animateRushPanel(false);
                    }
                });
    }

    public final void stopRushCountdown() {
        if (rushDisposable != null && !rushDisposable.isDisposed()) {
            rushDisposable.dispose();
        }
    }

    /**
     * Uses the downloaded music file whose path is stored in AppPrefs, or the bundled raw track
     * when no path is set. MediaPlayer.create returns null when it cannot prepare the source; the
     * stored path is then cleared, so later calls skip that file, and the raw track is tried. The
     * player ends up looping on the music stream, started and at once paused, so later
     * resumeBgMusic() calls only need start().
     */
    public final void initBgMusic() {
        // A recreated view builds a new player, so the one before it is released first.
        if (bgMusicPlayer != null) {
            bgMusicPlayer.release();
        }
        String homeMusicPath = AppPrefs.getHomeMusicPath();
        if (!TextUtils.isEmpty(homeMusicPath)) {
            bgMusicPlayer = MediaPlayer.create(getContext(), Uri.fromFile(new File(homeMusicPath)));
        } else {
            bgMusicPlayer = MediaPlayer.create(mActivity, R.raw.bg_home);
        }

        if (bgMusicPlayer == null) {
            AppPrefs.setHomeMusicPath("");
            bgMusicPlayer = MediaPlayer.create(mActivity, R.raw.bg_home);
        }
        if (bgMusicPlayer != null) {
            // On a playback error the icon is set unselected and the music paused; returning false
            // means the player also calls its completion listener, if one is set.
            bgMusicPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (ivPlayer != null) {
                        ivPlayer.setSelected(false);
                    }
                    pauseBgMusic();
                    return false;
                }
            });
            if (bgMusicPlayer == null) {
                return;
            }
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgMusicPlayer.start();
            bgMusicPlayer.pause();
        }
    }

    /**
     * Chooses the SVGA asset from toggleAgree; decoding is asynchronous and svgaLoadCallback plays
     * the result on openPlayer.
     */
    public final void playOpenAnimation() {
        SVGAParser parser = new SVGAParser(mActivity);
        if (toggleAgree.isSelected()) {
            parser.decodeFromAssets("home_box_open.svga", svgaLoadCallback, null);
        } else {
            parser.decodeFromAssets("home_box_open_demo.svga", svgaLoadCallback, null);
        }
    }

    /**
     * The shader runs from x=0 to the text size times the character count, a rough width estimate.
     * For example, 36 px text of 12 characters spans 432 px, blue at both ends and purple at 216
     * px, and CLAMP holds the end colour beyond that. The shader is set on the TextView's Paint,
     * so it stays until replaced.
     */
    public final void applyGradientText(TextView textView) {
        // 梯度色数组
        int[] colors = {
                Color.parseColor("#2871FA"), // 起始颜色
                Color.parseColor("#6717CD"), // 中间颜色
                Color.parseColor("#2871FA")  // 结束颜色
        };

        // 渐变比例
        float[] positions = {0.0f, 0.5f, 1.0f};

        // 创建线性渐变Shader
        Shader shader = new LinearGradient(
                0, 0, // 渐变起点
                textView.getPaint().getTextSize() * textView.getText().length(), 0, // 渐变终点
                colors, // 颜色数组
                positions, // 渐变比例
                Shader.TileMode.CLAMP // 平铺模式

        );

        // 获取TextView的Paint对象，并应用Shader
        textView.getPaint().setShader(shader);

        // 重绘TextView以应用效果
        textView.invalidate();
    }

    // 抽盒动画
    public final SVGAParser.ParseCompletion svgaLoadCallback = new SVGAParser.ParseCompletion() {
        // Replaces whatever openPlayer was showing and plays it; decode errors are ignored, which
        // leaves the previous animation in place.
        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
            openPlayer.setVideoItem(videoItem);
            openPlayer.startAnimation();

        }

        @Override
        public void onError() {
        }
    };

    //右边手的动画
    public final void startHandAnimation() {
        // Clears any running animation first so repeated calls from onResume and loadBoxList do
        // not stack.
        stopHandAnimation();
        Animation circleAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.hand_circle_anim);
        circleAnimation.setInterpolator(new LinearInterpolator());
        ivHand.startAnimation(circleAnimation);
    }

    //音乐图标的旋转动画
    public final void startPlayerRotation() {
        // Rotation only starts while audio is actually playing, so the icon stays still while
        // music is paused.
        if (bgMusicPlayer != null && bgMusicPlayer.isPlaying()) {
            Animation circleAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.player_rotate_anim);
            circleAnimation.setInterpolator(new LinearInterpolator());
            ivPlayer.startAnimation(circleAnimation);
        }
    }

    /**
     * Raised by dailyActivityEvent and cleared by onResume without any further action.
     */
    public boolean dailyActivityPending;

    public final void requestFirstLevel() {
        // The result comes back through setFirstLevel.
        mPresenter.getFirstLevel();
    }

    //右边手的动画停止
    public final void stopHandAnimation() {
        // Guards calls made after the bound view is gone, for example from onPause.
        if (ivHand == null) {
            return;
        }
        ivHand.clearAnimation();
    }

    /**
     * 暂停音乐
     */
    public final void pauseBgMusic() {
        // Returns early before initBgMusic has run. Rotation is stopped after pausing, which
        // matters because stopPlayerRotation only clears the animation once the player reports it
        // is not playing.
        if (bgMusicPlayer == null) {
            return;
        }
        if (bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.pause();
        }
        stopPlayerRotation();
    }

    /**
     * 播放音乐
     */
    public final void resumeBgMusic() {
        // start() is skipped when already playing so the playback position is kept;
        // startPlayerRotation then checks isPlaying itself.
        if (bgMusicPlayer == null) {
            return;
        }
        if (!bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.start();
        }
        startPlayerRotation();
    }

    /**
     * 音乐图标的旋转动画停止
     */
    public final void stopPlayerRotation() {
        // Leaves the rotation running while the player is still playing.
        if (bgMusicPlayer == null) {
            return;
        }
        if (!bgMusicPlayer.isPlaying()) {
            ivPlayer.clearAnimation();
        }
    }


    @Override
    public void initEvents(View view) {
        // Finds these views by id; initEvents() and fetchFloatWindow use countdownLayout and
        // floatEntryView, so this must have run before them.
        floatEntryView = view.findViewById(R.id.iv_botton_left_icon);
        floatWinImage = view.findViewById(R.id.float_win_image);
        countdownLayout = view.findViewById(R.id.float_win_countdown_layout);
        streamerAvatar = view.findViewById(R.id.iv_home_streamer_avatar);
    }

    /**
     * 悬浮窗
     */
    public final void fetchFloatWindow() {
        // Calls the API directly rather than through the presenter: ResponseTransformer unwraps
        // the response, the request runs on io and the views update on the main thread. On success
        // the countdown restarts, and the image and countdown are shown only when
        // getIsCanFloatingWindow is "1". On error both are hidden. When the countdown finishes,
        // the listener set in initEvents() calls this method again.
        App.getInstance().getDataManager().getApi().getFloatWindow().compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<FloatWinDataEntity>() {
                    // Logged-out users go to login first. Jump page "1" starts the box-opening
                    // dialog flow, "2" and "3" the money-return image, and "4" the box with the
                    // given id; other values do nothing. The page value must not be null, since
                    // switching on a null String throws.
                    private void handleFloatClick(final FloatWinDataEntity entity, final View view) {
                        if (!UserSession.getInstance().isLoggedIn()) {
                            AppNavigator.openLogin(mActivity);
                            return;
                        }
                        final String indexFloatingJumpPage = entity.getIndexFloatingJumpPage();
                        switch (indexFloatingJumpPage) {
                            case "1":
                                HomeDialogManager.getInstance().fetchAndOpenBox(mActivity);
                                break;
                            case "2":
                            case "3":
                                HomeDialogManager.getInstance().fetchAllMoneyReturnImage(mActivity, true);
                                break;
                            case "4":
                                AppNavigator.openBoxById(mActivity, entity.getIndexFloatingJumpBoxId());
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(FloatWinDataEntity entity) {
                        //领取倒计时
                        countdownLayout.stop();
                        countdownLayout.setIsShowZeroHour(false);
                        //不足一小时时显示分、秒
                        final long maxTime = (entity.getNextEndTimes() / 1000) / 3600;
                        countdownLayout.setIsShowMs(maxTime == 0);
                        //设置倒计时结束时间
                        countdownLayout.setTime(entity.getNextEndTimes());
                        countdownLayout.start();
                        //首页悬浮窗
                        floatWinImage.setVisibility("1".equals(entity.getIsCanFloatingWindow()) ? View.VISIBLE : View.GONE);
                        //倒计时
                        countdownLayout.setVisibility("1".equals(entity.getIsCanFloatingWindow()) ? View.VISIBLE : View.GONE);
                        Glide.with(mActivity).load(entity.getIndexFloatingImage()).into(floatWinImage);
                        // Replaced on every refresh, so the click always uses the newest entity.
                        floatWinImage.setOnClickListener(view -> this.handleFloatClick(entity, view));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        countdownLayout.setVisibility(View.GONE);
                        floatWinImage.setVisibility(View.GONE);
                    }
                });

    }

    public final void setupHuaweiMarquee() {
        ivHuawei.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ivHuawei.setSingleLine(true); // 必须设置为单行
        ivHuawei.setSelected(true);   // 开启 Marquee 滚动
        ivHuawei.setFocusable(true);  // 设置 TextView 是否可获取焦点，true 表示可获取焦点
        ivHuawei.setFocusableInTouchMode(true); // 设置 TextView 是否可在触摸模式下获取焦点
    }

    //初始化星级列表
    public final void initStarList() {
        // In the mode that AppPrefs.isHuaweiMode() reports, the star row and the rule text are
        // shown; otherwise both are hidden. The adapter is still created either way so
        // bindBoxDetail can use it. ivFree uses INVISIBLE when the surprise switch is off, so it
        // keeps its layout space.
        if (AppPrefs.isHuaweiMode()) {
            listStar.setVisibility(View.VISIBLE);
            ivHuawei.setVisibility(View.VISIBLE);
            ivHuawei.setText(android.text.Html.fromHtml(AppPrefs.getHuaWeiRule()));
            setupHuaweiMarquee();
        } else {
            listStar.setVisibility(View.GONE);
            ivHuawei.setVisibility(View.GONE);
        }
        starAdapter = new StarAdapter();
        listStar.setAdapter(starAdapter);
        ivFree.setVisibility(AppPrefs.isSwitchSurprised() ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    /**
     * Called whenever the carousel settles on a real box. In that AppPrefs mode the star grid gets
     * one column per level; GridLayoutManager rejects a span count below 1, so such a box needs at
     * least one level. The streamer avatar shows only for a non-empty string that
     * AssetReader.isUrl accepts.
     */
    public final void bindBoxDetail(int position) {
        BoxEntity entity = boxAdapter.getData().get(position);
        if (AppPrefs.isHuaweiMode()) {
            List<GiftEntity> list = entity.getLevelList();
            listStar.setLayoutManager(new GridLayoutManager(getActivity(), list.size()));
            starAdapter.setNewData(list);
        }
        if (!TextUtils.isEmpty(entity.getStreamer()) && AssetReader.isUrl(entity.getStreamer())) {
            streamerAvatar.setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), streamerAvatar, entity.getStreamer());
        } else {
            streamerAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the pull-to-refresh spinner first, even for an empty list, which then changes nothing.
     * The indicator gets a copy of the raw list and one grid column per box. For two or more boxes
     * the passed list itself is padded with copies of the last and first items ([A,B,C] becomes
     * [C,A,B,C,A]); both adapters share it and are reattached. The previous position is kept if it
     * is still a real one, otherwise position 1 is used. A single box is shown unpadded at 0.
     */
    @Override
    public void loadBoxList(List<BoxEntity> list) {
        smartRefreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        indicatorAdapter.setNewInstance(new ArrayList<>(list));
        RecyclerView.LayoutManager layoutManager = rvIndicator.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(list.size());
        }
        int count = list.size();
        if (count > 1) {
            BoxEntity last = list.get(count - 1);
            BoxEntity first = list.get(0);
            list.add(0, last);
            list.add(first);
            //记录当前页数，然后切换以后设置上页数， 不重置
            int index = vpBox.getCurrentItem();
            showAdapter.setNewInstance(list);
            boxAdapter.setNewInstance(list);
            vpItem.setAdapter(showAdapter);
            vpBox.setAdapter(boxAdapter);
            // For example, resting on 3 before a refresh that now returns 2 boxes (list size 4)
            // fails 3 < 3, so the carousel falls back to 1.
            if (index > 0 && index < list.size() - 1) {
                vpItem.setCurrentItem(index, false);
                vpBox.setCurrentItem(index, false);
                bindBoxDetail(index);
            } else {
                vpItem.setCurrentItem(1, false);
                vpBox.setCurrentItem(1, false);
                bindBoxDetail(1);
            }
        } else {
            showAdapter.setNewInstance(list);
            boxAdapter.setNewInstance(list);
            vpItem.setAdapter(showAdapter);
            vpBox.setAdapter(boxAdapter);
            vpItem.setCurrentItem(0, false);
            vpBox.setCurrentItem(0, false);
        }
        startHandAnimation();
    }

    /**
     * Callback for the confirm dialog; it returns null as the Kotlin Unit result and ignores the
     * value passed in.
     */
    Unit ignoreDialogResult(Integer integer) {
        return null;
    }

    @Override
    public void setLabel(ClockEntity entity) {
        // Opens the clock-in label page with the entity produced by getPunchClockData.
        AppNavigator.openClockLabel(mActivity, entity, 0);
    }

    @Override
    public void setFirstLevel(FreeExtractEntity entity) {
        // Shows the congratulation dialog only when the entity says it can open.
        if (entity.getCanOpen()) {
            DialogUtils dialog = new DialogUtils();
            dialog.showConfirmDialog(requireActivity(), "恭喜", entity.getMsg(), "知道了", this::ignoreDialogResult);
        }
    }

    @Override
    public void loadMediaData(String msg, String screenUrl) {
        // "1" plays a guide video in a dialog, or toasts when there is no URL; "2" downloads the
        // file behind screenUrl, which initEvents() requests once per flagged launch, and ignores
        // the returned path. The guide path saves the music icon state, forces a pause, and on
        // cancel restores that state and resumes or pauses to match.
        if ("1".equals(msg)) {
            if (!TextUtils.isEmpty(screenUrl)) {
                boolean isSelected = ivPlayer.isSelected();
                ivPlayer.setSelected(true);
                pauseBgMusic();
                BaseDialog dialog = GuideDialog.getInstance(screenUrl);
                dialog.setOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ivPlayer.setSelected(isSelected);
                        if (!ivPlayer.isSelected()) {
                            resumeBgMusic();
                        } else {
                            pauseBgMusic();
                        }
                    }
                });
                dialog.show(getChildFragmentManager(), "GuideDialog");
            } else {
                toast("暂无新手引导视频");
            }
        } else if ("2".equals(msg)) {
            FileDownloader.downloadFile(screenUrl, new RefreshCallback<String>() {
                @Override
                public void onResult(String filePath) {
                }
            });
        }
    }

    /**
     * Forwards to getBoxParams only when the box from the event is found in the fetched list by
     * id; otherwise nothing happens. The loop stops at the first match.
     */
    @Override
    public void loadAllBoxList(List<BoxEntity> list, BoxEntity entity) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                BoxEntity model = list.get(i);
                if (model.getId() == entity.getId()) {
                    mPresenter.getBoxParams(entity);
                    break;
                }
            }
        }
    }

    @Override
    public void loadBoxParams(BoxEntity entity, List<HomeBoxParamsEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            toast(getString(R.string.notify_no_box));
            return;
        }
        if (toggleAgree.isSelected()) {
            BoxDialog dialog = BoxDialog.getInstance(entity);
            dialog.setData(list);
            dialog.setOnBoxOpenListener(new BoxDialog.OnBoxOpenListener() {
                @Override
                public void onBoxOpen(BoxEntity entity, int index, boolean isOnly) {
                    AppNavigator.openPurchaseConfirm(mActivity, "" + entity.getId(), "" + index, isOnly, "");
                }

                @Override
                public void onBoxShow(String msg) {
                    toast(msg);
                }
            });
            dialog.show(getChildFragmentManager(), "BoxDialog");
        } else {
            AppNavigator.openBoxDetail(mActivity, String.valueOf(entity.getId()), false);
        }
    }

    @Override
    public void loadPointData(List<PointEntity> list) {
        // The panel and its toggle show only when the point list is non-empty and the
        // isSwitchSeckill switch is on; the banner cycles every 3000 ms, and a tap toggles the
        // panel. On the first app open the panel is expanded once and the flag cleared, which also
        // starts the auto-collapse countdown.
        if (CollectionUtils.isNotEmpty(list)) {
            layoutRush.setVisibility(AppPrefs.isSwitchSeckill() ? View.VISIBLE : View.GONE);
            layoutKiller.setVisibility(AppPrefs.isSwitchSeckill() ? View.VISIBLE : View.GONE);
            bannerKiller.setAdapter(new ImageAdapter(list, getActivity()));
            bannerKiller.setLoopTime(3000);
            bannerKiller.setOnBannerListener((data, position) -> toggleRushPanel(data, position));
            bannerKiller.start();
        } else {
            layoutRush.setVisibility(View.GONE);
            layoutKiller.setVisibility(View.GONE);
        }
        // Runs for empty lists too, so old points are replaced.
        pointAdapter.setNewInstance(list);
        if (AppPrefs.isFirstOpenApp()) {
            layoutRush.setSelected(true);
            animateRushPanel(true);
            AppPrefs.setFirstOpenApp(false);
        }
    }

    @Override
    public void loadTargetBox(final CaseEntity entity, boolean canOpen, int couponId) {
        // A case with on-sale flag 1 is turned into a BoxEntity from its id, name, icon, price and
        // levels, and its page is opened; any other flag shows the off-sale toast.
        if (entity.getIsOnSale() == 1) {
            BoxEntity box = new BoxEntity(entity.getId(), entity.getName(), entity.getIcon(), entity.getPrice(), entity.getLevelList());
            if (canOpen) {
                AppNavigator.openBoxPage(mActivity, box);
            } else {
                AppNavigator.openBoxPage(mActivity, box);
            }
        } else {
            toast(getString(R.string.notify_box_off_sale));
        }
    }

    @Override
    public void loadLanternData(List<LanternEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Appends a copy of the first item so the ticker can scroll forward onto it; the scroll
        // listener in initEvents() then jumps back to 0 without animation. [a,b,c] becomes
        // [a,b,c,a]. The passed list is changed in place, and onReload requests lanterns only
        // while the adapter is empty, so the padding is added once.
        list.add(list.get(0));
        lanternAdapter.setNewInstance(list);
        startTimer();
    }

    //我的币
    @Override
    public void loadUserTreasure(TreasureEntity entity) {
        // Stores the count in UserSession, then shows it unchanged below 10000, and otherwise in
        // units of 10000 with 2 decimals rounded half up: 12345 becomes "1.23万" and 15555 becomes
        // "1.56万".
        int count = entity.getFbCount();
        UserSession.getInstance().setFbCount(count);
        if (count < 10000) {
            tvBalance.setText(String.valueOf(count));
        } else {
            BigDecimal amount = new BigDecimal(count);
            BigDecimal tenThousand = new BigDecimal("10000");
            tvBalance.setText(amount.divide(tenThousand, 2, BigDecimal.ROUND_HALF_UP).toString() + "万");
        }
    }

    @Override
    public void loadCouponCount(int size) {
        if (size == 0) {
            tvCouponDot.setVisibility(View.GONE);
        } else {
            tvCouponDot.setVisibility(View.VISIBLE);
            tvCouponDot.setText(String.valueOf(size));
        }
    }

    @Override
    public void loadConfig(ConfigEntity entity) {
        String resource = entity.getGuide();
        if (!TextUtils.isEmpty(resource)) {
            boolean isSelected = ivPlayer.isSelected();
            ivPlayer.setSelected(true);
            pauseBgMusic();
            BaseDialog dialog = GuideDialog.getInstance(resource);
            dialog.setOnCancelListener(new BaseDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    ivPlayer.setSelected(isSelected);
                    if (!ivPlayer.isSelected()) {
                        resumeBgMusic();
                    } else {
                        pauseBgMusic();
                    }
                }
            });
            dialog.show(getChildFragmentManager(), "GuideDialog");
        } else {
            toast("暂无新手引导视频");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(final EvenBusMessage message) {
        // Only message id 110 is handled, and it marks the message icon selected.
        if (message.id == 110) {
            if (ivMessage != null) {
                ivMessage.setSelected(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pauses any running download, then stops, resets and releases the player; a null player
        // is skipped.
        super.onDestroy();
        FileDownloader.pauseDownload();

        if (bgMusicPlayer == null) {
            return;
        }
        bgMusicPlayer.stop();
        bgMusicPlayer.reset();
        bgMusicPlayer.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the lantern timer stopped by onPause, restores music according to the icon's
        // selected state, resumes the hand and SVGA animations, shows the message icon only with
        // unread messages, and reloads all data.
        startTimer();
        if (!ivPlayer.isSelected()) {
            resumeBgMusic();
        } else {
            pauseBgMusic();
        }
        startHandAnimation();
        openPlayer.startAnimation();
        ivSign.startAnimation();
        ivMessage.setVisibility(Unicorn.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        onReload();
        // Runs only on the first resume after the login flag is set, and asks for storage
        // permission at most once overall, because checkPermissionPs is saved before asking.
        if (AppPrefs.isSpmanagerLoginFirst()) {
            AppPrefs.setSpmanagerLoginFirst(false);
            boolean checkPs = SPUtils.getInstance().getBoolean("checkPermissionPs", false);
            if (!EasyPermissions.hasPermissions(requireActivity(), storagePermissions) && !checkPs) {
                SPUtils.getInstance().put("checkPermissionPs", true);
                requestPermissions(storagePermissions, 10023);
            }
        }
        // Consumes a money-return popup that homePopEvent deferred.
        if (pendingPopupOpen) {
            pendingPopupOpen = false;
            HomeDialogManager.getInstance().fetchAllMoneyReturn(mActivity, false);
        }
        if (dailyActivityPending) {
            dailyActivityPending = false;
        }
        // Runs on every resume. If the response allows a dialog and has an image, all home dialogs
        // are closed and the red-packet rain dialog is shown; when it finishes, a system notice
        // for that box follows. getBoxId must parse as an int, or Integer.parseInt throws.
        RouletteRepository.fetchNewPlayerBox(new RouletteRepository.RouletteCallback<NewPlayerBoxAfterNextEntity>() {
            @Override
            public void onSuccess(NewPlayerBoxAfterNextEntity data) {
                if ("1".equals(data.getIsCanDialog()) && !TextUtils.isEmpty(data.getDialogImage())) {
                    HomeDialogManager.getInstance().closeAllDialogs();
                    HomeDialogManager.getInstance().showRedPacketRainDialog(mActivity, new StepTimerListener() {
                        @Override
                        public void onFinished() {
                            SystemNoticeInfo info = new SystemNoticeInfo(Integer.parseInt(data.getBoxId()), data.getDialogImage(), "PAGE_NEW_PLAYER_BOX_AFTER_NEXT", false);
                            HomeDialogManager.getInstance().showSystemNoticeInfo(mActivity, info);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Schedules the spinner to end after 2000 ms; loadBoxList can end it sooner when boxes
        // arrive.
        layout.finishRefresh(2000);
        onReload();
    }

    @Override
    public void onReload() {
        // Boxes and points are fetched again every time; lanterns only while none are loaded.
        // Coupon count, card count and treasure need a login; when logged out, the balance reads 0
        // and both badges are reset and hidden.
        mPresenter.getBox("1");
        if (lanternAdapter.getItemCount() == 0) {
            mPresenter.getLanternData();
        }
        if (UserSession.getInstance().isLoggedIn()) {
            mPresenter.getCouponCount();
            mPresenter.getCardCount();
            mPresenter.getUserTreasure();
        } else {
            tvBalance.setText("0");
            tvCouponDot.setText("0");
            tvCouponDot.setVisibility(View.GONE);
            tvDrawDot.setText("0");
            tvDrawDot.setVisibility(View.GONE);
        }
        mPresenter.getPointData();
        fetchFloatWindow();
    }


    /**
     * ObjectAnimator sets "marginStart" on a WrapperView around layoutRush by reflection, which is
     * what the lint suppression covers. true moves the margin from 0 to -280 dp and starts the
     * auto-collapse countdown; false moves it back to 0 and cancels the countdown. Each move takes
     * 200 ms with ease-in-out.
     */
    @SuppressLint("AnimatorKeep")
    public final void animateRushPanel(boolean isOpen) {
        ObjectAnimator animator;
        WrapperView rushPanelWrapper = new WrapperView(layoutRush);
        if (isOpen) {
            animator = ObjectAnimator.ofInt(rushPanelWrapper, "marginStart", 0, AutoSizeUtils.dp2px(mActivity, -280.0f));
        } else {
            animator = ObjectAnimator.ofInt(rushPanelWrapper, "marginStart", AutoSizeUtils.dp2px(mActivity, -280.0f), 0);
        }
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        if (isOpen) {
            startRushCountdown();
        } else {
            stopRushCountdown();
        }
    }

    /**
     * One handler for every bound click; several entries send logged-out users to login and return
     * before acting.
     */
    @OnClick({R.id.tv_back_home_fragment_top, R.id.tv_gift_fragment_top, R.id.iv_player, R.id.tv_steme_page_wawaji_shop_way,
            R.id.iv_gift, R.id.iv_tap_box_l, R.id.iv_tap_box_r, R.id.iv_label, R.id.layout_killer, R.id.layout_rush,
            R.id.layout_coupon, R.id.layout_draw, R.id.iv_draw, R.id.iv_free, R.id.iv_more, R.id.iv_clock, R.id.iv_sign,
            R.id.layout_agree, R.id.iv_wx_welfare, R.id.rivcondition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home_fragment_top:
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(mActivity);
                    return;
                }
                AppNavigator.openMainTab(mActivity, 0);
                break;
            case R.id.tv_gift_fragment_top:
                AppNavigator.openTab(mActivity, 3);
                break;
            case R.id.iv_player:
                // Flips the selected state: a selected (paused) icon becomes unselected and music
                // resumes, and the other way round.
                boolean isSelected = ivPlayer.isSelected();
                ivPlayer.setSelected(!isSelected);
                if (isSelected) {
                    resumeBgMusic();
                } else {
                    pauseBgMusic();
                }
                break;

            case R.id.tv_steme_page_wawaji_shop_way://新手引导
                mPresenter.getMediaData("1");
                break;

            case R.id.iv_gift:
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(mActivity);
                    return;
                }
                AppNavigator.openGiftPage(mActivity);
                break;

            case R.id.iv_tap_box_l:
                int leftIndex = vpBox.getCurrentItem();
                // The arrows only move from a real position; stepping onto a padded end is
                // resolved by boxPageCallback's wrap jump once the pager is idle.
                if (leftIndex > 0 && leftIndex < boxAdapter.getItemCount() - 1) {
                    vpBox.setCurrentItem(leftIndex - 1);
                }
                break;

            case R.id.iv_tap_box_r:
                int rightIndex = vpBox.getCurrentItem();
                if (rightIndex > 0 && rightIndex < boxAdapter.getItemCount() - 1) {
                    vpBox.setCurrentItem(rightIndex + 1);
                }
                break;

            case R.id.layout_killer:
                layoutRush.setSelected(!layoutRush.isSelected());
                animateRushPanel(layoutRush.isSelected());
                break;

            case R.id.layout_rush:
            case R.id.layout_coupon:
            case R.id.layout_draw:
                break;

            case R.id.iv_draw:
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(mActivity);
                    return;
                }
                int index = vpBox.getCurrentItem();
                // When the current box's isCanOpen() is false, its parameters are fetched, which
                // leads to loadBoxParams; when true, its level message is shown as a toast
                // instead.
                if (index < boxAdapter.getItemCount()) {
                    BoxEntity entity = boxAdapter.getItem(index);
                    if (!entity.isCanOpen()) {
                        mPresenter.getBoxParams(entity);
                    } else {
                        toast(entity.getLevelReturnMsg());
                    }
                }
                break;
            case R.id.iv_free:
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(mActivity);
                    return;
                }
                AppNavigator.openFreeExtract(mActivity);
                break;
            case R.id.iv_more:
                AppNavigator.openRankPage(mActivity, 0);
                break;
            case R.id.iv_clock:
                AppNavigator.openClockPage(mActivity, 0);
                break;
            case R.id.iv_sign:
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(mActivity);
                    return;
                }
                mPresenter.getPunchClockData();
                break;
            case R.id.layout_agree:
                // Also replays the open animation so the asset matches the new toggle state.
                toggleAgree.setSelected(!toggleAgree.isSelected());
                playOpenAnimation();
                break;
            case R.id.iv_label:
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.openLogin(mActivity);
                    return;
                }
                HomeDialogManager.getInstance().fetchBoxAndForward(mPresenter, mActivity);
                break;
            case R.id.iv_wx_welfare:
                // Posted as a HomeEvent of type 8, which homePopEvent turns into the welfare QR
                // code dialog.
                EventBusHelper.getDefault().post(new HomeEvent(8, 0));
                break;
            case R.id.rivcondition:
                AppNavigator.openWebPage(mActivity, "公证信息", "https://www.notary-info.example/gongzhengshu2.html");
                break;
        }
    }

    /**
     * Closes open home dialogs and asks the presenter for the full box list together with the
     * received box; loadAllBoxList continues the flow. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBoxEvent(final BoxEntity model) {
        if (model != null) {
            HomeDialogManager.getInstance().closeAllDialogs();
            mPresenter.getAllBox("0", model);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePopEvent(final HomeEvent event) {
        System.err.println("-------111111111------");
        // While the first-login flag reads "1", the event is dropped and the flag is set to "0",
        // so only the first event after such a login is swallowed and later ones go through.
        if ("1".equals(UserSession.getInstance().getLoginEntity().getIsWebUserFirstLogin())) {//是新用户限制所有弹框
            //只展示新人弹框一次，过后不再弹
            System.err.println("-------222222------");
            UserSession.getInstance().setWebUserFirstLogin("0");
            return;
        }
        HomeDialogManager dialogHelper = HomeDialogManager.getInstance();
        // Types 0 to 9 each start one dialog fetch, and other types are ignored. Type 2 with state
        // 4 is put off until the next onResume through pendingPopupOpen instead of showing now.
        switch (event.getType()) {
            case 0:
                // 每日开箱
                dialogHelper.fetchDailyBox(mActivity);
                break;

            case 1:
                requestFirstLevel();
                dialogHelper.fetchLuckyRouletteInfo(mActivity);
                break;

            case 2:
                if (event.getState() != 4) {
                    dialogHelper.fetchAllMoneyReturn(mActivity, false);
                } else {
                    pendingPopupOpen = true;
                }
                break;

            case 3:
                dialogHelper.fetchAnewDrawCards(mActivity, mPresenter);
                break;

            case 4:
                // 系统公告
                dialogHelper.fetchSystemNotice(mActivity);
                break;

            case 5:
                dialogHelper.fetchCouponCardsFiltered(mActivity, mPresenter);
                break;

            case 6:
                dialogHelper.fetchAnewDrawCardsFiltered(mActivity, mPresenter);
                break;

            case 7:
                dialogHelper.fetchCouponCards(mActivity, mPresenter);
                break;

            case 8:
                // 微信福利
                dialogHelper.fetchWxWelfareQrcode(mActivity);
                break;

            case 9:
                dialogHelper.fetchAndOpenBox(mActivity);
                break;
        }
    }

    // 跑马灯自动滚动
    public final void startTimer() {
        // Cancels the previous ticker first, and starts a new one only with more than one item; a
        // single real lantern plus its appended copy still counts as two. The first tick comes
        // after 1 s, then every 2 s, and each tick smooth-scrolls the pager's inner RecyclerView
        // one item forward.
        stopTimer();
        if (lanternAdapter.getItemCount() > 1) {
            Observable.interval(1, 2, TimeUnit.SECONDS)
                    .compose(bindToLife())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            timerDisposable = d;
                        }

                        @Override
                        public void onSuccess(@NonNull Long value) {
                            int position = vpLantern.getCurrentItem();
                            // On the last (copied) item no scroll starts; the jump back to 0 is
                            // left to the scroll listener.
                            if (position >= 0 && position < lanternAdapter.getItemCount() - 1) {
                                View view = vpLantern.getChildAt(0);
                                if (view instanceof RecyclerView) {
                                    RecyclerView listView = (RecyclerView) view;
                                    listView.postOnAnimation(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (smoothScroller == null) {
                                                smoothScroller = new LinearSmoothScroller(mActivity) {
                                                    @Override
                                                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                                        // Milliseconds per pixel: at 480 dpi this is about
                                                        // 8.3 ms, so a 100 px item takes about 833 ms.
                                                        return 4000F / displayMetrics.densityDpi;
                                                    }

                                                    @Override
                                                    public int calculateTimeForDeceleration(int dx) {
                                                        // Uses the plain scrolling time for the deceleration
                                                        // phase too, so the move keeps a constant speed with
                                                        // the linear interpolator below.
                                                        return (int) Math.ceil(calculateTimeForScrolling(dx));
                                                    }

                                                    @Override
                                                    public void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
                                                        int dx = this.calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                                                        int dy = this.calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                                                        // Straight-line distance; for this vertical pager dx
                                                        // is normally 0, so this is just the size of dy.
                                                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                                                        final int time = calculateTimeForDeceleration(distance);
                                                        if (time > 0) {
                                                            // Same sign handling as LinearSmoothScroller's own
                                                            // onTargetFound, but with the linear interpolator in
                                                            // place of the decelerating one.
                                                            action.update(-dx, -dy, time, mLinearInterpolator);
                                                        }
                                                    }
                                                };
                                            }
                                            // The target is the next item; since the scroller is
                                            // reused, only this value changes per tick.
                                            smoothScroller.setTargetPosition(position + 1);
                                            RecyclerView.LayoutManager manager = listView.getLayoutManager();
                                            if (manager instanceof LinearLayoutManager) {
                                                manager.startSmoothScroll(smoothScroller);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
        }
    }

    public final void stopTimer() {
        // Repeated calls do nothing once the handle is disposed or was never set.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void initEvents() {
        //按屏幕高度等比调整布局
        int[] screenSize = ScreenUtils.getScreenSize(mActivity);
        if (screenSize.length > 1) {
            int height = screenSize[1];
            // max is the screen height minus 50 dp plus the status bar height. For a 2400 px
            // screen at density 3 (50 dp = 150 px) with a 90 px status bar, max is 2340.
            int max = height - AutoSizeUtils.dp2px(mActivity, 50) + ScreenUtils.getStatusBarHeight();
            if (max > 0) {
                if (floatEntryView != null){
                    // Runs on each layout until the layout params are non-null, then removes
                    // itself. It sets the click handler, the visibility from the daily-activity
                    // switch and a bottom margin of 10 dp on screens up to 1920 px tall, 30 dp
                    // otherwise. It is only registered when max is positive.
                    floatEntryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        private void handleFloatEntryClick(final View view) {
                            // The award fetch runs only when checkDebounce(1000) returns false.
                            if (!AssetReader.checkDebounce(1000)) {
                                HomeDialogManager.getInstance().fetchDailyActivityAward(mActivity);
                            }
                        }
                        @Override
                        public void onGlobalLayout() {
                            if (floatEntryView != null) {
                                floatEntryView.setOnClickListener(view -> this.handleFloatEntryClick(view));
                                // 开关控制每日活动图标显隐
                                floatEntryView.setVisibility(AppPrefs.isDailyActivitySwitch() ? View.VISIBLE : View.GONE);
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatEntryView.getLayoutParams();
                                if (params != null) {
                                    params.bottomMargin = AutoSizeUtils.dp2px(mActivity, height <= 1920 ? 10 : 30);
                                    floatEntryView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        }
                    });
                }

                ViewGroup.LayoutParams layout = layoutProduct.getLayoutParams();
                // The ratio compares max with the layout's current height, and only a taller
                // target (ratio > 1) stretches it. A MATCH_PARENT or WRAP_CONTENT height is
                // negative, so the ratio is negative and nothing changes. For example, 2340 over
                // 2000 gives 1.17, so the 28 dp (84 px) top offset becomes 98 px.
                float ratio = 1.0f * max / layout.height;
                if (ratio > 1) {
                    layout.height = max;
                    // Each offset is the child's design margin scaled by the same ratio; clear
                    // followed by connect replaces the old constraint on that side, and applyTo
                    // commits them all at once.
                    ConstraintSet set = new ConstraintSet();
                    set.clone(layoutProduct);
                    set.clear(R.id.tv_back_home_fragment_top, ConstraintSet.TOP);
                    set.connect(R.id.tv_back_home_fragment_top, ConstraintSet.TOP, R.id.layout_product, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 28) * ratio));

                    set.clear(R.id.iv_wx_welfare, ConstraintSet.TOP);
                    set.connect(R.id.iv_wx_welfare, ConstraintSet.TOP, R.id.layout_product, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 35) * ratio));

                    set.clear(R.id.tv_gift_fragment_top, ConstraintSet.TOP);
                    set.connect(R.id.tv_gift_fragment_top, ConstraintSet.TOP, R.id.layout_product, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 28) * ratio));

                    set.clear(R.id.lantern_pager2, ConstraintSet.TOP);
                    set.connect(R.id.lantern_pager2, ConstraintSet.TOP, R.id.layout_product, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 64) * ratio));

                    set.clear(R.id.red_layout, ConstraintSet.TOP);
                    set.connect(R.id.red_layout, ConstraintSet.TOP, R.id.layout_product, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 32) * ratio));

                    set.clear(R.id.iv_player, ConstraintSet.TOP);
                    set.connect(R.id.iv_player, ConstraintSet.TOP, R.id.layout_product, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 135) * ratio));

                    set.clear(R.id.iv_huawei, ConstraintSet.TOP);
                    set.connect(R.id.iv_huawei, ConstraintSet.TOP, R.id.layout_product, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 135) * ratio));

                    set.clear(R.id.box_pager2, ConstraintSet.BOTTOM);
                    set.connect(R.id.box_pager2, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 230) * ratio));

                    set.clear(R.id.layout_killer, ConstraintSet.TOP);
                    set.connect(R.id.layout_killer, ConstraintSet.TOP, R.id.layout_product, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 150) * ratio));

                    set.clear(R.id.rv_indicator, ConstraintSet.TOP);
                    set.connect(R.id.rv_indicator, ConstraintSet.TOP, R.id.box_pager2, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 8) * ratio));

                    set.clear(R.id.layout_coupon, ConstraintSet.BOTTOM);
                    set.connect(R.id.layout_coupon, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 218) * ratio));

                    set.clear(R.id.iv_label, ConstraintSet.BOTTOM);
                    set.connect(R.id.iv_label, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 220) * ratio));

                    set.clear(R.id.layout_draw, ConstraintSet.BOTTOM);
                    set.connect(R.id.layout_draw, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 284) * ratio));

                    set.clear(R.id.iv_hand, ConstraintSet.BOTTOM);
                    set.connect(R.id.iv_hand, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 203) * ratio));

                    set.clear(R.id.layout_amount, ConstraintSet.BOTTOM);
                    set.connect(R.id.layout_amount, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 153) * ratio));

                    set.clear(R.id.list_star, ConstraintSet.BOTTOM);
                    set.connect(R.id.list_star, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 180) * ratio));

                    set.clear(R.id.layout_side_entry, ConstraintSet.BOTTOM);
                    set.connect(R.id.layout_side_entry, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 60) * ratio));

                    set.clear(R.id.iv_rank_door, ConstraintSet.BOTTOM);
                    set.connect(R.id.iv_rank_door, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 34) * ratio));

                    set.clear(R.id.layout_tip, ConstraintSet.BOTTOM);
                    set.connect(R.id.layout_tip, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 13) * ratio));

                    set.clear(R.id.iv_sign, ConstraintSet.BOTTOM);
                    set.connect(R.id.iv_sign, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 220) * ratio));

                    set.clear(R.id.float_win_image, ConstraintSet.BOTTOM);
                    set.connect(R.id.float_win_image, ConstraintSet.BOTTOM, R.id.layout_product, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 220) * ratio));

                    set.clear(R.id.iv_home_streamer_avatar, ConstraintSet.TOP);
                    set.connect(R.id.iv_home_streamer_avatar, ConstraintSet.TOP, R.id.lantern_pager2, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 15) * ratio));

                    set.applyTo(layoutProduct);
                }
            }
        }

        // Pull-to-refresh only; the refresh listener is this fragment's onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);

        // A vertical ticker the user cannot drag; only the timer moves it.
        vpLantern.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        vpLantern.setOffscreenPageLimit(3);
        vpLantern.setUserInputEnabled(false);
        lanternAdapter = new LanternAdapter(R.layout.layout_lantern_item);
        lanternAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the lantern page unless both AppPrefs flags, lantern disabled and the mode
                // used by initStarList, are true.
                if (!AppPrefs.isLanternDisabled() || !AppPrefs.isHuaweiMode()) {
                    AppNavigator.openLanternPage(mActivity);
                }
            }
        });
        vpLantern.setAdapter(lanternAdapter);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; the scroll
        // listener and the padding are put on that.
        View child = vpLantern.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView lantern = (RecyclerView) child;
            lantern.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Once at rest on the trailing copy, the pager
                    // jumps to 0 and the timer is restarted.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lanternAdapter.getItemCount() > 0 && vpLantern.getCurrentItem() == lanternAdapter.getItemCount() - 1) {
                            vpLantern.setCurrentItem(0, false);
                            startTimer();
                        }
                    }
                }
            });
            if (vpLantern.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                // 27 dp of bottom padding with clipToPadding off lets items draw into the padding
                // area below the current one.
                lantern.setPadding(0, 0, 0, AutoSizeUtils.dp2px(mActivity, 27));
                lantern.setClipToPadding(false);
            }
        }
        vpLantern.setPageTransformer(new LanternPageTransformer());

        boxAdapter = new BoxAdapter(R.layout.layout_box_item);
        boxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps are ignored while vpItem is scrolling, because itemPageCallback disables
                // vpBox input then.
                if (!vpBox.isUserInputEnabled()) {
                    return;
                }
                BoxEntity entity = boxAdapter.getItem(position);
                Map<String, Object> map = new HashMap<>();
                map.put("type", "点击盲盒");
                map.put("name", entity.getName());
                // Logs an analytics event with the box name before opening the box page.
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", map);
                AppNavigator.openBoxPage(mActivity, entity);
            }
        });
        vpBox.setOffscreenPageLimit(3);
        vpBox.setAdapter(boxAdapter);
        vpBox.setUserInputEnabled(true);
        vpBox.registerOnPageChangeCallback(boxPageCallback);
        vpBox.setPageTransformer(new AnimationPageTransformer());

        // Span count 5 is only a start value; loadBoxList resets it to the box count.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 5);
        rvIndicator.setLayoutManager(manager);
        indicatorAdapter = new IndicatorAdapter(R.layout.layout_indicator_item);
        rvIndicator.setAdapter(indicatorAdapter);

        View view = vpItem.getChildAt(0);
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (vpItem.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                // 90 dp side padding with clipping off lets neighbouring items show beside the
                // current one.
                recyclerView.setPadding(AutoSizeUtils.dp2px(mActivity, 90), 0, AutoSizeUtils.dp2px(mActivity, 90), 0);
                recyclerView.setClipToPadding(false);
            }
        }

        vpItem.setOffscreenPageLimit(3);
        vpItem.setUserInputEnabled(true);
        vpItem.registerOnPageChangeCallback(itemPageCallback);

        showAdapter = new ShowAdapter(R.layout.layout_show_item);
        showAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Animated move of vpBox; boxPageCallback then brings vpItem along once idle.
                vpBox.setCurrentItem(position);
            }
        });
        vpItem.setAdapter(showAdapter);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new ScalePageTransformer());
        transformer.addTransformer(new StatePageTransformer());
        vpItem.setPageTransformer(transformer);

        // Three point items per row.
        manager = new GridLayoutManager(mActivity, 3);
        rvRush.setLayoutManager(manager);
        pointAdapter = new PointAdapter(R.layout.layout_point_item);
        pointAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AppNavigator.openPointPage(mActivity);
            }
        });

        rvRush.setAdapter(pointAdapter);

        tvCouponDot.setText("0");
        tvCouponDot.setVisibility(View.GONE);

        tvDrawDot.setText("0");
        tvDrawDot.setVisibility(View.GONE);

        layoutPopup.setVisibility(View.VISIBLE);
        // Start states: dialog flow on, panel collapsed, music icon selected (paused).
        toggleAgree.setSelected(true);
        layoutRush.setSelected(false);

        ivPlayer.setSelected(true);
        
        // The player is created paused; it starts below only if the HOME_TAB preference is true,
        // or later in onResume when the icon is unselected.
        initBgMusic();
        // Once per launch (the splash sets the flag): fetch the home music for the next start.
        if (AppPrefs.isFirstDownMusic()) {
            AppPrefs.setFirstDownMusic(false);
            mPresenter.getMediaData("2");
        }

        // 小音量
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Lowers the music volume to 70% with integer math each time this runs: level 10
            // becomes 7, 3 becomes 2 and 1 becomes 0. FLAG_PLAY_SOUND plays the system feedback
            // tone.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamVolume(AudioManager.STREAM_MUSIC) * 7 / 10, AudioManager.FLAG_PLAY_SOUND);
        }
        
        // SPUtils returns false when the key is absent.
        if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
            ivPlayer.setSelected(false);
            resumeBgMusic();
        }

        initStarList();
        // 新手tips
        ViewAnimUtils.play(guideIcon, 800);

        //倒计时
        countdownLayout.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
            @Override
            public void onTick(long time) {

            }

            @Override
            public void onFinish() {
                // Each finished countdown fetches the float window data again, which starts the
                // next countdown.
                fetchFloatWindow();
            }
        });
    }

    @Override
    public void releaseEvents() {
        // Stops both timers and detaches the lantern scroll listener and the two page callbacks
        // registered in initEvents().
        super.releaseEvents();
        stopTimer();
        stopRushCountdown();
        View child = vpLantern.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView lantern = (RecyclerView) child;
            lantern.clearOnScrollListeners();
        }
        vpBox.unregisterOnPageChangeCallback(boxPageCallback);
        vpItem.unregisterOnPageChangeCallback(itemPageCallback);
    }

    @Override
    public void onPause() {
        // Stops the ticker, the music, the hand animation and both SVGA animations, which onResume
        // restarts; AppPrefs.loadNewPlayerGiftTime runs on every pause.
        super.onPause();
        stopTimer();
        pauseBgMusic();
        stopHandAnimation();
        if (openPlayer != null) {
            openPlayer.pauseAnimation();
        }
        if (ivSign != null) {
            ivSign.pauseAnimation();
        }
        AppPrefs.loadNewPlayerGiftTime();
    }

}
