/*
 * Shows the result of a payment and offers navigation from there. initEvents uses sourceState from
 * the intent to pick the title, the message and which buttons and info rows are visible: 0 closes
 * at once, 1 to 3 share the pay-result title with different buttons, and 4 uses the payFail
 * strings. It also posts event-bus messages and asks the presenter for first-level info. That
 * answer reaches setFirstLevel, which may show an image dialog and then a confirm dialog;
 * confirming the daily image dialog from setDayDayImage requests it again. For group orders, both
 * the back button and the back key open the group order detail before closing.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PaymentPresenter;

import com.telvito.qyyz.R;
import com.telvito.qyyz.R2;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PaymentContract;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.utils.DialogUtils;

import app.dialog.ImageLoader;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

import eventbus.EventBusHelper;

import kotlin.Unit;

public class PaymentActivity extends BaseActivity<PaymentPresenter> implements PaymentContract.View {
    @BindView(R2.id.tv_state)
    public TextView tvState;
    @BindView(R2.id.iv_open)
    public ImageView ivOpen;
    @BindView(R2.id.iv_order)
    public ImageView ivOrder;
    @BindView(R2.id.tv_mall)
    public TextView tvMall;
    @BindView(R2.id.tv_stock)
    public TextView tvStock;
    @BindView(R2.id.iv_home)
    public ImageView ivHome;
    @BindView(R2.id.tv_home)
    public TextView tvHome;
    @BindView(R2.id.tv_action)
    public TextView tvAction;
    @BindView(R2.id.layout_get)
    public View layoutGet;
    @BindView(R2.id.tv_get)
    public TextView tvGet;
    @BindView(R2.id.layout_information)
    public View layoutInformation;
    @BindView(R2.id.tv_build)
    public TextView tvBuild;

    /**
     * From ORDER_IS_NEW. When true, a daily-activity event is sent at start, and the flag is
     * passed on when opening box results.
     */
    public boolean isNewOrder;
    /**
     * Picks the result layout; it also limits the open-box button to state 2.
     */
    public int sourceState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_activity;
    }

    @Override
    public void initInjector() {
        this.mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        Intent intent = getIntent();
        this.sourceState = intent.getIntExtra("sourceState", 0);
        this.isNewOrder = intent.getBooleanExtra("ORDER_IS_NEW", false);
        // The result buttons reach onClicks.
        for (View v : new View[]{ivHome, tvHome, ivOrder, tvStock, ivOpen, tvMall}) v.setOnClickListener(this);
        // Posted on every start, before the sourceState check, so it goes out even when the screen
        // closes at once.
        EventBusHelper.getInstance().postEvent(new EvenBusMessage(3));
        if (this.sourceState == 0) {
            // finish() does not return from this method, so the new-order event and getFirstLevel
            // below still run.
            finish();
        } else if (this.sourceState == 1) {
            tvAction.setText(R.string.payResult);
            tvState.setText(R.string.payMessage);
            ivOrder.setVisibility(View.VISIBLE);
            tvMall.setVisibility(View.VISIBLE);
        } else if (this.sourceState == 2) {
            tvAction.setText(R.string.payResult);
            tvState.setText(R.string.payMessage);
            ivOpen.setVisibility(View.VISIBLE);
            tvStock.setVisibility(View.VISIBLE);
        } else if (this.sourceState == 3) {
            tvAction.setText(R.string.payResult);
            tvState.setText(R.string.payMessage22);
            ivOrder.setVisibility(View.VISIBLE);
            tvStock.setVisibility(View.VISIBLE);
            tvHome.setVisibility(View.VISIBLE);
            layoutInformation.setVisibility(View.VISIBLE);
            String content = intent.getStringExtra("orderGet");
            tvBuild.setText(content);
            // The HomeEvent is posted only when the caller set SHOW001.
            if (getIntent().getBooleanExtra("SHOW001", false)) {
                EventBusHelper.getInstance().postEvent(new HomeEvent(0, 2));
            }
        } else if (this.sourceState == 4) {
            tvAction.setText(R.string.payFail);
            tvState.setText(R.string.payFail);
            ivHome.setVisibility(View.VISIBLE);
            layoutGet.setVisibility(View.VISIBLE);
            String content = intent.getStringExtra("orderGet");
            tvGet.setText(content + "奇豆");

        }

        if (this.isNewOrder) {
            EventBusHelper.getInstance().sendEvent(new DailyActivityEvent());
        }
        mPresenter.getFirstLevel();
    }

    @Override
    public void onClicks(View v) {
        super.onClicks(v);
        // The home buttons open a home tab without closing this screen; the order and stock
        // buttons close it after navigating.
        switch (v.getId()) {
            case R.id.iv_home:
            case R.id.tv_home:
                AppNavigator.openHomeTab(this, 2);
                break;
            case R.id.iv_order:
                // Group orders go to that order's detail, with the orderId extra as a string ("0"
                // if absent); other orders go to the order list.
                if (!getIntent().getBooleanExtra("IS_GROUP", false)) {
                    AppNavigator.openOrderList(this, 0);
                } else {
                    AppNavigator.openGroupOrderDetail(this, "", String.valueOf(getIntent().getIntExtra("orderId", 0)));
                }
                finish();
                break;
            case R.id.tv_stock:
                AppNavigator.openMyOrders(this, 1);
                finish();
                break;
            case R.id.iv_open:
                // The open button acts only in state 2, the only state that shows it, and only
                // with a non-zero orderId.
                if (this.sourceState != 2) {
                    return;
                }
                Intent intent = getIntent();
                int orderId = intent.getIntExtra("orderId", 0);
                if (orderId != 0) {
                    // boxCount and boxId are read as string extras and passed on unchanged.
                    AppNavigator.openBoxResult(this, intent.getBooleanExtra("multipleOpen", false),
                            intent.getStringExtra("boxCount"),
                            orderId,
                            intent.getStringExtra("boxId"),
                            intent.getBooleanExtra("IS_GROUP", false),
                            this.isNewOrder);
                    (new Handler()).postDelayed(this::finishIfAlive, 200);
                }
                break;
            case R.id.tv_mall:
                finish();
                break;
        }
    }

    /**
     * Runs 200 ms after box results are opened, posted on the looper of the thread that handled
     * the click; it skips finish() if the activity was already destroyed.
     */
    private void finishIfAlive() {
        if (!this.isDestroyed()) {
            this.finish();
        }
    }

    @Override
    public void openSuccess(OrderBoxEntity orderOpenEntity) {
        AppNavigator.showOpenedGoods(this, orderOpenEntity);
        finish();
    }

    @Override
    public void onErrors() {
        onDismiss();
    }

    @OnClick({R2.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            if (getIntent().getBooleanExtra("IS_GROUP", false)) {
                AppNavigator.openGroupOrderDetail(this, "", String.valueOf(getIntent().getIntExtra("orderId", 0)));
            }
            finish();
        }
    }

    @Override
    public void setDayDayImage(String url) {
        // Outside taps and back are disabled, so this dialog closes only through its confirm
        // button.
        AnyLayer.dialog(this)
                .contentView(R.layout.activity_payment_dialog)
                .backgroundDimDefault().cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(dialog -> bindDayDayDialog(url, dialog)).show();
    }

    private void bindDayDayDialog(String imageUrl, Layer dialog) {
        ImageView ivImage = dialog.getView(R.id.iv_image);
        View tvSure = dialog.getView(R.id.tv_sure);
        ImageLoader.load(this, ivImage, imageUrl);
        tvSure.setOnClickListener(v -> onDayDayConfirmClicked(dialog, v));
    }

    /**
     * Sends the daily-activity event and asks for the first-level info again, so setFirstLevel may
     * open another dialog.
     */
    private void onDayDayConfirmClicked(Layer dialog, View v) {
        EventBusHelper.getInstance().sendEvent(new DailyActivityEvent());
        mPresenter.getFirstLevel();
        dialog.dismiss();
    }

    /**
     * A full return takes priority: the image dialog shows first, and the message dialog follows
     * on its confirm if canOpen is set. Without a full return, the message shows straight away
     * only when canOpen is set; otherwise nothing is shown.
     */
    @Override
    public void setFirstLevel(FreeExtractEntity entity) {
        if (entity.getIsCanFullReturn()) {
            AnyLayer.dialog(this)
                    .contentView(R.layout.activity_payment_dialog)
                    .backgroundDimDefault().cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(dialog -> bindFreeExtractDialog(entity, dialog)).show();
        } else {
            if (entity.getCanOpen()) {
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showConfirmDialog(this, "恭喜", entity.getMsg(), "知道了", it -> onMessageAcknowledged(it));
            }
        }
    }

    private void bindFreeExtractDialog(FreeExtractEntity entity, Layer dialog) {
        ImageView ivImage = dialog.getView(R.id.iv_image);
        View tvSure = dialog.getView(R.id.tv_sure);
        ImageLoader.load(this, ivImage, entity.getImage());
        tvSure.setOnClickListener(v -> onFreeExtractConfirmClicked(dialog, entity, v));
    }

    private void onFreeExtractConfirmClicked(Layer dialog, FreeExtractEntity entity, View v) {
        dialog.dismiss();
        if (entity.getCanOpen()) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showConfirmDialog(this, "恭喜", entity.getMsg(), "知道了", it -> onCongratsAcknowledged(it));
        }
    }

    /**
     * No-op callbacks for the message dialog's button; they return null as the Unit result.
     */
    public static Unit onMessageAcknowledged(Integer value) {
        return null;
    }

    public static Unit onCongratsAcknowledged(Integer value) {
        return null;
    }

    /**
     * Only the first back press (repeat count 0) is handled, the same way as the back button, and
     * it is consumed. Held repeats and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (getIntent().getBooleanExtra("IS_GROUP", false)) {
                AppNavigator.openGroupOrderDetail(this, "", String.valueOf(getIntent().getIntExtra("orderId", 0)));
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
