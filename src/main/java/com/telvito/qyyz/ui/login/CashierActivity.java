/*
 * Runs a checkout screen. initEvents reads the order extras for the chosen launchMode and lays out
 * the amount, and onReload asks the presenter for payment methods. The pay button asks the
 * presenter to create or pay an order. The presenter answers through alipayResult, which runs the
 * Alipay SDK off the main thread, or through wechatPayResult or cmbPayResult, which load a pay
 * page in the WebView or open a WeChat mini program. payBusiness, payStarted and pendingRefresh
 * carry state across the trip to another app, so that onResume can query or refresh the order.
 * canExit blocks Back while a payment is in flight, and a paid box order goes through
 * loadBoxDetail, onBoxPayOk and setFirstLevel before openResultAndFinish.
 */
package com.telvito.qyyz.ui.login;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.SuccessObserver;

import app.dialog.ActivityStack;
import app.dialog.AssetReader;
import app.dialog.ImageLoader;
import app.dialog.TextFormatter;
import eventbus.EventBusHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import log.LogUtils;
import app.presenter.CashierPresenter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.storage.AppPrefs;
import app.storage.UserSession;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.CashierContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.VerificationEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.GroupBusMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.adapter.CashierAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.utils.DialogUtils;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

/**
 * Description: 使用支付宝APP页面收款，微信中跳转到微信小程序收银
 */
