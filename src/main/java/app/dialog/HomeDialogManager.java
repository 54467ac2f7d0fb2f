/*
 * Drives the home screen's popup dialogs, which are built with AnyLayer. Fetch methods send an API
 * request through ResponseTransformer, subscribe on the io scheduler and observe on the main
 * thread, then either post a HomeEvent or call a show method. Show methods create or reuse a
 * Layer, attach a bindData binder and hand the layer to showDialogDeferred. Binders look up views,
 * fill RecyclerView adapters that refresh every second, and wire clicks that claim items, navigate
 * through AppNavigator or dismiss. The roulette flow goes through RouletteRepository, and the
 * group-buy dialog is shown outside the tracked fields.
 */
package app.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.contract.HomeContract;
import com.telvito.qyyz.entity.AllMoneyReturnEntity;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.SystemNoticeInfo;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;
import com.telvito.qyyz.ui.adapter.DrawAdapter;
import com.telvito.qyyz.ui.adapter.ImageListAdapter;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.roulette.RouletteLayout;
import com.telvito.qyyz.widget.roulette.RouletteListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import animation.LayerAnimations;

import api.ResponseTransformer;
import api.SuccessObserver;

import eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import me.jessyan.autosize.utils.AutoSizeUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import spinner.AwardSpinnerAdapter;

import app.storage.AppPrefs;
import app.storage.UserSession;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Singleton that owns the home-screen popups. There is one field per dialog. While a field is
 * non-null, the matching show method reuses that dialog; luckyRouletteDialog and
 * redPacketRainDialog are built fresh on every call instead. Each field is set back to null in the
 * onDismiss callback registered with onVisibleChangeListener. Every show path ends in
 * showDialogDeferred, which skips show() while any tracked dialog reports isShow(). The automatic
 * flows report through HomeEvent. The first value is per flow: 1 notice, 2 new-player box,
 * 3 coupons, 4 draw cards, 5 full return. The second value is 0 when the flow ends without a
 * dialog, 1 on a request error, and 3 from an auto dialog's onDismiss callback. The notice flow
 * also posts 2, and the box flow posts 4 instead of 3 when the open button was used.
 */
public class HomeDialogManager {

    /**
     * Created lazily by getInstance and only assigned there. Every dialog field lives on this one
     * object, so all callers share the same dialog state.
     */
    public static HomeDialogManager instance;

    /**
     * 系统公告弹窗
     */
    public Layer systemNoticeDialog;

    /**
     * 新用户大礼包弹窗
     */
    public Layer newPlayerGiftDialog;

    /**
     * 新用户大礼包自动弹出弹窗
     */
    public Layer newPlayerGiftAutoDialog;

    /**
     * Holds the list-style welfare dialog from showWoolWelfareDialog, which is reached through
     * fetchBoxAndForward. Like the other reused fields, its onDismiss callback clears it and
     * isExistPopShow counts it.
     */
    public Layer woolWelfareDialog;

    /**
     * 领取优惠券弹窗
     */
    public Layer couponDialog;

    /**
     * 领取优惠券自动弹出弹窗
     */
    public Layer couponAutoDialog;

    /**
     * 福利抽卡弹窗
     */
    public Layer anewDrawCardDialog;

    /**
     * 福利抽卡自动弹出弹窗
     */
    public Layer anewDrawCardAutoDialog;

    /**
     * 全返现弹窗
     */
    public Layer allMoneyReturnDialog;

    /**
     * 全返现自动弹出弹窗
     */
    public Layer allMoneyReturnAutoDialog;

    /**
     * 幸运大转盘弹窗
     */
    public Layer luckyRouletteDialog;

    /**
     * 红包雨弹窗
     */
    public Layer redPacketRainDialog;

    /**
     * 每日活动弹窗
     */
    public Layer dailyTaskDialog;

    /**
     * 微信福利群弹窗
     */
    public Layer wxWelfareOfficeQrcodeDialog;

    /**
     * 幸运大转盘中奖奖品
     */
    public LuckyRouletteAwardEntity luckyRouletteAward;

    /**
     * The outer null test skips locking once the instance exists. The inner test repeats the check
     * while holding the class lock, and only then is the manager created.
     */
    public static HomeDialogManager getInstance() {
        if (instance == null) {
            synchronized (HomeDialogManager.class) {
                if (instance == null) {
                    instance = new HomeDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示幸运大转盘弹窗
     *
     * @param context                  上下文
     * @param luckyRouletteInfoEntity  大转盘信息
     */
    public final void showLuckyRouletteDialog(Context context, LuckyRouletteInfoEntity luckyRouletteInfoEntity) {
        // An existing roulette dialog is never reused. It is passed to dismiss() and a new one is built,
        // so the new binder sees the new luckyRouletteInfoEntity.
        if (luckyRouletteDialog != null) {
            luckyRouletteDialog.dismiss();
        }

        // startRoulette matches the drawn award's id against this list to find the slice to rotate
        // to. A null or empty list makes every spin attempt show the wait toast instead.
        List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> awardList = luckyRouletteInfoEntity.getMhBigWheelAwardVoList();

        // Back key and outside taps are disabled. The layer closes only through the close button,
        // or through the award dialog's callback once no draws remain.
        luckyRouletteDialog = AnyLayer
                .dialog(context)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_lucky_roulette)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false);
        luckyRouletteDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override
            public void onDismiss(@NonNull Layer layer) {
                // Cleared so that isExistPopShow stops counting this dialog and the dismiss at the
                // top of the show method is skipped next time.
                luckyRouletteDialog = null;
            }

            @Override
            public void onShow(@NonNull Layer layer) {
            }
        });

        luckyRouletteDialog
                .bindData(layer -> {

                    // Every wiring step below needs all four views. If the layout lacks any of
                    // them, the binder does nothing and the dialog shows without working controls.
                    RouletteLayout rouletteLayout = layer.getView(R.id.roulette_view);
                    //关闭按钮
                    ImageView closeView = layer.getView(R.id.ivClose);
                    //抽奖按钮
                    TextView startDrawBtn = layer.getView(R.id.tv_lucky_roulette_dialog_btn_start);
                    //抽奖次数
                    TextView drawNum = layer.getView(R.id.tv_lucky_roulette_dialog_draw_num);

                    if (null != rouletteLayout && null != closeView && null != startDrawBtn && null != drawNum) {

                        //圆盘背景
                        rouletteLayout.setRoulettePieceBg(Color.parseColor("#FFEDD8"), Color.parseColor("#ffffff"));
                        //抽奖文字颜色
                        rouletteLayout.setTextStyle(Color.parseColor("#000000"), 13.0F, true);

                        rouletteLayout.setRingStyle(AssetReader.getDrawable(context, R.drawable.pic_huang_se_yuan_quan), 32);
                        //轮盘指针
                        rouletteLayout.setRoulettePointer(AssetReader.getDrawable(context, R.drawable.pic_zhi_qian), 140);
                        //轮盘动画监听器
                        rouletteLayout.setAnimationEndListener(new RouletteListener() {
                            @Override
                            public void onEndAnimation(int resultPosition) {
                                //动画结束回调
                                rouletteLayout.post(() -> showDrawButton(startDrawBtn, context, luckyRouletteInfoEntity, layer));
                                // The controls stay disabled for one more second after the wheel
                                // stops, while the award dialog is posted, so no new spin or close
                                // can start at once.
                                rouletteLayout.postDelayed(() -> enableRoulette(rouletteLayout, startDrawBtn, closeView), 1000L);
                            }

                            private void showDrawButton(TextView startDrawBtn, Context context, LuckyRouletteInfoEntity luckyRouletteInfoEntity, Layer dialog) {
                                // Reads luckyRouletteAward, which startRoulette's success callback
                                // stored before the rotation began. The award shown is therefore
                                // the one returned for this spin.
                                startDrawBtn.setText("立即抽奖");
                                AwardDialogUtils.showAward(context,
                                        luckyRouletteAward.getAwardGetText(),
                                        luckyRouletteAward.getAwardIcon(),
                                        view -> {
                                            // The count was already lowered in onStartAnimation.
                                            // Example: with one draw left, the spin drops it to 0,
                                            // so the click in the award dialog also closes the
                                            // roulette. With 3 left it drops to 2 and the roulette
                                            // stays open.
                                            if (luckyRouletteInfoEntity.getResidueDrawCount() == 0) {
                                                // 抽奖次数用完时关闭弹窗
                                                dialog.dismiss();
                                            }
                                        });
                            }

                            private void enableRoulette(RouletteLayout rouletteLayout, TextView startDrawBtn, ImageView closeView) {
                                // Undoes the three setEnabled(false) calls that startRoulette
                                // makes before the award request.
                                rouletteLayout.setEnableStartBtn(true);
                                startDrawBtn.setEnabled(true);
                                closeView.setEnabled(true);
                            }

                            // The count drops when the wheel starts turning, not when it stops.
                            // Example: a count of 3 is stored as the string "2" through
                            // setResidueDrawCount and shown in drawNum at once.
                            @Override
                            public void onStartAnimation(Animator animation) {
                                //开始动画回调
                                //抽奖次数减1
                                luckyRouletteInfoEntity.setResidueDrawCount(String.valueOf(luckyRouletteInfoEntity.getResidueDrawCount() - 1));
                                drawNum.setText(String.valueOf(luckyRouletteInfoEntity.getResidueDrawCount()));
                            }

                            // Taps on the wheel's own start control take the same path as the text
                            // button, so the same disabling blocks both.
                            @Override
                            public void onGoClick() {
                                //轮盘点击回调
                                startRoulette(rouletteLayout, startDrawBtn, closeView, awardList);
                            }
                        });

                        // Shows the starting count from the entity. Later updates come only from
                        // onStartAnimation.
                        drawNum.setText(String.valueOf(luckyRouletteInfoEntity.getResidueDrawCount()));

                        // startRoulette disables closeView for the length of a spin, so this close
                        // works only between spins.
                        closeView.setOnClickListener(view -> closeRouletteDialog(layer, view));

                        // Routes through onRouletteStartClick, which only forwards to
                        // startRoulette and ignores the clicked view.
                        startDrawBtn.setOnClickListener((v) -> onRouletteStartClick(rouletteLayout, startDrawBtn, closeView, awardList, v));

                        //设置轮盘奖品
                        rouletteLayout.setRoulettePiece(luckyRouletteInfoEntity.getAwardNameList(), luckyRouletteInfoEntity.getAwardIconList())
                                .commit();
                    }
                });

        showDialogDeferred(luckyRouletteDialog);
    }

    /**
     * 关闭大转盘弹窗
     *
     * @param layer 大转盘弹窗
     * @param view  按钮
     */
    private void closeRouletteDialog(Layer layer, View view) {
        // Uses plain dismiss(), while most close handlers in this class pass false.
        layer.dismiss();
    }

    /**
     * 点击抽奖按钮
     *
     * @param rouletteLayout 转盘布局
     * @param startDrawBtn   开始按钮
     * @param closeView      关闭按钮
     * @param awardList      奖品列表
     * @param v              点击按钮
     */
    private void onRouletteStartClick(RouletteLayout rouletteLayout,
                                      TextView startDrawBtn,
                                      ImageView closeView,
                                      List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> awardList,
                                      View v) {
        startRoulette(rouletteLayout, startDrawBtn, closeView, awardList);
    }