public class CashierActivity extends BaseActivity<CashierPresenter> implements CashierContract.View {

    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.tv_method)
    public TextView tvMethod;
    @BindView(R.id.tv_postage)
    public TextView tvPostage;
    @BindView(R.id.rv_cashier)
    public RecyclerView rvCashier;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.layout_second)
    public View layoutSecond;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.tv_cashier)
    public TextView tvCashier;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_sub)
    public TextView tvSub;
    @BindView(R.id.tv_half)
    public TextView tvHalf;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.market_list)
    public RecyclerView marketList;
    @BindView(R.id.ruler1)
    public WebView ruler1;
    @BindView(R.id.openRuler)
    public TextView openRuler;
    @BindView(R.id.market)
    public View market;

    /**
     * Builds a VIEW intent for the alipays scheme and asks the package manager to resolve it. A
     * null ComponentName means no installed activity handles it. cmbPayResult checks this before
     * loading a page for methods 5 or 7.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Created in initEvents, so the item click listener and loadPaymentMethod depend on initEvents
     * having run first.
     */
    private CashierAdapter cashierAdapter;

    /**
     * Read from the "launchMode" extra. 0 or a missing extra finishes the screen. Values 1 to 6
     * choose which extras are read and checked, how the amount block is laid out, and which
     * presenter call the pay button makes.
     */
    private int launchMode;
    private int orderCount;
    private boolean multipleOpen;
    private int boxId;
    /**
     * Kept as a string. refreshAmountText splits it for display. In modes 2 and 4 with
     * orderPayment 4 it is passed to the adapter as freight instead.
     */
    private String orderAmount;
    /**
     * Chooses branches by the values 1, 3 and 4. A missing extra defaults to 3 in modes 1 and 5
     * and to 0 in modes 2, 3 and 4, where 0 fails the check. Mode 6 sets it to 3 directly.
     */
    private int orderPayment;
    private int orderAddress;
    private long orderSku;
    private int segmentId;
    private int activityId;
    private RushEntity rushEntity;

    /**
     * Holds the dictLabel of the chosen PaymentEntity, or 0 while nothing is chosen. It is sent to
     * the presenter on every pay call. onResume reads this field, not the parameter of
     * cmbPayResult, to pick the order number for the query.
     */
    private int payMethod;
    /**
     * From the "IS_NEW" extra. When true, onBoxPayOk posts a DailyActivityEvent. It is also passed
     * on to the pay result page.
     */
    private boolean isNewOrder;
    /**
     * Gates both calls to trackPaymentAmount.
     */
    private boolean canTrack = true;
    /**
     * From the "SHOW_001" extra and passed only to openOrderByTime.
     */
    private boolean show001 = false;

    /**
     * Passed unchanged to every queryForPay call.
     */
    private boolean queryFlag = true;
    /**
     * Set in onSubscribe of the Alipay chain in alipayResult.
     */
    private Disposable disposable;
    /**
     * Time of the last accepted pay tap in milliseconds, used for the 3000 ms debounce in
     * onViewClicked.
     */
    private long lastClickTime = 0;
    /**
     * Set by wechatPayResult and cmbPayResult but not by alipayResult. onResume does nothing while
     * it is null, and loadQueryResult reads its order type and id.
     */
    private BusinessEntity payBusiness;
    /**
     * Means "query the payment status on the next onResume". cmbPayResult, onMiniProgramBack and
     * loadQueryResult set it. onResume clears it before querying, so each setting gives one query.
     * A pay tap resets it.
     */
    private boolean payStarted;
    private boolean pendingRefresh;
    /**
     * Comes from the extras in modes 3, 4 and 6, or from saveOrderId after the presenter creates
     * an order. Once it is non-zero, a second pay tap pays that order instead of creating a new
     * one.
     */
    private int orderId;

    private boolean canExit = true;

    /**
     * 判断是否为需要交给支付宝打开的链接
     */
    public boolean isAlipayUrl(String url) {
        // The match ignores case, as Alipay links use "startApp". A null url throws here.
        if (url.toLowerCase().contains("platformapi/startapp")) {
            return true;
        } else if (url.contains("web-other")) {
            return false;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    public void initInjector() {
        // Fills this activity's injected members from the activity component. The mPresenter calls
        // made elsewhere rely on it.
        mActivityComponent.inject(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initEvents() {
        tvAction.setText(R.string.title_cashier);

        Intent intent = getIntent();
        // A missing launchMode gives 0, and the first branch below then finishes the activity.
        launchMode = intent.getIntExtra("launchMode", 0);
        isNewOrder = intent.getBooleanExtra("IS_NEW", false);
        show001 = intent.getBooleanExtra("SHOW_001", false);
        // 检查参数
        canExit = true;
        // Each mode checks its own required extras and finishes with a return before any adapter
        // is built, so later code never sees a zero id for that mode. Mode 6 performs no such
        // check.
        if (launchMode == 0) {
            finish();
            return;
        } else if (launchMode == 1) {
            orderCount = intent.getIntExtra("orderCount", 0);
            boxId = intent.getIntExtra("boxId", 0);
            multipleOpen = intent.getBooleanExtra("multipleOpen", false);
            orderPayment = intent.getIntExtra("orderPayment", 3);
            orderAmount = intent.getStringExtra("orderAmount");
            // 展示
            ConfigEntity configEntity = (ConfigEntity) intent.getSerializableExtra("MARKETST");
            // When the preference is off, the market view keeps the visibility the layout gives
            // it. When the preference is on, the view is shown only if an agreement text exists.
            if (AppPrefs.isMarketEnabled()) {
                if (configEntity != null && !TextUtils.isEmpty(configEntity.getBuyerAgreement())) {
                    market.setVisibility(View.VISIBLE);
                    String read = AssetReader.read(mActivity, "web1.html");
                    // The asset "web1.html" is a template. Its "contentsss" placeholder is
                    // replaced with the agreement HTML, and the result is loaded with no base URL.
                    String body = read.replace("contentsss", configEntity.getBuyerAgreement());
                    ruler1.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
                    openRuler.setOnClickListener(view -> AppNavigator.openMarketRule(mActivity, 0));

                    // The span count equals the number of levels, so every level sits in one row.
                    // levelList must be non-null here, and non-empty, because the span count must
                    // be at least 1.
                    marketList.setLayoutManager(new GridLayoutManager(this, configEntity.getLevelList().size()));
                    BaseQuickAdapter<GiftEntity, BaseViewHolder> adapter = new TypeAdapter(R.layout.item_market);
                    marketList.setAdapter(adapter);
                    adapter.setNewInstance(configEntity.getLevelList());
                } else {
                    market.setVisibility(View.GONE);
                }
            }
            // This check runs after the market block, so the agreement view may already be filled
            // when the activity finishes.
            if (boxId == 0 || orderCount == 0 || TextUtils.isEmpty(orderAmount)) {
                finish();
                return;
            }
        } else if (launchMode == 2) {
            orderAddress = intent.getIntExtra("orderAddress", 0);
            orderCount = intent.getIntExtra("orderCount", 0);
            orderSku = intent.getLongExtra("orderSku", 0);
            orderPayment = intent.getIntExtra("orderPayment", 0);
            orderAmount = intent.getStringExtra("orderAmount");
            // Mode 2 requires address, count, sku and payment type, but not an amount.
            if (orderAddress == 0 || orderCount == 0 || orderSku == 0 || orderPayment == 0) {
                finish();
                return;
            }
        } else if (launchMode == 3 || launchMode == 4) {
            // Modes 3 and 4 read the same extras and need an existing order id.
            orderId = intent.getIntExtra("orderId", 0);
            orderAmount = intent.getStringExtra("orderAmount");
            orderPayment = intent.getIntExtra("orderPayment", 0);
            if (orderId == 0 || orderPayment == 0 || TextUtils.isEmpty(orderAmount)) {
                finish();
                return;
            }
        } else if (launchMode == 5) {
            orderAmount = intent.getStringExtra("orderAmount");
            boxId = intent.getIntExtra("boxId", 0);
            orderPayment = intent.getIntExtra("orderPayment", 3);
            activityId = intent.getIntExtra("activityId", 0);
            segmentId = intent.getIntExtra("segmentId", 0);
            if (boxId == 0 || activityId == 0 || segmentId == 0 || TextUtils.isEmpty(orderAmount)) {
                finish();
                return;
            }
        } else if (launchMode == 6) {
            // Mode 6 reads its order and group data without checks. rushEntity is dereferenced
            // later only when the pay tap has no orderId.
            orderAmount = intent.getStringExtra("orderAmount");
            orderId = intent.getIntExtra("orderId", 0);
            rushEntity = (RushEntity) intent.getSerializableExtra("DATA_S");
            orderPayment = 3;
        }

        rvCashier.setLayoutManager(new LinearLayoutManager(this));
        cashierAdapter = new CashierAdapter(R.layout.item_cashier);
        cashierAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // While the pay button is disabled (a request is in flight), taps on the list are
                // ignored, so payMethod cannot change in the middle of a payment.
                if (btnPay == null) {
                    return;
                }
                if (!btnPay.isEnabled()) return;
                PaymentEntity bean = cashierAdapter.getItem(position);
                // Sets only the field. The adapter tracks which row is highlighted.
                payMethod = bean.getDictLabel();
                cashierAdapter.setSelectedPosition(position);
            }
        });
        rvCashier.setAdapter(cashierAdapter);

        // 根据业务调整界面显示
        tvMethod.setVisibility(View.GONE);
        // Every mode starts from these defaults: postage hidden, second layout hidden and
        // payMethod 0. The branches below then turn views back on.
        tvPostage.setVisibility(View.GONE);
        payMethod = 0;
        layoutSecond.setVisibility(View.GONE);
        // Modes 1, 3, 5 and 6 share the same layout: split amount, method label, and a payment
        // list load.
        if (launchMode == 1 || launchMode == 3) {
            tvCashier.setText(R.string.text_tobe_paid);
            tvUnit.setVisibility(View.VISIBLE);
            tvHalf.setVisibility(View.VISIBLE);
            tvSub.setVisibility(View.GONE);
            tvMethod.setVisibility(View.VISIBLE);
            tvPostage.setVisibility(View.GONE);
            refreshAmountText();
            onReload();
        } else if (launchMode == 2 || launchMode == 4) {
            // In modes 2 and 4 the layout depends on orderPayment. 3 shows the plain amount, 1
            // shows the postage label, and 4 shows a coin total. Any other value keeps the
            // defaults and never calls onReload, so no payment list loads.
            if (orderPayment == 3 || orderPayment == 1) {
                if (orderPayment == 3) {
                    tvCashier.setText(R.string.text_tobe_paid);
                    tvUnit.setVisibility(View.VISIBLE);
                    tvHalf.setVisibility(View.VISIBLE);
                    tvSub.setVisibility(View.GONE);
                    tvMethod.setVisibility(View.VISIBLE);
                    tvPostage.setVisibility(View.GONE);
                } else {
                    tvCashier.setText(R.string.text_tobe_paid_postage);
                    tvUnit.setVisibility(View.VISIBLE);
                    tvHalf.setVisibility(View.VISIBLE);
                    tvSub.setVisibility(View.GONE);
                    tvMethod.setVisibility(View.GONE);
                    tvPostage.setVisibility(View.VISIBLE);
                }
                refreshAmountText();
                onReload();
            } else if (orderPayment == 4) {
                // With orderPayment 4, tvTotal shows the "orderCoin" extra instead of the split
                // amount.
                String orderCoin = intent.getStringExtra("orderCoin");
                if (!TextUtils.isEmpty(orderAmount)) {
                    tvCashier.setText(R.string.text_tobe_paid);
                    tvUnit.setVisibility(View.GONE);
                    tvHalf.setVisibility(View.GONE);
                    tvSub.setVisibility(View.VISIBLE);
                    tvMethod.setVisibility(View.VISIBLE);
                    tvPostage.setVisibility(View.VISIBLE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    tvTotal.setText(orderCoin);
                    // The amount is handed to the adapter as freight, and methods load only in
                    // this branch. When the amount is empty, the else branch shows the coin total
                    // without calling onReload.
                    cashierAdapter.setFreight(orderAmount);
                    onReload();
                } else {
                    tvCashier.setText(R.string.text_tobe_paid);
                    tvUnit.setVisibility(View.GONE);
                    tvHalf.setVisibility(View.GONE);
                    tvSub.setVisibility(View.VISIBLE);
                    tvMethod.setVisibility(View.VISIBLE);
                    tvPostage.setVisibility(View.GONE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    tvTotal.setText(orderCoin);
                }
            }

        } else if (launchMode == 5) {
            tvCashier.setText(R.string.text_tobe_paid);
            tvUnit.setVisibility(View.VISIBLE);
            tvHalf.setVisibility(View.VISIBLE);
            tvSub.setVisibility(View.GONE);
            tvMethod.setVisibility(View.VISIBLE);
            tvPostage.setVisibility(View.GONE);
            refreshAmountText();
            onReload();
        } else if (launchMode == 6) {
            tvCashier.setText(R.string.text_tobe_paid);
            tvUnit.setVisibility(View.VISIBLE);
            tvHalf.setVisibility(View.VISIBLE);
            tvSub.setVisibility(View.GONE);
            tvMethod.setVisibility(View.VISIBLE);
            tvPostage.setVisibility(View.GONE);
            refreshAmountText();
            onReload();
        }
        // The answer comes back through switchReYunOpen.
        mPresenter.getSwitchReYunOpen();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only Back is unblocked. The new intent's extras are not read, and the extras from the
        // first launch stay in force.
        canExit = true;
    }

    @Override
    public void onReload() {
        // The presenter answers through loadPaymentMethod.
        mPresenter.getPaymentMethod();
    }

    @Override
    public void loadPaymentMethod(List<PaymentEntity> list) {
        // A null or empty list shows a toast and keeps whatever list the adapter already holds.
        if (CollectionUtils.isEmpty(list)) {
            toast("获取支付方式失败，请联系客服");
            return;
        }

        cashierAdapter.setNewInstance(list);
        // The adapter selects the list's default entry; -1 means none is marked. When one is
        // selected, payMethod is taken from that item.
        int selectedPosition = cashierAdapter.getSelectedPosition();
        if (selectedPosition != -1) {
            PaymentEntity bean = cashierAdapter.getItem(selectedPosition);
            payMethod = bean.getDictLabel();
        }
    }

    /**
     * Puts the integer part of orderAmount into tvTotal and the decimal part, as TextFormatter
     * extracts it, into tvHalf. An empty amount leaves both views unchanged.
     */
    private void refreshAmountText() {
        if (!TextUtils.isEmpty(orderAmount)) {
            String integerPart = TextFormatter.getIntegerPart(orderAmount);
            String decimalPart = TextFormatter.getDecimalPart(orderAmount);
            tvTotal.setText(integerPart);
            tvHalf.setText(decimalPart);
        }
    }

    /**
     * 跟踪支付，金额较大时拆分为多笔上报
     */
    private void trackPaymentAmount(String orderId, String paySource, float amount) {
        // Reports by amount band. Below 59 nothing is sent. From 59 to below 301, one event
        // carries the full amount. From 301 to below 600, two halves are sent, under the ids
        // orderId and "pay"+orderId. From 600 up, three thirds are sent, under orderId,
        // "pay0"+orderId and "pay1"+orderId. For example, 450 gives two events of 225, and 900
        // gives three events of 300.
        LogUtils.log("----pushTracking--------- " + amount);
        if (amount < 59) {
            return;
        }
        LogUtils.log("----pushTracking----s----- " + amount);
        if (amount < 301) {
            Tracking.setPayment(String.valueOf(orderId), paySource, "CNY", amount);
            return;
        }
        LogUtils.log("----pushTracking----ss----- " + amount);
        if (amount < 600) {
            Tracking.setPayment(String.valueOf(orderId), paySource, "CNY", amount / 2);
            Tracking.setPayment("pay" + orderId, paySource, "CNY", amount / 2);
        } else {
            LogUtils.log("----pushTracking----sss----- " + amount);
            Tracking.setPayment(String.valueOf(orderId), paySource, "CNY", amount / 3);
            Tracking.setPayment("pay0" + orderId, paySource, "CNY", amount / 3);
            Tracking.setPayment("pay1" + orderId, paySource, "CNY", amount / 3);
        }
    }

    /**
     * 开盒支付成功后的处理
     */
    private void onBoxPayOk(int id, boolean isMultiOpen, String count, String boxId) {
        LogUtils.log("----pushTracking----sss----boxPayOk- ");
        // The DailyActivityEvent goes out only for orders flagged as new, before any dialog is
        // shown.
        if (isNewOrder) {
            EventBusHelper.getInstance().post(new DailyActivityEvent());
        }

        // The presenter returns the same arguments, echoed through setFirstLevel.
        mPresenter.getFirstLevel(id, isMultiOpen, count, boxId);
    }

    @Override
    public void setFirstLevel(FreeExtractEntity entity, int id, boolean isMultiOpen, String count, String boxId) {
        // 根据返回结果先弹窗提示，再进入开盒页面
        if (entity == null) {
            // No entity means no dialog; the screen goes straight to the result page.
            openResultAndFinish(id, isMultiOpen, count, boxId);
        } else {
            // When full return applies, a dialog that can't be dismissed by touch or Back shows
            // first. Only its delete view closes it. If canOpen is also true, a second tip dialog
            // follows, and the result page opens only after that one is acknowledged.
            if (entity.getIsCanFullReturn()) {
                AnyLayer.dialog(this)
                        .contentView(R.layout.layout_dialog_freememberback)
                        .backgroundDimDefault()
                        .cancelableOnTouchOutside(false)
                        .cancelableOnClickKeyBack(false)
                        .gravity(Gravity.CENTER)
                        .bindData(dialog -> {
                            ImageView imageView = dialog.getView(R.id.iv_image);
                            ImageLoader.load(this, imageView, entity.getImage());
                            View deleteView = dialog.getView(R.id.layout_delete);
                            deleteView.setOnClickListener(v -> {
                                dialog.dismiss();
                                if (entity.getCanOpen()) {
                                    DialogUtils dialogUtils = new DialogUtils();
                                    dialogUtils.showTipDialog(this, "恭喜",
                                            entity.getMsg(),
                                            "知道了",
                                            dialog1 -> {
                                                openResultAndFinish(id, isMultiOpen, count, boxId);
                                                return null;
                                            });
                                } else {
                                    openResultAndFinish(id, isMultiOpen, count, boxId);
                                }
                            });
                        })
                        .show();
            } else if (entity.getCanOpen()) {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showTipDialog(this, "恭喜",
                        entity.getMsg(),
                        "知道了",
                        integer -> {
                            openResultAndFinish(id, isMultiOpen, count, boxId);
                            return null;
                        });
            } else {
                openResultAndFinish(id, isMultiOpen, count, boxId);
            }
        }
    }

    private void openResultAndFinish(int id, boolean isMultiOpen, String count, String boxId) {
        // Mode 6 sends a GroupBusMessage before leaving, so group screens can react.
        if (6 == launchMode) EventBusHelper.getInstance().send(new GroupBusMessage());
        // 开盒页
        AppNavigator.openPayResult(this, isMultiOpen, count, id, boxId, 6 == launchMode, isNewOrder);
        // 结束
        finish();
    }

    /**
     * orderType 1 asks for order details, which arrive in loadOrderDetail. Every other value asks
     * for box details, which arrive in loadBoxDetail.
     */
    private void refreshOrderOrBox(int orderType, int id) {
        // 刷新订单/盒子
        if (orderType == 1) {
            mPresenter.getOrderDetail(id);
        } else {
            mPresenter.getBoxDetail(id);
        }
        // EvenBusMessage(4) is sent on every refresh, before the details arrive.
        EventBusHelper.getInstance().send(new EvenBusMessage(4));
    }

    @Override
    public boolean supportEventBus() {
        return true;
    }

    /** Back from the CMB mini program (WXEntryActivity): the next onResume asks whether it was paid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniProgramBack(ZSPayEntity entity) {
        payStarted = true;
    }

    @Override
    public void payFailed() {
        // Only the button is restored here; canExit keeps its value.
        btnPay.setEnabled(true);
    }

    @Override
    public void payResult(PayEntity entity) {
        // Only order types "4" and "1" are handled, and other types leave the screen as it is.
        // Statuses "1" and "2" go either to a postage payment or to the order list. Any other
        // status opens a result page.
        String orderType = entity.getOrderType();
        String orderStatus = entity.getOrderStatus();
        if (String.valueOf(4).equals(orderType)) {
            if ("1".equals(orderStatus) || "2".equals(orderStatus)) {
                if (entity.isNeedKdPrice()) {
                    // When postage is still owed, the same payMethod and orderId are sent to pay
                    // it with type 4.
                    mPresenter.payForFBPostage(payMethod, orderId, 4);
                } else {
                    canExit = true;
                    AppNavigator.openOrderList(this, 1);
                    finish();
                }
            } else {
                // 打开订单详情
                AppNavigator.openPayResult(this, 1, entity.getId(), 6 == launchMode, isNewOrder);
                finish();
            }
        } else if (String.valueOf(1).equals(orderType)) {
            if ("1".equals(orderStatus) || "2".equals(orderStatus)) {
                if (entity.isNeedKdPrice()) {
                    // Stores the order time in this activity's intent before the postage payment
                    // starts, so later screens can read it from there.
                    getIntent().putExtra("orderTime", entity.getOrderTime());
                    mPresenter.payForFBPostage(payMethod, orderId, 1);
                } else {
                    canExit = true;
                    AppNavigator.openOrderList(this, 1);
                    finish();
                }
            } else {
                // 打开时间页面
                AppNavigator.openOrderByTime(this, entity.getOrderTime(), show001);
                finish();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.clickTarget:
                finish();
                break;
            case R.id.btnPay:
                // Taps closer than 3000 ms to the last accepted tap are ignored. For example,
                // after a tap at 10000 ms, a tap at 12500 ms is dropped and one at 13000 ms is
                // accepted. lastClickTime moves only when a tap is accepted.
                long currentTimeMillis = new Date().getTime();
                if ((currentTimeMillis - lastClickTime) < 3000) {
                    return;
                }
                // Back is blocked from here until a result path sets canExit to true again. Those
                // paths are the alipay result, a query error, onNewIntent, some payResult
                // branches, the not-installed returns of cmbPayResult and the no-method returns
                // of modes 5 and 6.
                canExit = false;
                lastClickTime = new Date().getTime();
                // Cleared so that an onResume before the new payment launches does not query a
                // stale order.
                payStarted = false;
                // 请求支付
                if (btnPay == null) {
                    return;
                }
                // Stays disabled until a result path turns it back on, such as payFailed,
                // wechatPayResult, a failing Alipay status or a missing method in modes 5 and 6.
                btnPay.setEnabled(false);
                switch (launchMode) {
                    case 1:
                        // 判断盒子支付方式
                        if (orderPayment == 3) {
                            if (orderId != 0) {
                                mPresenter.nextPay(payMethod, orderId);
                            } else {
                                // A missing "couponId" extra gives -1, which becomes null.
                                // multipleOpen is sent as "1" or "0".
                                int couponId = getIntent().getIntExtra("couponId", -1);
                                Integer couponIdInt = couponId == -1 ? null : couponId;
                                mPresenter.getCreateBoxOrder(payMethod, boxId, orderCount, couponIdInt, multipleOpen ? "1" : "0");
                            }
                        } else {
                            finish();
                        }
                        break;
                    case 2:
                        // For new orders, payment types 4 and 1 go through pay, which takes no
                        // payMethod. Type 3 goes through createpay with the chosen method.
                        String orderRemark = getIntent().getStringExtra("orderRemark");
                        if (orderPayment == 4) {
                            if (orderId != 0) {
                                mPresenter.payForFBPostage(payMethod, orderId, 4);
                            } else {
                                mPresenter.pay(orderAddress, orderCount, orderSku, 4, orderRemark);
                            }
                        } else if (orderPayment == 3) {
                            if (orderId != 0) {
                                mPresenter.payOddOrder(payMethod, orderId, 3);
                            } else {
                                mPresenter.createpay(payMethod, orderAddress, orderCount, orderSku, 3, orderRemark);
                            }
                        } else if (orderPayment == 1) {
                            if (orderId != 0) {
                                mPresenter.payForFBPostage(payMethod, orderId, 1);
                            } else {
                                mPresenter.pay(orderAddress, orderCount, orderSku, 1, orderRemark);
                            }
                        }
                        break;
                    case 3:
                        // A tap with no orderId does nothing in this mode, and the button stays
                        // disabled.
                        if (orderId != 0) {
                            mPresenter.nextPay(payMethod, orderId);
                            // reportOnce lets EvenBusMessage(4) go out only on the first pay tap
                            // that reaches this point during this activity's life. Later taps in
                            // modes 3 and 4 skip it.
                            if (reportOnce) {
                                EventBusHelper.getInstance().send(new EvenBusMessage(4));
                            }
                            reportOnce = false;
                        }
                        break;
                    case 4:
                        // An existing order is paid by the call that matches its orderPayment. An
                        // orderPayment of 0, or any other value, makes no call.
                        if (orderId != 0) {
                            // 已创建的订单
                            if (orderPayment == 4) {
                                mPresenter.payForFBPostage(payMethod, orderId, 4);
                            } else if (orderPayment == 3) {
                                mPresenter.payOddOrder(payMethod, orderId, 3);
                            } else if (orderPayment == 1) {
                                mPresenter.payForFBPostage(payMethod, orderId, 1);
                            }
                            if (reportOnce) {
                                EventBusHelper.getInstance().send(new EvenBusMessage(4));
                            }
                            reportOnce = false;
                        }
                        break;
                    case 5:
                        if (orderPayment == 3) {
                            if (orderId != 0) {
                                // Modes 5 and 6 refuse to pay with no method selected, and give
                                // back the pay button and Back so that one can be picked. payMethod
                                // is 0 until a list item is picked or the adapter reports a
                                // selection.
                                if (payMethod == 0) {
                                    toast(getString(R.string.error_paymethod));
                                    btnPay.setEnabled(true);
                                    canExit = true;
                                    return;
                                }
                                mPresenter.payOddSecBoxOrder(orderId, payMethod);
                            } else {
                                if (payMethod == 0) {
                                    toast(getString(R.string.error_paymethod));
                                    btnPay.setEnabled(true);
                                    canExit = true;
                                    return;
                                }
                                mPresenter.createSecBoxOrder(boxId, activityId, segmentId, payMethod);
                            }
                        } else {
                            finish();
                        }
                        break;
                    case 6:
                        if (orderPayment == 3) {
                            if (orderId != 0) {
                                if (payMethod == 0) {
                                    toast(getString(R.string.error_paymethod));
                                    btnPay.setEnabled(true);
                                    canExit = true;
                                    return;
                                }
                                mPresenter.payOddSecBoxOrder(orderId, payMethod);
                            } else {
                                if (payMethod == 0) {
                                    toast(getString(R.string.error_paymethod));
                                    btnPay.setEnabled(true);
                                    canExit = true;
                                    return;
                                }
                                // A new group order is built entirely from the RushEntity fields
                                // passed in the extras.
                                mPresenter.createGroupBoxOrder(rushEntity.getGroupActivityId(), rushEntity.getIsLeader(), rushEntity.getRoomId(), rushEntity.getType(), payMethod, rushEntity.getActivityAwardId());
                            }
                        } else {
                            finish();
                        }
                        break;

                }

                break;
        }
    }

    /**
     * Shared by modes 3 and 4. It starts true and is set false after the first qualifying tap.
     */
    private boolean reportOnce = true;

    @Override
    public void saveOrderId(int id) {
        orderId = id;
    }

    @Override
    public void wechatPayResult(BusinessEntity businessEntity) {
        // 跳转到微信支付界面
        this.payBusiness = businessEntity;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // pendingRefresh is set before startActivity, so it is already true even if
                    // the launch throws and the install toast shows instead.
                    if (url.startsWith("weixin://")) {
                        pendingRefresh = true;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.equals("http://pre-admin.mall.example/Android/") ||
                            url.equals("http://admin.mall.example/Android/")) {
                        // 空的url，不做任何操作
                        return true;
                    }
                } catch (Exception e) {
                    // 调用外部程序失败
                    // 说明未安装微信，提示安装微信
                    toast("请先安装微信");
                    return true;
                }
                // Any other URL is left to WebViewClient's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "http://mall.example/");
        // The pay URL is loaded with a fixed Referer header.
        webView.loadUrl(businessEntity.getPayLicense(), extraHeaders);
        //recover button
        btnPay.setEnabled(true);
    }

    @Override
    public void alipayResult(BusinessEntity businessEntity) {
        // 跳转支付宝支付
        String payReqStr = businessEntity.getPayLicense();
        // An empty pay string returns without changing the button or canExit.
        if (TextUtils.isEmpty(payReqStr)) {
            return;
        }
        // Copied into a final local so the observer below can read it.
        final int orderType = businessEntity.getOrderType();

        // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler, with true
        // asking the SDK to show its loading UI. The result is then handled on the main thread.
        Observable.just(payReqStr)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) throws Throwable {
                        PayTask alipay = new PayTask(mActivity);
                        return alipay.payV2(s, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Map<String, String>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(Map<String, String> payResponse) {
                        LogUtils.log(" ---------- pushTracking :onSuccess" + orderType);
                        String result = payResponse.get("resultStatus");
                        // Success needs both resultStatus "9000" and the code "10000" inside the
                        // parsed trade response. A 9000 result without that code shows no toast
                        // and leaves the button disabled.
                        if ("9000".equals(result)) {
                            VerificationEntity satatusResult = GsonUtils.fromJson(payResponse.get("result"), VerificationEntity.class);
                            if (satatusResult != null) {
                                VerificationEntity.AlipayTradeAppPayResponseDTO alipay_trade_app_pay_response = satatusResult.getAlipay_trade_app_pay_response();
                                if (alipay_trade_app_pay_response != null) {
                                    if ("10000".equals(alipay_trade_app_pay_response.getCode())) {
                                        toast(R.string.pay_success);
                                        EventBusHelper.getInstance().send(new EvenBusMessage(4));
                                        if (orderType == 1) {
                                            if (orderPayment == 1) {
                                                // Order type 1 paid with orderPayment 1 opens the
                                                // time page with the current time formatted by
                                                // TimeUtils. Other order-type-1 payments open the
                                                // result page.
                                                AppNavigator.openOrderByTime(mActivity, TimeUtils.millis2String(new Date().getTime()), show001);
                                            } else {
                                                AppNavigator.openPayResult(mActivity, 1, businessEntity.getOrderId(),
                                                        6 == launchMode, isNewOrder);
                                            }
                                        } else if (orderType == 2 || orderType == 3) {
                                            if (!UserSession.getInstance().isNoticeChecked()) {
                                                UserSession.getInstance().markNoticeChecked();
                                            }
                                            LogUtils.log(" ---------- pushTracking :" + canTrack);

                                            if (canTrack) {
                                                String orderPrice = businessEntity.getOrderPrice();
                                                // Holds the order id as a string, which
                                                // trackPaymentAmount uses as the event id.
                                                String price = String.valueOf(businessEntity.getOrderId());
                                                // orderPrice must be a numeric string, because
                                                // BigDecimal throws on null or bad text. The value
                                                // is rounded half up to two places, so "199.995"
                                                // becomes 200.00 and is sent as 200.0f.
                                                trackPaymentAmount(price, "alipay_android", new BigDecimal(orderPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                            }
                                            onBoxPayOk(businessEntity.getOrderId(), businessEntity.isMultipleOpen(), businessEntity.getCount(), businessEntity.getBoxId());
                                        }
                                    }
                                }
                            }
                        } else if ("8000".equals(result)) {
                            // 支付结果确认中
                            toast(R.string.pay_waiting);
                            // Status 8000 (and 6004 below) means the result is not yet known, so
                            // the order or box details are fetched to decide what to show.
                            refreshOrderOrBox(orderType, businessEntity.getOrderId());
                        } else if ("4000".equals(result)) {
                            // 订单支付失败
                            toast(R.string.pay_fail);
                            if (null == btnPay) {
                                return;
                            }
                            btnPay.setEnabled(true);
                        } else if ("5000".equals(result)) {
                            // 重复请求
                            toast(R.string.pay_fail_repeat);
                            if (null == btnPay) {
                                return;
                            }
                            btnPay.setEnabled(true);
                        } else if ("6001".equals(result)) {
                            // 用户取消
                            toast(R.string.pay_fail_user_cancel);
                            if (null == btnPay) {
                                return;
                            }
                            btnPay.setEnabled(true);
                            // On user cancel, the screen goes to the order list and closes instead
                            // of offering another try.
                            AppNavigator.openOrderList(CashierActivity.this, 1);
                            finish();

                        } else if ("6002".equals(result)) {
                            // 网络连接出错
                            toast(R.string.pay_fail_network_error);
                            if (null == btnPay) {
                                return;
                            }
                            btnPay.setEnabled(true);
                        } else if ("6004".equals(result)) {
                            // 支付结果未知(有可能已经支付成功)，请查询商户订单列表中订单的支付状态
                            toast(R.string.pay_waiting);
                            refreshOrderOrBox(orderType, businessEntity.getOrderId());
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            toast(R.string.pay_fail);
                            if (null == btnPay) {
                                return;
                            }
                            btnPay.setEnabled(true);
                        }
                        // Every status unblocks Back here, except the branches that return early
                        // because btnPay is null.
                        canExit = true;
                    }
                });
    }

    @Override
    public void cmbPayResult(BusinessEntity businessEntity, int payMethod) {
        this.payBusiness = businessEntity;
        btnPay.setEnabled(false);
        // Method 4 opens a WeChat mini program. Methods 5 and 7 load a pay page in the WebView.
        // Any other value does nothing, and the button stays disabled.
        if (payMethod == 4) {
            // 微信跳转招行小程序
            if (!ActivityStack.isWeChatInstalled(this)) {
                ActivityStack.getInstance().showToast("当前手机未安装微信");
                btnPay.setEnabled(true);
                canExit = true;
                return;
            }
            // Set before launching, so the first onResume after the return queries the payment
            // status.
            payStarted = true;
            ZSPayEntity zsPayEntity = payBusiness.getZsPayEntity();
            // The mini program path is "pages/pay/index?" followed by the url field of ZSPayEntity
            // as its query string.
            String pagePath = "pages/pay/index?" + zsPayEntity.getUrl();
            IWXAPI api = WXAPIFactory.createWXAPI(App.getAppContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // userName is the mini program's id, taken from the response, and the release build is
            // opened.
            req.userName = zsPayEntity.getCmbMiniAppId();
            req.path = pagePath;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;  // 要打开的小程序版本
            api.sendReq(req);
        } else if (payMethod == 5 || payMethod == 7) {
            //  这里加载网址
            if (!isAlipayInstalled(this)) {
                toast("当前手机未安装支付宝");
                btnPay.setEnabled(true);
                canExit = true;
                return;
            }
            payStarted = true;
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);//允许使用js
            webSettings.setAllowFileAccess(true);
            //支持屏幕缩放
            webSettings.setBuiltInZoomControls(true);
            /**
             * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
             * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
             * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
             * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
             */
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);//开启地理定位

            // 添加 WebViewClient 以拦截和处理 URL 加载
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                }
            });
            // This client is the one in force for the pay page.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("TAG", "访问的url地址：" + url);
                    // 检查 URL 是否符合支付宝链接的条件
                    if (isAlipayUrl(url)) {
                        try {
                            // The URL is parsed as an intent: URI. The browsable category is
                            // added, and component and selector are cleared, so the link can't
                            // name a specific component. A parse or launch failure is ignored,
                            // with no message.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);

                            // 启动 Intent
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return true; // 告诉系统 WebView 已经处理了这个 URL
                    }

                    // 将非支付宝链接正常加载到 WebView 中
                    view.loadUrl(url);
                    return true; // 告诉系统 WebView 已经处理了这个 URL
                }
            });
            ZSPayEntity zsPayEntity = businessEntity.getZsPayEntity();
            // Method 7 loads codeUrl; method 5 loads qrCode.
            webView.loadUrl(payMethod == 7 ? zsPayEntity.getCodeUrl() : zsPayEntity.getQrCode());
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadQueryResult(boolean paySuccess, boolean canRecreated) {
        // Sets payStarted again, so the next onResume repeats the status query.
        payStarted = true;
        if (paySuccess) {
            // 已付款
            refreshOrderOrBox(payBusiness.getOrderType(), payBusiness.getOrderId());
        } else {
            // 未付款
            if (canRecreated) {
                // Both values of canRecreated lead to the same outcome: the order list opens and
                // the screen closes.
                AppNavigator.openOrderList(this, 1);
                finish();
            } else {
                AppNavigator.openOrderList(this, 1);
                finish();
            }
        }
    }

    @Override
    public void loadQueryError() {
        // Only Back is unblocked; the button and payStarted keep their values.
        canExit = true;
    }

    @Override
    public void loadOrderDetail(BoxDetailsEntity data) {
        String orderStatus = data.getOrderStatus();
        // Statuses "1" and "2" cause no action here.
        if (!"1".equals(orderStatus) && !"2".equals(orderStatus)) {
            toast(R.string.pay_success);
            EventBusHelper.getInstance().send(new EvenBusMessage(4));
            String orderType = data.getOrderType();
            // Type 1 opens the time page without finishing this screen. Types 4 and 3 open the
            // result page and finish.
            if (String.valueOf(1).equals(orderType)) {
                // 打开时间页面
                AppNavigator.openOrderByTime(this, data.getOrderTime(), show001);
            } else if (String.valueOf(4).equals(orderType) || String.valueOf(3).equals(orderType)) {
                // 打开订单详情
                AppNavigator.openPayResult(this, 1, Integer.parseInt(data.getId()), 6 == launchMode, isNewOrder);
                finish();
            }
        }
    }

    @Override
    public void loadBoxDetail(BoxDetailsEntity data) {
        String orderStatus = data.getOrderStatus();
        // Statuses "1" and "2" send the user to the order list instead of the success path.
        if ("1".equals(orderStatus) || "2".equals(orderStatus)) {
            // 订单--未提货
            AppNavigator.openOrderList(this, 1);
            finish();
        } else {
            toast(R.string.pay_success);
            EventBusHelper.getInstance().send(new EvenBusMessage(4));

            if (!UserSession.getInstance().isNoticeChecked()) {
                UserSession.getInstance().markNoticeChecked();
            }

            String orderPrice = data.getOrderPrice();
            if (TextUtils.isEmpty(orderPrice)) {
                // The fallback "0.11" is below trackPaymentAmount's threshold of 59, so a missing
                // price is never reported.
                orderPrice = "0.11";
            }
            if (canTrack) {
                trackPaymentAmount(String.valueOf(data.getId()), "android_" + data.getPayType(), new BigDecimal(orderPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
            }
            // isMultiOpen counts as true only when it is exactly "1".
            onBoxPayOk(Integer.parseInt(data.getId()), "1".equals(data.getIsMultiOpen()), data.getCount(), data.getBoxId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens until a WeChat or mini-program payment has stored payBusiness. Alipay
        // payments never reach this point.
        if (payBusiness == null) {
            return;
        }
        // 微信回调支付
        if (pendingRefresh) {
            // Cleared before the refresh, so each return from WeChat refreshes once.
            pendingRefresh = false;
            refreshOrderOrBox(payBusiness.getOrderType(), payBusiness.getOrderId());
        }
        // 支付回调查询订单
        if (payStarted) {
            payStarted = false;


            ZSPayEntity zsPayEntity = payBusiness.getZsPayEntity();
            // The query uses orderNo when the field payMethod is 7 and orderId otherwise. The
            // answer comes back through loadQueryResult or loadQueryError.
            mPresenter.queryForPay(payMethod == 7 ? zsPayEntity.getOrderNo() : zsPayEntity.getOrderId(), zsPayEntity.getOrderType(), payMethod, queryFlag);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While canExit is false, Back is swallowed.
        if (!canExit) return;
        super.onBackPressed();
    }

    @Override
    public void switchReYunOpen(boolean open) {
    }
}