    /**
     * 请求中奖结果并转动转盘
     */
    public final void startRoulette(RouletteLayout rouletteLayout,
                                    TextView startDrawBtn,
                                    ImageView closeView,
                                    List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> awardList) {
        // CollectionUtils.isEmpty treats a null list and an empty list alike. Both skip the
        // request and show the wait toast.
        if (!CollectionUtils.isEmpty(awardList)) {
            // All three controls are disabled before the request, so a second tap can neither
            // start another request nor close the dialog mid-spin. Each exit path below, or
            // enableRoulette, turns them back on.
            rouletteLayout.setEnableStartBtn(false);
            startDrawBtn.setEnabled(false);
            closeView.setEnabled(false);
            RouletteRepository.fetchLuckyAward(new RouletteRepository.RouletteCallback<LuckyRouletteAwardEntity>() {
                @Override
                public void onSuccess(LuckyRouletteAwardEntity response) {
                    //设置中奖的奖励
                    luckyRouletteAward = response;
                    //修改抽奖按钮文本
                    startDrawBtn.setText("正在抽奖");

                    boolean noPrizeExist = true;
                    // Finds the slice by id. Example: award ids 5, 8 and 11 with a response id of
                    // 8 stop the loop at index 1, so rotate(1, 200) runs and noPrizeExist ends
                    // false.
                    for (int i = 0; i < awardList.size(); i++) {
                        LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean award = awardList.get(i);
                        if (award.getId() == response.getId()) {
                            //转盘上有中奖奖品，开始转动
                            rouletteLayout.rotate(i, 200);
                            noPrizeExist = false;
                            break;
                        }
                        noPrizeExist = true;
                    }
                    //转盘上没有中奖奖品时恢复按钮
                    if (noPrizeExist) {
                        // Without a matching slice no rotation starts and onEndAnimation never
                        // fires. That is why the controls are re-enabled here rather than after an
                        // animation.
                        rouletteLayout.setEnableStartBtn(true);
                        startDrawBtn.setEnabled(true);
                        closeView.setEnabled(true);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Runs the callback's base handling first, then restores the controls so
                    // another attempt is possible.
                    super.onError(code, msg);
                    rouletteLayout.setEnableStartBtn(true);
                    startDrawBtn.setEnabled(true);
                    closeView.setEnabled(true);
                }
            });
        } else {
            ToastUtils.showShort("数据加载中,请稍后再试");
        }
    }

    /**
     * Builds a new non-cancelable layer on every call and stores it in the field. The SVGA
     * callback closes the layer when the animation finishes.
     */
    public void showRedPacketRainDialog(Context context, StepTimerListener listener) {
        redPacketRainDialog = AnyLayer
                .dialog(context)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_red_rain)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false);
        redPacketRainDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override
            public void onDismiss(@NonNull Layer layer) {
                redPacketRainDialog = null;
            }

            @Override
            public void onShow(@NonNull Layer layer) {
            }
        });

        redPacketRainDialog
                .bindData(layer -> bindRedPacketRain(listener, layer));

        showDialogDeferred(redPacketRainDialog);
    }

    private void bindRedPacketRain(StepTimerListener listener, Layer layer) {
        // The SVGA view comes from dialog_red_rain. This binder only wires callbacks and does not
        // itself start playback.
        SVGAImageView redRain = layer.getView(R.id.svga_image_view);

        // Without the SVGA view no callback is set: the listener never receives any event, and
        // this code never calls dismiss() on the layer.
        if (null != redRain) {
            // Each SVGA event is forwarded to the caller's listener unchanged, so the listener
            // must be non-null whenever the view exists.
            redRain.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                    listener.onPause();
                }

                @Override
                public void onFinished() {
                    // The layer is dismissed and the field cleared before listener.onFinished
                    // runs, so code in that callback no longer sees this dialog counted by
                    // isExistPopShow.
                    layer.dismiss();
                    redPacketRainDialog = null;
                    listener.onFinished();
                }

                @Override
                public void onRepeat() {
                    listener.onRepeat();
                }

                @Override
                public void onStep(int frame, double percentage) {
                    listener.onStep(frame, percentage);
                }
            });
        }
    }

    /**
     * 显示每日活动弹窗
     *
     * @param context           上下文
     * @param dailyActivityAwardEntity 每日活动
     */
    public final void showDailyTaskDialog(Context context, DailyActivityAwardEntity dailyActivityAwardEntity) {
        // Reused while non-null. The binder from bindDailyTaskDialog is attached on every call
        // with the new entity.
        if (dailyTaskDialog == null) {
            // Built only while the field is null. It is anchored to the bottom, LayerAnimations
            // supplies both the enter and exit animators, and unlike the centered dialogs it sets
            // no cancelable flags.
            dailyTaskDialog = AnyLayer.dialog(context).contentView(R.layout.dialog_daily_task)
                    .gravity(Gravity.BOTTOM)
                    .backgroundDimDefault()
                    .contentAnimator(new Layer.AnimatorCreator() {
                        @Nullable
                        @Override
                        public Animator createInAnimator(@NonNull View target) {
                            return LayerAnimations.enterAnimator(target);
                        }

                        @Nullable
                        @Override
                        public Animator createOutAnimator(@NonNull View target) {
                            return LayerAnimations.exitAnimator(target);
                        }
                    }).onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                        @Override
                        public void onDismiss(@NonNull Layer layer) {
                            // The countdown view is stopped when the dialog closes. It is
                            // null-checked because the layout may not contain it.
                            CountdownLayout countdownLayout = layer.getView(R.id.layout_countdown);
                            if (countdownLayout != null) {
                                countdownLayout.stop();
                            }
                            dailyTaskDialog = null;
                        }

                        @Override
                        public void onShow(@NonNull Layer layer) {
                        }
                    });
        }
        bindDailyTaskDialog(context, dailyActivityAwardEntity, dailyTaskDialog);
        showDialogDeferred(dailyTaskDialog);
    }

    /**
     * 绑定每日活动弹窗数据
     * @param context             上下文
     * @param dailyActivityAwardEntity   活动数据
     * @param dialog                 弹窗
     */
    public final void bindDailyTaskDialog(Context context, DailyActivityAwardEntity dailyActivityAwardEntity, Layer dialog) {
        // The holder receives this manager, the entity and the context, and is attached as the
        // layer's data binder.
        dialog.bindData(new AwardDialogHolder(this, dailyActivityAwardEntity, context));
    }

    /**
     * 请求幸运大转盘数据,可抽奖时显示弹窗
     * @param context 上下文
     */
    public void fetchLuckyRouletteInfo(Context context) {
        // Only the success path is overridden here. This method adds no handling of its own for a
        // failed request.
        RouletteRepository.fetchLuckyInfo(new RouletteRepository.RouletteCallback<LuckyRouletteInfoEntity>() {
            @Override
            public void onSuccess(LuckyRouletteInfoEntity response) {
                // The literal-first equals keeps a null getIsCanDraw from throwing. Any value
                // other than "1" shows nothing.
                if ("1".equals(response.getIsCanDraw())) {
                    showLuckyRouletteDialog(context, response);
                }
            }
        });
    }

    /**
     * 显示新用户大礼包弹窗(自动弹出)
     *
     * @param context 上下文
     * @param boxEntity    礼包信息
     */
    public final void showNewPlayerGiftAutoDialog(Context context, BoxEntity boxEntity) {
        // Shares the dialog_welfare_box layout and click handling with newPlayerGiftDialog. Only
        // this automatic variant posts a HomeEvent from its onDismiss callback.
        if (newPlayerGiftAutoDialog == null) {
            // Back key and outside taps are disabled, so the dialog closes only through ivClose or
            // ivOpenBox. The tag set on that button decides which HomeEvent is posted.
            newPlayerGiftAutoDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_welfare_box)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(false)
                    .cancelableOnTouchOutside(false);
            newPlayerGiftAutoDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    View vOpen = layer.getView(R.id.ivOpenBox);
                    // A missing ivOpenBox view, or any tag other than "open", counts as a plain
                    // close.
                    if (null != vOpen && "open".equals(vOpen.getTag())) {
                        EventBusHelper.getInstance().post(new HomeEvent(2, 4));
                    } else {
                        EventBusHelper.getInstance().post(new HomeEvent(2, 3));
                    }

                    newPlayerGiftAutoDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }

        // Re-attaches the image binder and the click handler on every call, so a reused layer
        // shows the latest boxEntity.
        bindBoxDialog(context, boxEntity, newPlayerGiftAutoDialog);

        showDialogDeferred(newPlayerGiftAutoDialog);
    }

    /**
     * 显示新用户大礼包弹窗
     *
     * @param context 上下文
     * @param boxEntity    礼包信息
     */
    public final void showNewPlayerGiftDialog(Context context, BoxEntity boxEntity) {
        // Reused while non-null and cleared on dismiss. It has the same layout and non-cancelable
        // flags as newPlayerGiftAutoDialog.
        if (newPlayerGiftDialog == null) {
            newPlayerGiftDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_welfare_box)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(false)
                    .cancelableOnTouchOutside(false);
            newPlayerGiftDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    newPlayerGiftDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }

        bindBoxDialog(context, boxEntity, newPlayerGiftDialog);

        showDialogDeferred(newPlayerGiftDialog);
    }

    /**
     * 请求微信福利群二维码,显示弹窗
     *
     * @param context 上下文
     */
    public void fetchWxWelfareQrcode(Context context) {
        // Returns early without a request when AssetReader.isThrottled(1000) reports true.
        if (AssetReader.isThrottled(1000)) {
            return;
        }
        App.getInstance().getNetwork().getApi().getWxWelfareQrcode()
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // An empty or null URL shows nothing and posts no event.
                        if (!TextUtils.isEmpty(url)) {
                            if (wxWelfareOfficeQrcodeDialog == null) {
                                // Unlike the box dialogs, this one also closes on the back key and
                                // on outside taps, besides ivClose.
                                wxWelfareOfficeQrcodeDialog = AnyLayer
                                        .dialog(context)
                                        .backgroundDimDefault()
                                        .contentView(R.layout.dialog_wx_welfare_qrcode)
                                        .gravity(Gravity.CENTER)
                                        .avoidStatusBar(false)
                                        .cancelableOnClickKeyBack(true)
                                        .cancelableOnTouchOutside(true);
                                wxWelfareOfficeQrcodeDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                                    @Override
                                    public void onDismiss(@NonNull Layer layer) {
                                        wxWelfareOfficeQrcodeDialog = null;
                                    }

                                    @Override
                                    public void onShow(@NonNull Layer layer) {
                                    }
                                });
                            }
                            // The binder captures this response's URL, so a reused layer loads the
                            // newest image.
                            wxWelfareOfficeQrcodeDialog.bindData(layer -> bindWxWelfareQrcode(context, url, layer));
                            showDialogDeferred(wxWelfareOfficeQrcodeDialog);
                        }
                    }
                });
    }

    /**
     * 绑定微信福利群弹窗
     * @param context 上下文
     * @param url 二维码url
     * @param layer 弹窗
     */
    private static void bindWxWelfareQrcode(Context context, String url, Layer layer) {
        // Both views are used without null checks, so dialog_wx_welfare_qrcode must contain them.
        ImageView backgroundIv = layer.getView(R.id.iv_dialog_wx_welfare_qrcode);
        ImageView closeBtn = layer.getView(R.id.ivClose);
        ImageLoader.load(context, backgroundIv, url);
        closeBtn.setOnClickListener(view -> layer.dismiss(false));
    }

    /**
     * 显示优惠券弹窗
     *
     * @param context 上下文
     * @param list 优惠券列表
     * @param presenter 点击触发事件
     */
    public final void showCouponDialog(Context context, List<DiscountEntity> list, HomeContract.Presenter presenter) {
        // Closes on the back key or an outside tap. It is reused while non-null, and the binder is
        // replaced on each call so the new list and presenter are used.
        if (couponDialog == null) {
            couponDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_coupon)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            couponDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    couponDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }
        couponDialog
                .bindData(layer -> bindDiscountDialog(context, list, presenter, layer));

        showDialogDeferred(couponDialog);
    }

    /**
     * 请求自动优惠券
     * @param context 上下文
     * @param presenter 优惠券点击触发事件
     */
    public void fetchCouponCards(Context context, HomeContract.Presenter presenter) {
        // With the coupon switch off no request is made, and the flow ends at once with (3, 0).
        if (!AppPrefs.isSwitchCoupon()) {
            EventBusHelper.getInstance().post(new HomeEvent(3, 0));
            return;
        }
        // The delay operator emits on RxJava's computation scheduler by default. The second
        // observeOn therefore brings results back to the main thread, where showDialogDeferred's
        // Handler needs a Looper.
        App.getInstance().getNetwork().getApi().getDiscountPage(1, 500, "1")
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(500L, TimeUnit.MILLISECONDS)
                .map((it) -> {
                    // Price filter, applied when either high-price setting is on: only items
                    // priced below 200.0 stay. Example: prices 199.5, 200.0 and 350.0 leave just
                    // the 199.5 item.
                    if (AppPrefs.isLimitHighPriceBox() || AppPrefs.isHideHighPriceBox()) {
                        List<DiscountEntity> list = it.getData();
                        List<DiscountEntity> newList = new ArrayList<>();
                        for (DiscountEntity item : list) {
                            if (item.getBoxPrice() < 200.0) {
                                newList.add(item);
                            }
                        }
                        // The filtered list replaces the page's data in place, so the subscriber
                        // and the dialog see only the kept items.
                        it.setData(newList);
                        return it;
                    }
                    return it;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Paging<DiscountEntity>>() {
                    @Override
                    public void onSuccess(Paging<DiscountEntity> response) {
                        List<DiscountEntity> list = response.getData();
                        // Covers both an empty page and a page where no item can be claimed.
                        // Either one ends the flow without a dialog.
                        if (!isAnyDiscountCanGetList(list)) {
                            EventBusHelper.getInstance().post(new HomeEvent(3, 0));
                        } else {
                            showCouponAutoDialog(context, list, presenter);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure, including an exception thrown inside map, ends the coupon
                        // flow with the error code.
                        EventBusHelper.getInstance().post(new HomeEvent(3, 1));
                    }
                });
    }

    /**
     * 自动显示优惠券弹窗
     * @param context 上下文
     * @param list 优惠券数据
     * @param presenter 优惠券点击触发事件
     */
    public final void showCouponAutoDialog(Context context, List<DiscountEntity> list, HomeContract.Presenter presenter) {
        // Same layout and cancel flags as couponDialog. Its onDismiss posts the flow's close event
        // before clearing the field.
        if (couponAutoDialog == null) {
            couponAutoDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_coupon)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            couponAutoDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    EventBusHelper.getInstance().post(new HomeEvent(3, 3));
                    couponAutoDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }
        couponAutoDialog
                .bindData(layer -> bindDiscountAutoDialog(context, list, presenter, layer));
        // Shown only when at least one coupon can be claimed. A null or empty list posts (3, 0),
        // while a non-empty list with nothing claimable neither shows nor posts here.
        if (isAnyDiscountCanGetList(list)) {
            showDialogDeferred(couponAutoDialog);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                EventBusHelper.getInstance().post(new HomeEvent(3, 0));
            }
        }
    }

    /**
     * 请求每日新人开盒弹窗数据
     * @param context 上下文
     */
    public void fetchDailyBox(Context context) {
        // No throttle and no login check here, unlike fetchAndOpenBox. Results go only to a
        // HomeEvent or to the automatic dialog.
        App.getInstance().getNetwork().getApi().getNewPlayerBox()
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity response) {
                        if (response != null) {
                            // Both conditions are needed: the daily flag and a non-empty
                            // first-dialog image URL, which bindBoxDialogImage later loads.
                            if (response.getIsDailyOpenBox() && !TextUtils.isEmpty(response.getDaydayOpenBoxNewUserFirstDialog())) {
                                showNewPlayerGiftAutoDialog(context, response);
                            } else {
                                EventBusHelper.getInstance().post(new HomeEvent(2, 0));
                            }
                        } else {
                            EventBusHelper.getInstance().post(new HomeEvent(2, 0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBusHelper.getInstance().post(new HomeEvent(2, 1));
                    }
                });
    }

    /**
     * 请求每日开盒数据,显示弹窗
     * @param context 上下文
     */
    public void fetchAndOpenBox(Context context) {
        // The same ClickThrottle.of(1).isBlocked(500) guard sits at several entry points in this
        // class. A blocked call returns without a request or a toast.
        if (ClickThrottle.of(1).isBlocked(500)) return;
        App.getInstance().getNetwork().getApi().getNewPlayerBox()
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity response) {
                        if (response != null) {
                            if (response.getIsDailyOpenBox() && !TextUtils.isEmpty(response.getDaydayOpenBoxNewUserFirstDialog())) {
                                showNewPlayerGiftDialog(context, response);
                            } else {
                                ToastUtils.showShort("活动已结束");
                            }
                        } else {
                            ToastUtils.showShort("活动已结束");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("请求失败");
                    }
                });
    }

    /**
     * 请求开盒数据,显示福利弹窗
     * @param presenter 点击事件处理
     * @param context 上下文
     */
    public void fetchBoxAndForward(HomeContract.Presenter presenter, Context context) {
        if (ClickThrottle.of(1).isBlocked(500)) return;
        App.getInstance().getNetwork().getApi().getNewPlayerBox()
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity response) {
                        // The response is passed on as is. Inside bindBoxList, getIsDailyOpenBox
                        // only decides whether the first row appears.
                        showWoolWelfareDialog(response, context, presenter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("请求失败");
                    }
                });
    }

    /**
     * 显示福利弹窗
     * @param boxEntity 开盒数据
     * @param context 上下文
     * @param presenter 点击事件
     */
    public final void showWoolWelfareDialog(BoxEntity boxEntity, Context context, HomeContract.Presenter presenter) {
        // Non-cancelable, so only ivClose or a row tap closes it.
        if (woolWelfareDialog == null) {
            woolWelfareDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_wool_welfare)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(false)
                    .cancelableOnTouchOutside(false);
            woolWelfareDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    woolWelfareDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }
        // The binder is replaced on every call, so a reused layer shows the newest entity and
        // presenter.
        bindBoxDialogWithPresenter(boxEntity, context, presenter, woolWelfareDialog);
        showDialogDeferred(woolWelfareDialog);
    }

    /**
     * 绑定福利弹窗
     *
     * @param boxEntity 开盒数据
     * @param context 上下文
     * @param presenter 点击事件
     * @param dialog 弹窗
     */
    public final void bindBoxDialogWithPresenter(BoxEntity boxEntity, Context context, HomeContract.Presenter presenter, Layer dialog) {
        dialog
                .bindData(layer -> bindBoxList(context, boxEntity, presenter, layer));
    }

    /**
     * 绑定开盒弹窗图片和按钮
     *
     * @param context 上下文
     * @param entity 开盒数据
     * @param dialog 开盒弹窗
     */
    public final void bindBoxDialog(Context context, BoxEntity entity, Layer dialog) {
        // One handler serves both ivClose and ivOpenBox, and onBoxOpenClick tells them apart by
        // view id.
        dialog
                .bindData(layer -> bindBoxDialogImage(context, entity, layer))
                .onClick((layer, view) -> onBoxOpenClick(entity, context, layer, view), R.id.ivClose, R.id.ivOpenBox);
    }

    /**
     * 关闭按钮和开启按钮点击事件
     *
     * @param boxEntity 开盒数据
     * @param context 上下文
     * @param layer 弹窗
     * @param view 按钮
     */
    private static void onBoxOpenClick(BoxEntity boxEntity, Context context, Layer layer, View view) {
        // The dialog is closed first, for both buttons, before any tag is set or navigation
        // starts.
        layer.dismiss(false);
        if (view.getId() == R.id.ivOpenBox) {
            // The "open" or "cancel" tag is read back by the onDismiss callback of newPlayerGiftAutoDialog
            // to choose between HomeEvent(2, 4) and HomeEvent(2, 3).
            view.setTag("open");
            // The entity's id is overwritten with its box id before navigation, so openBox
            // receives the box id through getId. The passed entity object itself is changed.
            boxEntity.setId(boxEntity.getBoxId());
            // Sends the analytics event "box_Model" through MobclickAgent with the click type and
            // the box name before navigating.
            Map<String, Object> map = new HashMap<>();
            map.put("type", "点击盲盒");
            map.put("name", boxEntity.getName());
            MobclickAgent.onEventObject(App.getInstance(), "box_Model", map);
            AppNavigator.openBox(context, boxEntity);
        } else {
            view.setTag("cancel");
        }
    }

    /**
     * 关闭按钮点击事件
     * @param layer 弹窗
     * @param view 按钮
     */
    private static void dismissBoxDialog(Layer layer, View view) {
        layer.dismiss(false);
    }

    /**
     * 显示开盒弹窗图片
     * @param context 上下文
     * @param boxEntity 开盒数据
     * @param dialog 弹窗
     */
    private static void bindBoxDialogImage(Context context, BoxEntity boxEntity, Layer dialog) {
        // No null check, so dialog_welfare_box must contain ivBoxBg.
        ImageView ivBoxBg = dialog.getView(R.id.ivBoxBg);
        ImageLoader.load(context, ivBoxBg, boxEntity.getDaydayOpenBoxNewUserFirstDialog());
    }

    /**
     * 绑定福利弹窗列表
     * @param context 上下文
     * @param boxEntity 开盒数据
     * @param presenter 点击事件
     * @param dialog 弹窗
     */
    private void bindBoxList(Context context, BoxEntity boxEntity, HomeContract.Presenter presenter, Layer dialog) {
        ImageView ivClose = dialog.getView(R.id.ivClose);
        RecyclerView rvBoxAction = dialog.getView(R.id.rvBoxAction);

        // A new layout manager and a new adapter are set on every bind, so re-showing a reused
        // layer rebuilds the list.
        rvBoxAction.setLayoutManager(new LinearLayoutManager(context));
        // bindData can run again for the same view tree. The count check keeps a second spacing
        // decoration from stacking on the first.
        if (rvBoxAction.getItemDecorationCount() == 0) {
            rvBoxAction.addItemDecoration(new ListSpaceItemDecoration(12));
        }

        ImageListAdapter<Integer> adapter = new ImageListAdapter<>(ViewGroup.LayoutParams.MATCH_PARENT, 110, 0, 0, 0, 0);
        rvBoxAction.setAdapter(adapter);

        // iconList and typeList grow together, so a row position maps to a type. Example: daily
        // box off, picked and sign switches on, the rest off gives types [2, 3, 5], and tapping
        // position 1 yields type 3.
        List<Integer> iconList = new ArrayList<>();
        List<Integer> typeList = new ArrayList<>();
        if (boxEntity.getIsDailyOpenBox()) {
            iconList.add(R.drawable.pic_liang_mei_yuan_kai_xiang);
            typeList.add(1);
        }
        iconList.add(R.drawable.pic_huang_se_mian_chong_xiang);
        typeList.add(2);
        if (AppPrefs.isSwitchPicked()) {
            iconList.add(R.drawable.pic_fen_hong_er_zhong_xiang);
            typeList.add(3);
        }
        if (AppPrefs.isSwitchCoupon()) {
            iconList.add(R.drawable.pic_we_xiang);
            typeList.add(4);
        }
        if (AppPrefs.isSwitchSign()) {
            iconList.add(R.drawable.pic_lan_huang_se_yong_xiang);
            typeList.add(5);
        }
        if (AppPrefs.isEnableChangeCoupon()) {
            iconList.add(R.drawable.pic_huang_se_cuan_xiang);
            typeList.add(6);
        }
        if (AppPrefs.isEnableLuckyRoulette()) {
            iconList.add(R.drawable.pic_lan_huang_se_mian_chong_xiang);
            typeList.add(7);
        }
        if (AppPrefs.isEnableTaskCenter()) {
            iconList.add(R.drawable.pic_huang_hong_se_yong_xiang);
            typeList.add(8);
        }
        adapter.setData(iconList, (imageView, position, icon) -> {
            // Taps inside the AssetReader.isThrottled(1000) window are ignored before the dialog
            // is closed.
            if (AssetReader.isThrottled(1000)) return;

            // Every accepted tap calls dismiss(false) first, including types that match no case below.
            dialog.dismiss(false);
            // typeList holds Integers, which are turned into strings to match the case labels.
            switch (String.valueOf(typeList.get(position))) {
                case "1":
                    if (boxEntity.getIsDailyOpenBox()) {
                        // Calls AppPrefs.loadNewPlayerGiftTime, then requests the box through
                        // fetchAndOpenBox with its own throttle and checks.
                        AppPrefs.loadNewPlayerGiftTime();
                        dialog.dismiss(false);
                        fetchAndOpenBox(context);
                    } else {
                        ActivityStack.getInstance().showToast("该活动已结束");
                    }
                    break;
                // Row type 2 is added unconditionally, so the list always has at least one row.
                case "2": AppNavigator.openPage(context, 5); break;
                case "3": {
                    // Rows 3 and 4 need a logged-in session. Otherwise the user is sent to login
                    // and no data is requested.
                    if (UserSession.getInstance().isLoggedIn()) {
                        fetchAnewDrawCardsFiltered(context, presenter);
                    } else {
                        AppNavigator.goLogin(context);
                    }
                } break;
                case "4": {
                    if (UserSession.getInstance().isLoggedIn()) {
                        fetchCouponCardsFiltered(context, presenter);
                    } else {
                        AppNavigator.goLogin(context);
                    }
                } break;
                case "5": AppNavigator.openSign(context); break;
                case "6": AppNavigator.openBeanExchange(context); break;
                case "7": AppNavigator.openLuckyRoulette(context); break;
                case "8": AppNavigator.openTaskCenter(context); break;
                default: break;
            }
        });

        // The close icon closes the list without starting any other flow.
        ivClose.setOnClickListener(view -> dismissBoxDialog(dialog, view));
    }

    /**
     * 请求优惠券数据,显示弹窗
     * @param context 上下文
     * @param presenter 点击事件
     */
    public void fetchCouponCardsFiltered(Context context, HomeContract.Presenter presenter) {
        // Manual coupon entry point reached from the welfare list. It does not make the
        // coupon-switch check that fetchCouponCards makes.
        if (ClickThrottle.of(1).isBlocked(500)) return;
        App.getInstance().getNetwork().getApi().getDiscountPage(1, 500, "1")
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((it) -> {
                    // Same below-200.0 filter as fetchCouponCards, but without the delay.
                    if (AppPrefs.isLimitHighPriceBox() || AppPrefs.isHideHighPriceBox()) {
                        List<DiscountEntity> list = it.getData();
                        List<DiscountEntity> newList = new ArrayList<>();
                        for (DiscountEntity item : list) {
                            if (item.getBoxPrice() < 200.0) {
                                newList.add(item);
                            }
                        }
                        it.setData(newList);
                        return it;
                    }
                    return it;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Paging<DiscountEntity>>() {
                    @Override
                    public void onSuccess(Paging<DiscountEntity> response) {
                        List<DiscountEntity> list = response.getData();
                        // Shown even when the list is empty, in which case bindDiscountListDialog
                        // switches to the no-coupon layout and shows a toast.
                        showCouponDialog(context, list, presenter);
                    }

                    // Failures are swallowed here: no toast and no dialog.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * 请求全返现数据,今天未显示过时自动弹窗
     * @param context 上下文
     */
    public void fetchAllMoneyReturn(Context context, boolean canOpenBox) {
        // canOpenBox is only carried through to choose between the big image and the small image.
        App.getInstance().getNetwork().getApi().getAllMoneyReturn()
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<AllMoneyReturnEntity>() {
                    @Override
                    public void onSuccess(AllMoneyReturnEntity response) {
                        String fullReturnImage = response.getFullReturnImage();
                        int fullReturnBoxId = response.getFullReturnBoxId();
                        // Both conditions must hold. Example: an image URL with the stored time
                        // from yesterday opens the automatic dialog, while the same URL with
                        // today's time posts (5, 0).
                        if (!TextUtils.isEmpty(fullReturnImage) && !TimeUtils.isToday(AppPrefs.getAllMoneyReturnTime())) {
                            showAllMoneyReturnAutoDialog(context, canOpenBox, fullReturnImage, String.valueOf(fullReturnBoxId));
                            return;
                        }
                        EventBusHelper.getInstance().post(new HomeEvent(5, 0));
                    }
                });
    }

    /**
     * 自动显示全返现弹窗
     * @param context 上下文
     * @param canOpenBox 图片显示方式
     * @param imgUrl 图片链接
     * @param boxId 盲盒id
     */
    public final void showAllMoneyReturnAutoDialog(Context context, boolean canOpenBox, String imgUrl, String boxId) {
        // updateAllMoneyReturnTime runs before the dialog is built or shown, so even a request
        // dropped by showDialogDeferred counts for fetchAllMoneyReturn's isToday check.
        AppPrefs.updateAllMoneyReturnTime();
        if (allMoneyReturnAutoDialog == null) {
            allMoneyReturnAutoDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            allMoneyReturnAutoDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    EventBusHelper.getInstance().post(new HomeEvent(5, 3));
                    allMoneyReturnAutoDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }
        bindWelfareDialog(context, allMoneyReturnAutoDialog, canOpenBox, imgUrl, boxId);
        showDialogDeferred(allMoneyReturnAutoDialog);
    }

    /**
     * 显示全返现弹窗
     * @param context 上下文
     * @param canOpenBox 图片显示方式
     * @param imgUrl 图片链接
     * @param boxId 盲盒id
     */
    public final void showAllMoneyReturnDialog(Context context, boolean canOpenBox, String imgUrl, String boxId) {
        // The manual variant updates the same stored time, so opening it by hand also stops the
        // automatic popup for the rest of that day.
        AppPrefs.updateAllMoneyReturnTime();
        if (allMoneyReturnDialog == null) {
            allMoneyReturnDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            allMoneyReturnDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    allMoneyReturnDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }
        bindWelfareDialog(context, allMoneyReturnDialog, canOpenBox, imgUrl, boxId);
        showDialogDeferred(allMoneyReturnDialog);
    }

    /**
     * 是否存在可领取的优惠券
     * @param list 优惠券列表
     * @return 是否存在可领取的优惠券
     */
    public final boolean isAnyDiscountCanGetList(List<DiscountEntity> list) {
        // A null list and an empty list both answer false, so callers need no separate null check.
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (DiscountEntity item : list) {
            if (item.isCanGet()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭福利弹窗
     * @param layer 弹窗
     * @param view 按钮
     */
    private static void dismissWelfareDialog(Layer layer, View view) {
        layer.dismiss(false);
    }

    /**
     * 绑定福利弹窗图片
     * @param showBigImage 显示大图还是小图
     * @param context 上下文
     * @param imgUrl 图片链接
     * @param boxId 跳转盲盒id
     * @param dialog 弹窗
     */
    private static void bindWelfareDialogImages(boolean showBigImage, Context context, String imgUrl, String boxId, Layer dialog) {
        // Both images and ivClose are used without null checks, so dialog_notice must contain
        // them.
        ImageView ivOpenBoxBig = dialog.getView(R.id.ivOpenBoxBig);
        ImageView ivOpenBoxSmall = dialog.getView(R.id.ivOpenBoxSmall);
        ImageView ivClose = dialog.getView(R.id.ivClose);

        // showBigImage true selects the big image and false the small one. Callers pass canOpenBox
        // here, so canOpenBox true means the big image.
        if (showBigImage) {
            ivOpenBoxSmall.setVisibility(View.GONE);
            ivOpenBoxBig.setVisibility(View.VISIBLE);
            ImageLoader.load(context, ivOpenBoxBig, imgUrl);
        } else {
            ivOpenBoxBig.setVisibility(View.GONE);
            ivOpenBoxSmall.setVisibility(View.VISIBLE);
            ImageLoader.load(context, ivOpenBoxSmall, imgUrl);
        }

        ivClose.setOnClickListener(view -> dismissWelfareDialog(dialog, view));

        // One listener serves both images, so whichever one is visible opens the box.
        View.OnClickListener onImageClick = view -> {
            dismissAndOpenBox(dialog, context, boxId, view);
        };
        ivOpenBoxBig.setOnClickListener(onImageClick);
        ivOpenBoxSmall.setOnClickListener(onImageClick);
    }

    /**
     * 关闭弹窗并打开盲盒
     * @param dialog 弹窗
     * @param context 上下文
     * @param boxId 跳转盲盒id
     * @param view 按钮
     */
    private static void dismissAndOpenBox(Layer dialog, Context context, String boxId, View view) {
        // Both fetch paths build boxId with String.valueOf(int), so parseInt round-trips. A
        // non-numeric value from another caller would throw here.
        dialog.dismiss(false);
        AppNavigator.openBoxById(context, Integer.parseInt(boxId));
    }

    /**
     * 绑定福利弹窗
     * @param context 上下文
     * @param dialog 弹窗
     * @param showBigImage 显示大图还是小图
     * @param imgUrl 图片链接
     * @param boxId 跳转盲盒id
     */
    public final void bindWelfareDialog(Context context, Layer dialog, boolean showBigImage, String imgUrl, String boxId) {
        dialog
                .bindData(layer -> bindWelfareDialogImages(showBigImage, context, imgUrl, boxId, layer));
    }

    /**
     * 请求全返现数据,显示弹窗
     * @param context 上下文
     */
    public void fetchAllMoneyReturnImage(Context context, boolean canOpenBox) {
        // Manual path, guarded by the click throttle. It ignores the stored date that
        // fetchAllMoneyReturn checks.
        if (ClickThrottle.of(1).isBlocked(500)) return;
        App.getInstance().getNetwork().getApi().getAllMoneyReturn()
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<AllMoneyReturnEntity>() {
                    @Override
                    public void onSuccess(AllMoneyReturnEntity response) {
                        String fullReturnImage = response.getFullReturnImage();
                        int fullReturnBoxId = response.getFullReturnBoxId();
                        // An empty image URL ends silently, with no toast and no event.
                        if (TextUtils.isEmpty(fullReturnImage)) {
                            return;
                        }
                        showAllMoneyReturnDialog(context, canOpenBox, fullReturnImage, String.valueOf(fullReturnBoxId));
                    }
                });
    }

    /**
     * 请求福利抽卡数据,显示弹窗
     * @param context 上下文
     * @param presenter 点击事件
     */
    public void fetchAnewDrawCards(Context context, HomeContract.Presenter presenter) {
        // With the picked switch off, the draw-card flow ends at once with (4, 0) and no request
        // is sent.
        if (!AppPrefs.isSwitchPicked()) {
            EventBusHelper.getInstance().post(new HomeEvent(4, 0));
            return;
        }
        App.getInstance().getNetwork().getApi().getDrawPage(1, 500)
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((it) -> {
                    if (AppPrefs.isLimitHighPriceBox() || AppPrefs.isHideHighPriceBox()) {
                        // Null data becomes an empty list, which onSuccess then treats as nothing
                        // to claim.
                        if (it.getData() != null) {
                            List<DrawEntity> list = it.getData();
                            List<DrawEntity> newList = new ArrayList<>();
                            for (DrawEntity item : list) {
                                // Box prices arrive as strings and are parsed. Example: "150.5" is
                                // kept and "200" is dropped. A non-numeric price throws inside
                                // map, which reaches onError and posts (4, 1).
                                if (Double.parseDouble(item.getBoxPrice()) < 200.0) {
                                    newList.add(item);
                                }
                            }
                            it.setData(newList);
                            return it;
                        } else {
                            it.setData(new ArrayList<>());
                            return it;
                        }
                    }
                    return it;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Paging<DrawEntity>>() {
                    @Override
                    public void onSuccess(Paging<DrawEntity> response) {
                        List<DrawEntity> list = response.getData();
                        if (!isAnyDrawCanGet(list)) {
                            EventBusHelper.getInstance().post(new HomeEvent(4, 0));
                        } else {
                            showAnewDrawCardAutoDialog(context, list, presenter);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        EventBusHelper.getInstance().post(new HomeEvent(4, 1));
                    }
                });
    }

    /**
     * 自动显示福利抽卡弹窗
     * @param context 上下文
     * @param list 福利抽卡数据
     * @param presenter 点击事件
     */
    public final void showAnewDrawCardAutoDialog(Context context, List<DrawEntity> list, HomeContract.Presenter presenter) {
        // Same layout and cancel flags as anewDrawCardDialog, and reused while non-null.
        if (anewDrawCardAutoDialog == null) {
            anewDrawCardAutoDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_draw)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            anewDrawCardAutoDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    EventBusHelper.getInstance().post(new HomeEvent(4, 3));
                    anewDrawCardAutoDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }
        anewDrawCardAutoDialog
                .bindData(layer -> bindAnewDrawCardAutoDialog(context, list, presenter, layer));
        // Mirrors showCouponAutoDialog: it is shown only when a card can be claimed. A null or
        // empty list posts (4, 0), while a non-empty list with nothing claimable posts nothing
        // here.
        if (isAnyDrawCanGet(list)) {
            showDialogDeferred(anewDrawCardAutoDialog);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                EventBusHelper.getInstance().post(new HomeEvent(4, 0));
            }
        }
    }

    /**
     * 请求福利抽卡数据,显示弹窗
     * @param context 上下文
     * @param presenter 点击事件
     */
    public void fetchAnewDrawCardsFiltered(Context context, HomeContract.Presenter presenter) {
        // Manual path from the welfare list. It skips the picked-switch check but applies the same
        // price filter.
        if (ClickThrottle.of(1).isBlocked(500)) return;
        App.getInstance().getNetwork().getApi().getDrawPage(1, 500)
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((it) -> {
                    if (AppPrefs.isLimitHighPriceBox() || AppPrefs.isHideHighPriceBox()) {
                        if (it.getData() != null) {
                            List<DrawEntity> list = it.getData();
                            List<DrawEntity> newList = new ArrayList<>();
                            for (DrawEntity item : list) {
                                if (Double.parseDouble(item.getBoxPrice()) < 200.0) {
                                    newList.add(item);
                                }
                            }
                            it.setData(newList);
                            return it;
                        } else {
                            it.setData(new ArrayList<>());
                            return it;
                        }
                    }
                    return it;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Paging<DrawEntity>>() {
                    @Override
                    public void onSuccess(Paging<DrawEntity> response) {
                        List<DrawEntity> list = response.getData();
                        // Shown even when the list is empty, which selects the no-product layout.
                        showAnewDrawCardDialog(context, list, presenter);
                    }

                    // Failures are swallowed: no toast and no dialog.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * 显示福利抽卡弹窗
     * @param context 上下文
     * @param list 福利抽卡数据
     * @param presenter 点击事件
     */
    public final void showAnewDrawCardDialog(Context context, List<DrawEntity> list, HomeContract.Presenter presenter) {
        if (anewDrawCardDialog == null) {
            anewDrawCardDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_draw)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            anewDrawCardDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                @Override
                public void onDismiss(@NonNull Layer layer) {
                    anewDrawCardDialog = null;
                }

                @Override
                public void onShow(@NonNull Layer layer) {
                }
            });
        }
        anewDrawCardDialog
                .bindData(layer -> bindAnewDrawCardDialog(context, list, presenter, layer));
        showDialogDeferred(anewDrawCardDialog);
    }

    /**
     * 绑定福利抽卡弹窗
     * @param context 上下文
     * @param list 福利抽卡数据
     * @param presenter 点击事件
     * @param dialog 弹窗
     */
    private void bindAnewDrawCardDialog(Context context, List<DrawEntity> list, HomeContract.Presenter presenter, Layer dialog) {
        // Thin wrapper: both draw-card variants bind through bindDrawCardDialog with the same
        // arguments in a different order.
        bindDrawCardDialog(context, dialog, list, presenter);
    }

    /**
     * 绑定自动弹出的福利抽卡弹窗
     * @param context 上下文
     * @param list 福利抽卡数据
     * @param presenter 点击事件
     * @param layer 弹窗
     */
    private void bindAnewDrawCardAutoDialog(Context context, List<DrawEntity> list, HomeContract.Presenter presenter, Layer layer) {
        bindDrawCardDialog(context, layer, list, presenter);
    }

    /**
     * 是否存在可领取的福利抽卡
     * @param list 福利抽卡数据
     * @return 是否存在可领取的福利抽卡
     */
    public final boolean isAnyDrawCanGet(List<DrawEntity> list) {
        // A null or empty list answers false. Otherwise the method returns true at the first card
        // that can be claimed.
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (DrawEntity item : list) {
            if (item.isCanGet()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 领取福利抽卡
     * @param context 上下文
     * @param ids 福利抽卡id
     * @param adapter 福利抽卡列表
     * @param claimBtn 领取按钮
     */
    public final void requestDrawCards(Context context, List<Integer> ids, DrawAdapter adapter, ImageView claimBtn) {
        // Claims the given ids in one request. DrawLoadCallback receives the result together with
        // this manager, the button and the adapter.
        App.getInstance().getNetwork().getApi().claimDrawCards(ids)
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DrawLoadCallback(this, context, claimBtn, adapter));
    }

    /**
     * 绑定福利抽卡弹窗数据
     * @param context 上下文
     * @param dialog 弹窗
     * @param list 福利抽卡数据
     * @param presenter 点击事件
     */
    public final void bindDrawCardDialog(Context context, Layer dialog, List<DrawEntity> list, HomeContract.Presenter presenter) {
        // The views come from dialog_draw. Only clContent is null-checked, so the other views must
        // exist whenever it does.
        ConstraintLayout clContent = dialog.getView(R.id.cl_content);
        RecyclerView rvDraw = dialog.getView(R.id.rvDraw);
        TextView tvRedrawDesc = dialog.getView(R.id.tvRedrawDesc);
        TextView tvWanNengRedrawDesc = dialog.getView(R.id.tvWanNengRedrawDesc);
        ImageView ivClose = dialog.getView(R.id.ivClose);
        ImageView claimBtn = dialog.getView(R.id.ivRedraw);
        ConstraintLayout clNoProductContent = dialog.getView(R.id.cl_no_product_content);
        ImageView ivNoProductBackground = dialog.getView(R.id.iv_no_product_background);
        ImageView ivNoProductDialogClose = dialog.getView(R.id.iv_no_product_dialog_close);
        // Without the content container nothing is bound.
        if (null == clContent) {
            return;
        }
        // The close icon in the list layout and the one in the empty layout share one listener.
        View.OnClickListener listener = view -> dismissDrawDialog(dialog, view);
        ivClose.setOnClickListener(listener);
        ivNoProductDialogClose.setOnClickListener(listener);
        // The claim button is enabled only while some card can be claimed, so a null or empty list
        // disables it.
        claimBtn.setEnabled(isAnyDrawCanGet(list));
        // TextFormatter.joinWithBold builds each description from a label and a body text.
        tvRedrawDesc.setText(TextFormatter.joinWithBold("重抽卡：", "开启指定礼盒商品不满意，即可免费再开一次大奖的机会；有效期24小时。"));
        tvWanNengRedrawDesc.setText(TextFormatter.joinWithBold("万能重抽卡：", "开启任意礼盒商品不满意，即可免费再开一次大奖的机会；有效期72小时，同时适用于连抽。"));
        if (!CollectionUtils.isEmpty(list)) {
            clContent.setVisibility(View.VISIBLE);
            clNoProductContent.setVisibility(View.GONE);
            // When the list already has an adapter, the rebind only refreshes entries that cannot
            // be claimed, then returns. Example: three cards with cards 0 and 2 unclaimable call
            // setData(0, …) and setData(2, …). The timer and click handlers from the first bind
            // are not attached again.
            if (rvDraw.getAdapter() != null) {
                DrawAdapter adapter = (DrawAdapter) rvDraw.getAdapter();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isCanGet()) {
                        adapter.setData(i, list.get(i));
                    }
                }
                return;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvDraw.setLayoutManager(layoutManager);
            RecyclerView.ItemAnimator itemAnimator = rvDraw.getItemAnimator();
            // Change animations are turned off because the timer below notifies the visible rows
            // every second. With them on, each refresh would run a change animation.
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            DrawAdapter adapter = new DrawAdapter(R.layout.item_dialog_draw, list);
            rvDraw.setAdapter(adapter);
            // 每秒刷新可见条目，弹窗关闭后停止
            AssetReader.schedule(0, 1000, new SuccessObserver<Long>() {
                private Disposable timer;

                @Override
                public void onSubscribe(Disposable d) {
                    // The disposable is kept so the tick handler can cancel its own timer.
                    timer = d;
                }

                @Override
                public void onSuccess(Long response) {
                    // The timer stops itself on the first tick after the dialog stops showing.
                    // Until then it keeps references to the adapter and the layout manager.
                    if (!dialog.isShow()) {
                        timer.dispose();
                        return;
                    }
                    // Only the visible window is refreshed. Example: first visible 2 and last
                    // visible 5 give notifyItemRangeChanged(2, 4).
                    int firstChildPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastChildPosition = layoutManager.findLastVisibleItemPosition();
                    adapter.notifyItemRangeChanged(firstChildPosition, lastChildPosition - firstChildPosition + 1);
                }
            });
            // Claims every claimable card in one request.
            claimBtn.setOnClickListener(v -> claimDrawCards(list, context, adapter, claimBtn, v));
            // Clicks on a row's child views go to onDrawItemClick with that row's position.
            adapter.setOnItemChildClickListener((listAdapter, v, position) -> onDrawItemClick(context, adapter, claimBtn, presenter, dialog, listAdapter, v, position));
        } else {
            // Empty list: show a toast, swap to the no-product container, and load the configured
            // placeholder image when one is set.
            ToastUtils.showShort(context.getString(R.string.no_permission));
            clNoProductContent.setVisibility(View.VISIBLE);
            clContent.setVisibility(View.GONE);

            String cardEmptyImages = AppPrefs.getCardEmptyImages();
            if (!TextUtils.isEmpty(cardEmptyImages)) {
                ImageLoader.loadPlaceholder(
                        App.getInstance(),
                        ivNoProductBackground,
                        cardEmptyImages
                );
            }
        }
    }

    /**
     * 点击福利抽卡条目
     * @param context 上下文
     * @param adapter 福利抽卡列表
     * @param claimButton 领取按钮
     * @param presenter 点击事件
     * @param dialog 弹窗
     * @param listAdapter 列表适配器
     * @param v 点击的控件
     * @param position 福利抽卡位置
     */
    private void onDrawItemClick(Context context, DrawAdapter adapter, ImageView claimButton, HomeContract.Presenter presenter, Layer dialog, BaseQuickAdapter listAdapter, View v, int position) {
        // Reads the item from the adapter's current data, so replacements made through setData are
        // seen.
        DrawEntity item = (DrawEntity) listAdapter.getData().get(position);
        if (item.isCanGet()) {
            List<Integer> list = new ArrayList<>();
            list.add(item.getId());
            requestDrawCards(context, list, adapter, claimButton);
        } else {
            String endDate = item.getUserEndDate();
            // getTimeSpanByNow(endDate, SEC) is the end time minus now, in seconds. A missing date
            // or a negative span means the card has expired. Example: an end date 10 seconds ago
            // gives -10 and the expired toast.
            if (TextUtils.isEmpty(endDate) || TimeUtils.getTimeSpanByNow(endDate, TimeConstants.SEC) < 0L) {
                ToastUtils.showShort("卡片已失效");
                return;
            }
            String type = item.getType();
            if ("1".equals(type)) {
                String boxId = item.getBoxId();
                // An empty box id or "0" is treated as invalid and no request is made.
                if (!TextUtils.isEmpty(boxId) && !"0".equals(boxId)) {
                    try {
                        // Draw cards call getTargetBox with false and -1, while coupons pass true
                        // and their user coupon id.
                        presenter.getTargetBox(false, Integer.parseInt(boxId), -1);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("卡片无效");
                    }
                    // The dialog closes after the request attempt, even when the box id failed to
                    // parse.
                    dialog.dismiss(false);
                } else {
                    ToastUtils.showShort("卡片无效");
                }
            } else if ("2".equals(type)) {
                // Type "2" opens tab 1 without calling dismiss(false). Any other type value does
                // nothing.
                AppNavigator.openTab(context, 1);
            }
        }
    }

    /**
     * 领取全部可领取的福利抽卡
     * @param list 福利抽卡数据
     * @param context 上下文
     * @param adapter 福利抽卡列表
     * @param claimButton 领取按钮
     * @param v 领取按钮
     */
    private void claimDrawCards(List<DrawEntity> list, Context context, DrawAdapter adapter, ImageView claimButton, View v) {
        // Example: cards 4, 7 and 9 with only 4 and 9 claimable send ids [4, 9]. With none
        // claimable, nothing is sent.
        if (isAnyDrawCanGet(list)) {
            List<Integer> ids = new ArrayList<>();
            for (DrawEntity item : list) {
                if (item.isCanGet()) {
                    ids.add(item.getId());
                }
            }
            requestDrawCards(context, ids, adapter, claimButton);
        }
    }

    /**
     * 关闭福利抽卡弹窗
     * @param layer 弹窗
     * @param view 按钮
     */
    private static void dismissDrawDialog(Layer layer, View view) {
        layer.dismiss(false);
    }

    /**
     * 绑定优惠券弹窗
     * @param context 上下文
     * @param list 优惠券数据
     * @param presenter 点击事件
     * @param dialog 弹窗
     */
    private void bindDiscountDialog(Context context, List<DiscountEntity> list, HomeContract.Presenter presenter, Layer dialog) {
        // Both coupon variants bind through bindDiscountListDialog and differ only in argument
        // order.
        bindDiscountListDialog(context, dialog, list, presenter);
    }

    /**
     * 绑定自动弹出的优惠券弹窗
     * @param context 上下文
     * @param list 优惠券数据
     * @param presenter 点击事件
     * @param dialog 弹窗
     */
    private void bindDiscountAutoDialog(Context context, List<DiscountEntity> list, HomeContract.Presenter presenter, Layer dialog) {
        bindDiscountListDialog(context, dialog, list, presenter);
    }

    /**
     * 绑定优惠券弹窗数据
     * @param context 上下文
     * @param dialog 弹窗
     * @param list 优惠券数据
     * @param presenter 点击事件
     */
    public final void bindDiscountListDialog(Context context, Layer dialog, List<DiscountEntity> list, HomeContract.Presenter presenter) {
        // Views come from dialog_coupon. Only cl_coupon_content is null-checked, so the others
        // must exist whenever it does.
        ConstraintLayout clContent = dialog.getView(R.id.cl_coupon_content);
        RecyclerView rvDraw = dialog.getView(R.id.rvCoupon);
        ImageView claimButton = dialog.getView(R.id.ivGetCoupon);
        ImageView ivClose = dialog.getView(R.id.ivClose);
        ConstraintLayout clNoProductContent = dialog.getView(R.id.cl_no_coupon_content);
        ImageView ivNoProductBackground = dialog.getView(R.id.iv_no_coupon_background);
        ImageView ivNoProductDialogClose = dialog.getView(R.id.iv_no_coupon_dialog_close);
        if (null == clContent) {
            return;
        }
        View.OnClickListener listener = view -> dismissDiscountDialog(dialog, view);
        ivClose.setOnClickListener(listener);
        ivNoProductDialogClose.setOnClickListener(listener);
        // The claim button is enabled only while at least one coupon can be claimed.
        claimButton.setEnabled(isAnyDiscountCanGetList(list));
        if (!CollectionUtils.isEmpty(list)) {
            clContent.setVisibility(View.VISIBLE);
            clNoProductContent.setVisibility(View.GONE);
            // Unlike bindDrawCardDialog there is no reuse path. Each bind builds a new layout
            // manager, adapter and timer.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvDraw.setLayoutManager(layoutManager);
            RecyclerView.ItemAnimator itemAnimator = rvDraw.getItemAnimator();
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            DiscountAdapter adapter = new DiscountAdapter(R.layout.item_dialog_coupon, list);
            rvDraw.setAdapter(adapter);
            // 每秒刷新可见条目，弹窗关闭后停止
            AssetReader.schedule(0, 1000, new SuccessObserver<Long>() {
                private Disposable timer;

                @Override
                public void onSubscribe(Disposable d) {
                    timer = d;
                }

                @Override
                public void onSuccess(Long response) {
                    if (!dialog.isShow()) {
                        timer.dispose();
                        return;
                    }
                    int firstChildPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastChildPosition = layoutManager.findLastVisibleItemPosition();
                    // Walks the whole list and notifies only the positions inside the visible
                    // window. Example: ten coupons with rows 3 to 6 visible notify 3, 4, 5 and 6.
                    List<DiscountEntity> list = adapter.getData();
                    for (int pos = 0; pos < list.size(); pos++) {
                        if (pos >= firstChildPosition && pos <= lastChildPosition) {
                            adapter.notifyItemChanged(pos);
                        }
                    }
                }
            });
            // The claim button claims every claimable coupon at once through claimDiscountCards.
            claimButton.setOnClickListener(v -> claimDiscountCards(list, context, claimButton, adapter, v));
            adapter.setOnItemChildClickListener((listAdapter, v, position) -> onDiscountItemClick(context, claimButton, adapter, presenter, dialog, listAdapter, v, position));
        } else {
            // Empty list: show a toast, show the empty container, and load the configured
            // placeholder image when one is set.
            ToastUtils.showShort(context.getString(R.string.no_coupon));
            clNoProductContent.setVisibility(View.VISIBLE);
            clContent.setVisibility(View.GONE);

            String couponImages = AppPrefs.getCouponEmptyImages();
            if (!TextUtils.isEmpty(couponImages)) {
                ImageLoader.loadPlaceholder(
                        App.getInstance(),
                        ivNoProductBackground,
                        couponImages
                );
            }
        }
    }

    /**
     * 点击优惠券条目
     * @param context 上下文
     * @param claimButton 领取按钮
     * @param adapter 优惠券列表
     * @param presenter 点击事件
     * @param dialog 弹窗
     * @param listAdapter 列表适配器
     * @param v 点击的控件
     * @param position 优惠券位置
     */
    private void onDiscountItemClick(Context context, ImageView claimButton, DiscountAdapter adapter, HomeContract.Presenter presenter, Layer dialog, BaseQuickAdapter listAdapter, View v, int position) {
        // Same split as for draw cards: a claimable item is claimed alone, and any other item is
        // checked for expiry before it is used.
        DiscountEntity item = (DiscountEntity) listAdapter.getData().get(position);
        if (item.isCanGet()) {
            List<Integer> list = new ArrayList<>();
            list.add(item.getId());
            requestDiscountCards(context, list, claimButton, adapter);
        } else {
            String endDate = item.getUserEndDate();
            // Same expiry rule as for draw cards: a missing end date or an end time before now.
            if (TextUtils.isEmpty(endDate) || TimeUtils.getTimeSpanByNow(endDate, TimeConstants.SEC) < 0L) {
                ToastUtils.showShort("优惠券已失效");
                return;
            }
            int targetId = item.getTargetId();
            int userCouponId = item.getUserCouponId();
            // getTargetBox needs both ids. Either being 0 shows the invalid toast without calling
            // dismiss(false).
            if (targetId == 0 || userCouponId == 0) {
                ToastUtils.showShort("优惠券无效");
            } else {
                // Passes true with the coupon's target box id and user coupon id, then closes the
                // dialog.
                presenter.getTargetBox(true, targetId, userCouponId);
                dialog.dismiss(false);
            }
        }
    }

    /**
     * 领取全部可领取的优惠券
     * @param list 优惠券数据
     * @param context 上下文
     * @param claimButton 领取按钮
     * @param adapter 优惠券列表
     * @param v 领取按钮
     */
    private void claimDiscountCards(List<DiscountEntity> list, Context context, ImageView claimButton, DiscountAdapter adapter, View v) {
        // Collects the ids of claimable coupons only. Nothing is sent when none can be claimed.
        if (isAnyDiscountCanGetList(list)) {
            List<Integer> ids = new ArrayList<>();
            for (DiscountEntity item : list) {
                if (item.isCanGet()) {
                    ids.add(item.getId());
                }
            }
            requestDiscountCards(context, ids, claimButton, adapter);
        }
    }

    /**
     * 延迟显示弹窗
     * @param dialog 弹窗
     */
    public final void showDialogDeferred(Layer dialog) {
        // The dialog appears 100 ms after the request, and only if isExistPopShow is false at that
        // moment. A request made while another tracked dialog is up is dropped, not queued, and
        // nothing here retries it. The no-argument Handler binds to the calling thread's Looper,
        // so the caller needs one. The fetch paths in this class reach here after
        // observeOn(AndroidSchedulers.mainThread()).
        new Handler().postDelayed(() -> showIfNoOtherDialog(dialog), 100L);
    }

    /**
     * 没有其他弹窗显示时才显示
     * @param dialog 弹窗
     */
    private void showIfNoOtherDialog(Layer dialog) {
        // The dialog passed in is itself one of the checked fields. So if that same instance
        // already reports isShow(), show() is not called a second time.
        if (!isExistPopShow()) {
            dialog.show();
        }
    }

    /**
     * 是否有弹窗正在显示
     * @return 是否有弹窗正在显示
     */
    public boolean isExistPopShow() {
        // Prints each field's visibility to standard error, then returns the same conditions
        // joined with OR.
        System.err.println("-----------isExistPopShow----------");
        System.err.println("dailyTaskDialog = " + (dailyTaskDialog != null && dailyTaskDialog.isShow()));
        System.err.println("woolWelfareDialog = " + (woolWelfareDialog != null && woolWelfareDialog.isShow()));
        System.err.println("wxWelfareOfficeQrcodeDialog = " + (wxWelfareOfficeQrcodeDialog != null && wxWelfareOfficeQrcodeDialog.isShow()));
        System.err.println("systemNoticeDialog = " + (systemNoticeDialog != null && systemNoticeDialog.isShow()));
        System.err.println("newPlayerGiftAutoDialog = " + (newPlayerGiftAutoDialog != null && newPlayerGiftAutoDialog.isShow()));
        System.err.println("newPlayerGiftDialog = " + (newPlayerGiftDialog != null && newPlayerGiftDialog.isShow()));
        System.err.println("couponAutoDialog = " + (couponAutoDialog != null && couponAutoDialog.isShow()));
        System.err.println("couponDialog = " + (couponDialog != null && couponDialog.isShow()));
        System.err.println("anewDrawCardAutoDialog = " + (anewDrawCardAutoDialog != null && anewDrawCardAutoDialog.isShow()));
        System.err.println("anewDrawCardDialog = " + (anewDrawCardDialog != null && anewDrawCardDialog.isShow()));
        System.err.println("allMoneyReturnAutoDialog = " + (allMoneyReturnAutoDialog != null && allMoneyReturnAutoDialog.isShow()));
        System.err.println("luckyRouletteDialog = " + (luckyRouletteDialog != null && luckyRouletteDialog.isShow()));
        System.err.println("redPacketRainDialog = " + (redPacketRainDialog != null && redPacketRainDialog.isShow()));
        System.err.println("allMoneyReturnDialog = " + (allMoneyReturnDialog != null && allMoneyReturnDialog.isShow()));
        // Each clause tests for null first because the onDismiss callbacks reset these fields to null; a
        // null field never blocks.
        return (dailyTaskDialog != null && dailyTaskDialog.isShow())
                || (woolWelfareDialog != null && woolWelfareDialog.isShow())
                || (wxWelfareOfficeQrcodeDialog != null && wxWelfareOfficeQrcodeDialog.isShow())
                || (systemNoticeDialog != null && systemNoticeDialog.isShow())
                || (newPlayerGiftAutoDialog != null && newPlayerGiftAutoDialog.isShow())
                || (newPlayerGiftDialog != null && newPlayerGiftDialog.isShow())
                || (couponAutoDialog != null && couponAutoDialog.isShow())
                || (couponDialog != null && couponDialog.isShow())
                || (anewDrawCardAutoDialog != null && anewDrawCardAutoDialog.isShow())
                || (anewDrawCardDialog != null && anewDrawCardDialog.isShow())
                || (allMoneyReturnAutoDialog != null && allMoneyReturnAutoDialog.isShow())
                || (luckyRouletteDialog != null && luckyRouletteDialog.isShow())
                || (redPacketRainDialog != null && redPacketRainDialog.isShow())
                || (allMoneyReturnDialog != null && allMoneyReturnDialog.isShow());
    }

    /**
     * 关闭所有正在显示的弹窗
     */
    public void closeAllDialogs() {
        // A NullPointerException from any dismiss is caught and printed, which ends the remaining
        // checks in this block.
        try {
            // Each field is read at its own check, so a field already cleared by an onDismiss
            // callback is skipped. The roulette and red-packet layers are closed here too.
            if (dailyTaskDialog != null && dailyTaskDialog.isShow()) {
                dailyTaskDialog.dismiss(false);
            }
            if (woolWelfareDialog != null && woolWelfareDialog.isShow()) {
                woolWelfareDialog.dismiss(false);
            }
            if (wxWelfareOfficeQrcodeDialog != null && wxWelfareOfficeQrcodeDialog.isShow()) {
                wxWelfareOfficeQrcodeDialog.dismiss(false);
            }
            if (systemNoticeDialog != null && systemNoticeDialog.isShow()) {
                systemNoticeDialog.dismiss(false);
            }
            if (newPlayerGiftAutoDialog != null && newPlayerGiftAutoDialog.isShow()) {
                newPlayerGiftAutoDialog.dismiss(false);
            }
            if (newPlayerGiftDialog != null && newPlayerGiftDialog.isShow()) {
                newPlayerGiftDialog.dismiss(false);
            }
            if (couponAutoDialog != null && couponAutoDialog.isShow()) {
                couponAutoDialog.dismiss(false);
            }
            if (couponDialog != null && couponDialog.isShow()) {
                couponDialog.dismiss(false);
            }
            if (anewDrawCardAutoDialog != null && anewDrawCardAutoDialog.isShow()) {
                anewDrawCardAutoDialog.dismiss(false);
            }
            if (anewDrawCardDialog != null && anewDrawCardDialog.isShow()) {
                anewDrawCardDialog.dismiss(false);
            }
            if (allMoneyReturnAutoDialog != null && allMoneyReturnAutoDialog.isShow()) {
                allMoneyReturnAutoDialog.dismiss(false);
            }
            if (allMoneyReturnDialog != null && allMoneyReturnDialog.isShow()) {
                allMoneyReturnDialog.dismiss(false);
            }
            if (luckyRouletteDialog != null && luckyRouletteDialog.isShow()) {
                luckyRouletteDialog.dismiss(false);
            }
            if (redPacketRainDialog != null && redPacketRainDialog.isShow()) {
                redPacketRainDialog.dismiss(false);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求每日活动奖励,显示弹窗
     * @param context 上下文
     */
    public void fetchDailyActivityAward(Context context) {
        // Throttle first, then login: a logged-out user is sent to login and no request is made.
        if (ClickThrottle.of(1).isBlocked(500)) return;
        if (!UserSession.getInstance().isLoggedIn()) {
            AppNavigator.goLogin(context);
            return;
        }
        // With the daily-task setting off, nothing happens and no message is shown.
        if (AppPrefs.isEnableDailyTask()) {
            App.getInstance().getNetwork().getApi().getDailyActivityAward()
                    .compose(ResponseTransformer.responseTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<DailyActivityAwardEntity>() {
                        @Override
                        public void onSuccess(DailyActivityAwardEntity response) {
                            showDailyTaskDialog(context, response);
                        }
                    });
        }
    }

    public void showSystemNoticeDialogDirect(Context context, SystemNoticeInfo info) {
        // Direct entry for a ready SystemNoticeInfo. It is throttled and shown with isAutoClose
        // false, so closing it posts nothing.
        if (ClickThrottle.of(1).isBlocked(500)) return;
        showSystemNoticeInfo(context, info, false);
    }

    public void showSystemNoticeText(Context context, String text, boolean canJump) {
        if (ClickThrottle.of(1).isBlocked(500)) return;
        // Wraps plain text and the jump flag in a SystemNoticeInfo and shows it the same way.
        showSystemNoticeInfo(context, new SystemNoticeInfo(text, canJump), false);
    }

    /**
     * 请求系统公告,每天显示一次
     * @param context 上下文
     */
    public void fetchSystemNotice(Context context) {
        // Once per day: the stored notice time is checked against today before any request is
        // made.
        if (!TimeUtils.isToday(AppPrefs.getSystemNoticeTime())) {
            App.getInstance().getNetwork().getApi().getSystemNotice()
                    .compose(ResponseTransformer.responseTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<NoticeEntity>() {
                        @Override
                        public void onSuccess(NoticeEntity response) {
                            // A null response stops here without updating the stored time or
                            // posting an event.
                            if (response == null) return;
                            // The stored time is updated before the content check, so an empty
                            // notice also counts as that day's notice.
                            AppPrefs.updateSystemNoticeTime();
                            String content = response.getContent();
                            if (TextUtils.isEmpty(content)) {
                                EventBusHelper.getInstance().post(new HomeEvent(1, 0));
                            } else {
                                // The size-type and can-get values become booleans by comparison
                                // with "1".
                                SystemNoticeInfo systemNoticeInfo = new SystemNoticeInfo(response.getTitle(),
                                        response.getDataIdBindBox(), response.getId(), content, response.getLink(), response.getJumpPage(), "1".equals(response.getSizeType()), "1".equals(response.getCanGetData()));
                                showSystemNoticeInfo(context, systemNoticeInfo, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            EventBusHelper.getInstance().post(new HomeEvent(1, 1));
                        }
                    });
        } else {
            EventBusHelper.getInstance().post(new HomeEvent(1, 2));
        }
    }

    /**
     * Notice opened directly (not by the daily flow); closing it posts no HomeEvent.
     */
    public final void showSystemNoticeInfo(Context context, SystemNoticeInfo systemNoticeInfo) {
        showSystemNoticeInfo(context, systemNoticeInfo, false);
    }

    /**
     * 显示系统公告弹窗
     * @param context 上下文
     * @param systemNoticeInfo 系统公告数据
     * @param isAutoClose 关闭时是否发送首页事件
     */
    public final void showSystemNoticeInfo(Context context, SystemNoticeInfo systemNoticeInfo, boolean isAutoClose) {
        // The two cancel flags are computed only when the layer is built. For the jump page
        // PAGE_NEW_PLAYER_BOX_AFTER_NEXT both are false, so only the buttons close the dialog.
        if (systemNoticeDialog == null) {
            systemNoticeDialog = AnyLayer
                    .dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(!"PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(systemNoticeInfo.getJumpPage()))
                    .cancelableOnTouchOutside(!"PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(systemNoticeInfo.getJumpPage()));
        }
        // This listener is attached on every call, also on a reused layer.
        systemNoticeDialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override
            public void onDismiss(@NonNull Layer layer) {
                systemNoticeDialog = null;
            }

            @Override
            public void onShow(@NonNull Layer layer) {
            }
        });

        // The binder captures isAutoClose, which decides whether closing posts the notice flow's
        // close event.
        systemNoticeDialog.bindData((Layer dialog) -> bindNoticeDialog(systemNoticeInfo, context, isAutoClose, dialog));

        showDialogDeferred(systemNoticeDialog);
    }

    /**
     * 绑定系统公告弹窗
     * @param info 系统公告数据
     * @param context 上下文
     * @param isAutoClose 关闭时是否发送首页事件
     * @param dialog 弹窗
     */
    private void bindNoticeDialog(SystemNoticeInfo info, Context context, boolean isAutoClose, Layer dialog)
    {
        ImageView ivOpenBoxBig = dialog.getView(R.id.ivOpenBoxBig);
        ImageView ivOpenBoxSmall = dialog.getView(R.id.ivOpenBoxSmall);
        ImageView ivClose = dialog.getView(R.id.ivClose);
        LinearLayout llShowOrGetTicket = dialog.getView(R.id.ll_show_or_get_ticket);
        TextView tvShow = dialog.getView(R.id.tv_close);
        TextView tvGetTicket = dialog.getView(R.id.tv_get_ticket);

        // For that jump page the close icon is hidden and the two-button row is shown instead.
        if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(info.getJumpPage())) {
            llShowOrGetTicket.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            llShowOrGetTicket.setVisibility(View.GONE);
        }

        // isSmall() chooses which of the two image views is visible, and only that view receives
        // the image URL.
        if (info.isSmall()) {
            ivOpenBoxSmall.setVisibility(View.GONE);
            ivOpenBoxBig.setVisibility(View.VISIBLE);
            ImageLoader.load(context, ivOpenBoxBig, info.getImgUrl());
        } else {
            ivOpenBoxBig.setVisibility(View.GONE);
            ivOpenBoxSmall.setVisibility(View.VISIBLE);
            ImageLoader.load(context, ivOpenBoxSmall, info.getImgUrl());
        }

        // The close icon and the tv_close text share one close listener.
        View.OnClickListener listener = view -> dismissNoticeDialog(dialog, view);
        ivClose.setOnClickListener(listener);
        tvShow.setOnClickListener(listener);

        // Both images and the get-ticket text run the same notice action.
        View.OnClickListener onImageClick = view -> onNoticeClick(info, context, dialog, view);
        ivOpenBoxSmall.setOnClickListener(onImageClick);
        ivOpenBoxBig.setOnClickListener(onImageClick);
        tvGetTicket.setOnClickListener(onImageClick);

        // Registered from inside the binder. With isAutoClose true, closing the notice posts (1,
        // 3).
        dialog.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override
            public void onDismiss(@NonNull Layer layer) {
                if (isAutoClose) {
                    EventBusHelper.getInstance().post(new HomeEvent(1, 3));
                }
            }

            @Override
            public void onShow(@NonNull Layer layer) {

            }
        });
    }

    /**
     * 弹窗点击事件
     * @param info 系统公告数据
     * @param context 上下文
     * @param layer 弹窗
     * @param view 按钮
     */
    private void onNoticeClick(SystemNoticeInfo info, Context context, Layer layer, View view)
    {
        // The reward request is sent whatever the jump page is, and its response is ignored.
        if (info.isCanDraw()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(info.getNoticeId()));
            App.getInstance().getNetwork().getApi().receiveNoticeReward(map)
                    .compose(ResponseTransformer.responseTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<String>() {
                        @Override
                        public void onSuccess(String response) {
                        }
                    });
        }

        // Jump pages "1" to "3" navigate only when getIsOnSale is 1 and getCanOpen is false;
        // otherwise dismiss(false) is not called. Page "4" opens the web link. Other values only send
        // the reward request when isCanDraw is true.
        if ("1".equals(info.getJumpPage()) || "2".equals(info.getJumpPage()) || "3".equals(info.getJumpPage())) {
            // For jump pages "1" to "3" the box is fetched first, and navigation and closing
            // happen in the success callback.
            App.getInstance().getNetwork().getApi().getTargetBox(info.getBoxId())
                    .compose(ResponseTransformer.responseTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<CaseEntity>() {
                        @Override
                        public void onSuccess(CaseEntity response) {
                            // Example: getIsOnSale 1 with getCanOpen false navigates and closes.
                            // getIsOnSale 0, or getCanOpen true, leaves the dialog open with no
                            // message.
                            if (response.getIsOnSale() == 1 && !response.getCanOpen()) {
                                AppNavigator.openBoxById(context, info.getBoxId());
                                layer.dismiss(false);
                            }
                        }
                    });
        } else if ("4".equals(info.getJumpPage())) {
            // Page "4" opens the web link with the notice title and closes the dialog at once.
            AppNavigator.openWebPage(context, info.getTitle(), info.getWebLink());
            layer.dismiss(false);
        } else if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(info.getJumpPage())) {
            // The context is cast to Activity, so this branch needs an Activity context. The box
            // id is passed as a string, along with the arguments "3", true and "".
            AppNavigator.openNewPlayerBox((Activity) context, String.valueOf(info.getBoxId()), "3", true, "");
            layer.dismiss(false);
        }
    }

    /**
     * 关闭弹窗
     * @param layer 弹窗
     * @param view 按钮
     */
    private static void dismissNoticeDialog(Layer layer, View view) {
        layer.dismiss(false);
    }

    /**
     * 领取优惠券
     */
    public final void requestDiscountCards(Context context, List<Integer> ids, ImageView claimBtn, DiscountAdapter adapter) {
        // One request for all ids. DiscountLoadCallback receives this manager, the context, the
        // button and the adapter.
        App.getInstance().getNetwork().getApi().claimDiscountCards(ids)
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .subscribe(new DiscountLoadCallback(this, context, claimBtn, adapter));
    }

    private static void dismissDiscountDialog(Layer layer, View view) {
        layer.dismiss(false);
    }

    /**
     * 显示拼团弹窗
     * @param context     上下文
     * @param awardList                拼团奖励列表（spinner数据源）
     * @param mhGroupActivityVo                    拼团活动VO
     * @param startImmediately                    是否立即开团
     */
    public void showGroupBuyDialog(Context context, ArrayList<GroupAwardListEntity> awardList, MhGroupActivityVo mhGroupActivityVo, boolean startImmediately) {
        // Taps inside the AssetReader.isThrottled(1000) window are ignored.
        if (AssetReader.isThrottled(1000)) {
            return;
        }
        // Not stored in a field. isExistPopShow never sees it, and it does not wait for other
        // dialogs, because show() is called here directly instead of through showDialogDeferred.
        AnyLayer
                .dialog(context)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_group_buy)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData(layer -> bindGroupBuyDialog(awardList, context, mhGroupActivityVo, startImmediately, layer))
                .show();
    }

    /**
     * 绑定拼团弹窗
     * @param awardList                拼团奖励列表（spinner数据源）
     * @param context 上下文
     * @param mhGroupActivityVo                    拼团活动VO
     * @param startImmediately 是否立即开团
     * @param dialog 拼团弹窗
     */
    private void bindGroupBuyDialog(ArrayList<GroupAwardListEntity> awardList, Context context, MhGroupActivityVo mhGroupActivityVo, boolean startImmediately, Layer dialog) {
        // The spinner, range text, close and rush views come from dialog_group_buy and are used
        // without null checks.
        Spinner spinner = dialog.getView(R.id.spinner);
        TextView tvNumberRange = dialog.getView(R.id.tv_num);
        TextView tvClose = dialog.getView(R.id.tv_close);
        TextView tvRush = dialog.getView(R.id.tv_rush);
        GroupAwardListEntity firstGroupAward = new GroupAwardListEntity();
        firstGroupAward.setAwardContent("暂无奖品");
        firstGroupAward.setUserCount("请选择拼团人数");
        // A placeholder entry is inserted at index 0 of the caller's list, which shifts the real
        // awards by one. The list passed in is itself changed.
        awardList.add(0, firstGroupAward);
        // The drop-down is shifted 49 dp down, converted with AutoSizeUtils, and shifted left by
        // the spinner's left padding.
        spinner.setDropDownVerticalOffset(AutoSizeUtils.dp2px(context, 49.0F));
        spinner.setDropDownHorizontalOffset(-spinner.getPaddingLeft());
        spinner.setAdapter(new AwardSpinnerAdapter(spinner, awardList));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The range text follows the selection, and the placeholder at index 0 shows its
                // own award text.
                GroupAwardListEntity currentAward = awardList.get(position);
                tvNumberRange.setText(currentAward.getAwardContent());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvClose.setOnClickListener(v -> dismissGroupDialog(dialog, v));
        // The rush button reads the spinner's selection at the moment it is tapped.
        tvRush.setOnClickListener(v -> submitGroupRush(spinner, awardList, mhGroupActivityVo, startImmediately, context, dialog, v));
    }

    /**
     * 提交拼团
     * @param spinner 拼团人数
     * @param awardList 拼团奖励列表
     * @param mhGroupActivityVo 拼团活动VO
     * @param startImmediately 是否立即开团
     * @param context 上下文
     * @param dialog 拼团弹窗
     * @param v 点击按钮
     */
    private static void submitGroupRush(Spinner spinner, ArrayList<GroupAwardListEntity> awardList, MhGroupActivityVo mhGroupActivityVo, boolean startImmediately, Context context, Layer dialog, View v) {
        int selectedPosition = spinner.getSelectedItemPosition();
        // Position 0 is the inserted placeholder, so no real award has been chosen yet.
        if (selectedPosition == 0) {
            ActivityStack.getInstance().showToast("请选择拼团人数");
            return;
        }
        GroupAwardListEntity groupAward = awardList.get(selectedPosition);
        RushEntity newRushEntity = new RushEntity();
        newRushEntity.setGroupActivityId(mhGroupActivityVo.getId());
        newRushEntity.setIsLeader("1");
        newRushEntity.setRoomId("");
        // startImmediately maps to type "1", otherwise "2". The entity is marked as leader and
        // given an empty room id.
        newRushEntity.setType(startImmediately ? "1" : "2");
        newRushEntity.setBoxName(mhGroupActivityVo.getGroupBoxName());
        newRushEntity.setSeckillPrice(mhGroupActivityVo.getGroupBoxPrice());
        newRushEntity.setBoxIcon(mhGroupActivityVo.getIcon());
        // The group box id is a string parsed to int, so a non-numeric value throws here.
        newRushEntity.setBoxId(Integer.parseInt(mhGroupActivityVo.getGroupBoxId()));
        newRushEntity.setActivityAwardId(groupAward.getId());
        // The context is cast to Activity, so the dialog must be shown from an Activity context.
        // The dialog closes after navigation starts.
        AppNavigator.startGroupRush((Activity) context, newRushEntity);
        dialog.dismiss(false);
    }

    /**
     * 关闭拼团弹窗
     * @param layer 拼团弹窗
     * @param view 关闭按钮
     */
    private static void dismissGroupDialog(Layer layer, View view) {
        layer.dismiss(false);
    }

}
