/*
 * Shows an order summary before buying one or more boxes: the box, its quantity, the total price,
 * a coupon line, the buyer agreement and optional level odds. initEvents reads the intent and
 * starts two presenter requests, whose answers come back through loadConfig and
 * loadAvailableCoupon. The coupon can also be changed in the selector screen, whose result arrives
 * in onActivityResult. couponState, selectedCoupon, config and isDayDayOpenBox carry what those
 * callbacks found into the pay click, which recomputes the price and hands off to order
 * confirmation. finish() is overridden so that leaving without paying first previews the box's
 * goods, guarded by shouldShowOpenGoods and shouldPromptOnExit.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.SettingPresenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.R2;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.NoteContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;

import java.math.BigDecimal;
import java.util.List;

import app.dialog.AssetReader;
import app.dialog.ImageLoader;
import app.dialog.TextFormatter;

import me.jessyan.autosize.utils.AutoSizeUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

import app.storage.AppPrefs;

public class NoteActivity extends BaseActivity<SettingPresenter> implements NoteContract.View {
    @BindView(R2.id.iv_box)
    public ImageView ivBox;
    @BindView(R2.id.tv_box)
    public TextView tvBox;
    @BindView(R2.id.tv_count)
    public TextView tvCount;
    @BindView(R2.id.tv_positive)
    public TextView tvPositive;
    @BindView(R2.id.tv_negative)
    public TextView tvNegative;
    @BindView(R2.id.tv_discount)
    public TextView tvDiscount;
    @BindView(R2.id.box_probability)
    public RecyclerView boxProbability;
    @BindView(R2.id.all_price)
    public TextView allPrice;
    @BindView(R2.id.tv_remind1)
    public WebView tvRemind;
    @BindView(R2.id.layout_discount)
    public View layoutDiscount;
    @BindView(R2.id.tv_action)
    public TextView tvAction;

    public BoxEntity boxData;
    public int boxCount;
    /**
     * True once the launch checks pass. It is cleared on a failed launch, when the goods preview
     * is shown, or when the preview is closed; after that, finish() really closes.
     */
    public boolean shouldShowOpenGoods = false;
    /**
     * launchMode 0 aborts the screen and only 1 enables paying. couponState is 0 while coupons are
     * loading or after a failed load, 1 when a fixed-amount coupon is applied, and 2 when none
     * applies. couponId is the caller's preferred coupon, -1 when absent.
     */
    public int launchMode, couponState = 0, couponId = -1;
    /**
     * Coupon from the last load or pick; it is kept even when its type gives no discount.
     */
    public CouponEntity selectedCoupon;
    public ConfigEntity config;
    /**
     * Undiscounted total as a BigDecimal string, shown again whenever no coupon applies; it stays
     * empty if the box has no price.
     */
    public String totalPrice = "";
    /**
     * Copied from the applied coupon and passed on to order confirmation; false whenever no coupon
     * applies.
     */
    public boolean isDayDayOpenBox = false;
    /**
     * Cleared just before the hand-off to order confirmation, so finish() closes without the goods
     * preview.
     */
    public boolean shouldPromptOnExit = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_important_note;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        tvAction.setText(R.string.buyingRequires);
        Intent intent = getIntent();
        launchMode = intent.getIntExtra("launchMode", 0);
        boxData = (BoxEntity) intent.getSerializableExtra("boxData");
        boxCount = intent.getIntExtra("boxCount", 1);
        couponId = intent.getIntExtra("couponId", -1);
        // Set before the check so the abort path can clear it; otherwise the overridden finish()
        // would request the goods list, using a box that may be null, instead of closing.
        shouldShowOpenGoods = true;
        if ((launchMode == 0) || boxData == null || boxCount == 0) {
            shouldShowOpenGoods = false;
            finish();
            return;
        }
        ImageLoader.load(this, ivBox, boxData.getIcon(), AutoSizeUtils.dp2px(this, 88));
        tvBox.setText(boxData.getName());
        tvCount.setText("x" + boxCount);
        String price = boxData.getPrice();
        if (!TextUtils.isEmpty(price)) {
            // Worked example: price "12.5" and boxCount 3 give "37.5"; BigDecimal keeps the
            // price's scale, so "12.50" gives "37.50".
            totalPrice = new BigDecimal(price).multiply(new BigDecimal(boxCount)).toString();
            String formatTotalPrice = new BigDecimal(price).multiply(new BigDecimal(boxCount)).toString();
            // TextFormatter splits the 2-decimal total into an integer part and a decimal part for
            // the two price views. The bottom total line shows only the integer part until a
            // coupon answer replaces it.
            String symbolPrice = TextFormatter.getIntegerPart(TextFormatter.formatScale(formatTotalPrice, 2));
            tvPositive.setText(symbolPrice);
            tvNegative.setText(TextFormatter.getDecimalPart(TextFormatter.formatScale(formatTotalPrice, 2)));
            allPrice.setText(symbolPrice);
        }

        // The answers come back through loadConfig, loadAvailableCoupon or getCouponFailed. Paying
        // is refused with a toast until a coupon answer moves couponState off 0.
        mPresenter.getConfig();
        tvDiscount.setText("正在获取优惠券");
        mPresenter.getEffectiveCoupon(boxData.getId(), couponId, boxCount);
        // The odds grid is hidden when the box has no levels or the preference turns it off; the
        // early return only skips the grid setup.
        if (boxData.getLevelList().size() == 0 || !AppPrefs.isLevelListEnabled()) {
            boxProbability.setVisibility(View.GONE);
            return;
        }
        boxProbability.setVisibility(View.VISIBLE);
        // One column per level, so all levels sit in a single row.
        boxProbability.setLayoutManager(new GridLayoutManager(this, boxData.getLevelList().size()));
        TypeAdapter boxProbabilityAdapter = new TypeAdapter(R.layout.item_lucky_level);
        boxProbability.setAdapter(boxProbabilityAdapter);
        boxProbabilityAdapter.setNewInstance(boxData.getLevelList());
    }

    /**
     * Keeps the config for the pay step, fills the buyer agreement into the bundled HTML template
     * by replacing its placeholder token, and loads the result with no base URL.
     */
    @Override
    public void loadConfig(ConfigEntity config) {
        this.config = config;
        String htmlContent = AssetReader.readAsset(mActivity, "web1.html");
        String modifiedHtml = htmlContent.replace("contentsss", config.getBuyerAgreement());
        tvRemind.loadDataWithBaseURL(null, modifiedHtml, "text/html", "UTF-8", null);
    }

    /**
     * Only the first coupon is used, and only discount type "1" (fixed amount) is handled. Any
     * other type counts as no usable coupon, like an empty value.
     */
    @Override
    public void loadAvailableCoupon(Paging<CouponEntity> pagingCoupon) {
        List<CouponEntity> coupons = pagingCoupon.getData();
        if (CollectionUtils.isNotEmpty(coupons)) {
            selectedCoupon = coupons.get(0);
            if ("1".equals(selectedCoupon.getDiscountType())) {
                String fixMoneyStr = selectedCoupon.getDiscountVal();
                if (TextUtils.isEmpty(fixMoneyStr)) {
                    couponState = 2;
                    isDayDayOpenBox = false;
                    setDiscountText(getString(R.string.urNotCoupon), null);
                    allPrice.setText(String.valueOf(totalPrice));
                } else {
                    couponState = 1;
                    // Without a box price the state is already 1, but the discount text and the
                    // total stay as they were.
                    if (TextUtils.isEmpty(boxData.getPrice())) return;
                    // Worked example: price "12.5", boxCount 3 and a discount of "5" give 37.5 − 5
                    // = "32.5", shown unformatted in the bottom total.
                    String price = new BigDecimal(boxData.getPrice())
                            .multiply(new BigDecimal(boxCount))
                            .subtract(new BigDecimal(fixMoneyStr))
                            .toString();
                    // The arrow, and with it the tap-through to the coupon selector, appears only
                    // when more than one coupon came back.
                    setDiscountText("-￥" + TextFormatter.formatScale(fixMoneyStr, 2), coupons.size() > 1 ? getDrawable(R.drawable.ic_arrow_right) : null);
                    isDayDayOpenBox = selectedCoupon.getIsDayDayOpenBox();
                    allPrice.setText(price);
                }
            } else {
                couponState = 2;
                isDayDayOpenBox = false;
                setDiscountText(getString(R.string.urNotCoupon), null);
                allPrice.setText(String.valueOf(totalPrice));
            }
        } else {
            isDayDayOpenBox = false;
            couponState = 2;
            setDiscountText(getString(R.string.urNotCoupon), null);
            allPrice.setText(String.valueOf(totalPrice));
        }
    }

    /**
     * Back to state 0, so a tap on the discount text asks again (see onViewClicked) and paying is
     * refused.
     */
    @Override
    public void getCouponFailed() {
        couponState = 0;
        tvDiscount.setText("获取优惠券失败，重新获取");
    }

    @Override
    public void loadPaymentMethod(List<PaymentEntity> pagingCoupon) {
    }

    /**
     * Back goes through the overridden finish(), so it may show the goods preview instead of
     * closing. The discount branch re-requests coupons only while couponState is 0, and the pay
     * branch runs only when launchMode is 1.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_discount, R2.id.tv_pay})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_discount) {
            if (couponState == 0) {
                mPresenter.getEffectiveCoupon(boxData.getId(), couponId, boxCount);
            }
        } else if (id == R.id.tv_pay && launchMode == 1) {
            if (couponState == 0) {
                toast("正在获取优惠券");
                return;
            }
            String price = boxData.getPrice();
            if (TextUtils.isEmpty(price)) return;
            // The local totalPrice and couponId shadow the fields. The price is recomputed from
            // the box rather than read back from the screen.
            BigDecimal totalPrice = new BigDecimal(price).multiply(new BigDecimal(boxCount));
            // Only an applied fixed-amount coupon (state 1) is subtracted; in state 2 the full
            // price is charged.
            if (couponState == 1 && selectedCoupon != null && "1".equals(selectedCoupon.getDiscountType())) {
                String fixMoneyStr = selectedCoupon.getDiscountVal();
                if (!TextUtils.isEmpty(fixMoneyStr)) {
                    totalPrice = totalPrice.subtract(new BigDecimal(fixMoneyStr));
                }
            }
            // Worked example: a 37.5 total with a "40" coupon gives -2.5, so a toast is shown and
            // nothing is submitted; a total of exactly 0 is refused too.
            if (totalPrice.compareTo(BigDecimal.ZERO) <= 0) {
                toast(getString(R.string.totalOrderPrice));
                return;
            }
            String submitPrice = TextFormatter.formatScale(totalPrice.toString(), 2);
            Integer couponId = selectedCoupon != null ? selectedCoupon.getId() : null;
            // config is null if loadConfig has not run yet, so an empty one is created to carry
            // the level list.
            if (config == null) {
                config = new ConfigEntity();
            }
            if (AppPrefs.isLevelListEnabled()) {
                List<GiftEntity> resultEntities = boxData.getLevelList();
                config.setLevelList(resultEntities);
            } else {
                // With level lists turned off, order confirmation gets an empty config, and any
                // loaded one is dropped.
                config = new ConfigEntity();
            }
            // multipleOpen is passed straight through from this screen's own intent.
            AppNavigator.openOrderConfirm(this, submitPrice, boxData.getId(), boxCount, couponId, getIntent().getBooleanExtra("multipleOpen", false), config, isDayDayOpenBox);
            // Must be cleared before finish(), so the override closes at once instead of
            // requesting the goods preview.
            shouldPromptOnExit = false;
            finish();
        }
    }

    @Override
    public void setOpenGoodsList(OpenBoxShowGoods openBoxShowGoods) {
        // Shown once: the next leave really finishes.
        shouldShowOpenGoods = false;
        // Outside taps and back can't dismiss this dialog; only its close and confirm buttons,
        // wired in bindOpenGoodsDialog, end it.
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_open_goods_list)
                .backgroundDimDefault().cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER).bindData(dialog -> bindOpenGoodsDialog(openBoxShowGoods, dialog)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1011 is the request code that both discount tap handlers pass to openCouponSelector. Any
        // other result, or a cancelled pick, leaves the coupon state as it was.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            selectedCoupon = (CouponEntity) data.getSerializableExtra(SelectorCouponActivity.resultKey.getKey());
            // A non-fixed-amount pick, like an empty value, gives no discount.
            String fixMoneyStr = "1".equals(selectedCoupon.getDiscountType()) ? selectedCoupon.getDiscountVal() : null;
            if (!TextUtils.isEmpty(fixMoneyStr)) {
                couponState = 1;
                isDayDayOpenBox = selectedCoupon.getIsDayDayOpenBox();
                // Here the arrow is always shown, so the user can pick again.
                setDiscountText("-￥" + TextFormatter.formatScale(fixMoneyStr, 2), getDrawable(R.drawable.ic_arrow_right));
                // Same arithmetic as loadAvailableCoupon: box price times count, minus the fixed
                // amount.
                String price = new BigDecimal(boxData.getPrice())
                        .multiply(new BigDecimal(boxCount))
                        .subtract(new BigDecimal(fixMoneyStr))
                        .toString();
                allPrice.setText(price);
            } else {
                couponState = 2;
                isDayDayOpenBox = false;
                setDiscountText(getString(R.string.urNotCoupon), null);
                allPrice.setText(String.valueOf(totalPrice));
            }
        }
    }

    /**
     * Called for every coupon answer except a failed load. A non-null drawable both shows the end
     * arrow and makes taps on either the row or the text open the selector; with null, those taps
     * do nothing. The text view's new listener replaces the onViewClicked one that the view
     * binding set.
     */
    public final void setDiscountText(String str, Drawable drawable) {
        tvDiscount.setText(str);
        tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        layoutDiscount.setOnClickListener(v -> onLayoutDiscountClicked(drawable, v));
        tvDiscount.setOnClickListener(v -> onDiscountTextClicked(drawable, v));
    }

    /**
     * Fills at most three fixed slots in the dialog layout, from the first three goods. Later
     * entries are skipped, and slots without goods are left unfilled.
     */
    private void bindOpenGoodsDialog(OpenBoxShowGoods openGoods, Layer dialog) {
        TextView tvOfficial1 = dialog.getView(R.id.tv_official1);
        TextView tvOfficial2 = dialog.getView(R.id.tv_official2);
        tvOfficial1.setText(openGoods.getOfficial1());
        tvOfficial2.setText(openGoods.getOfficial2());
        for (int index = 0; index < openGoods.getGoodsDetailsVoList().size(); index++) {
            OpenBoxShowGoods.GoodsDetailsVoListDTO goods = openGoods.getGoodsDetailsVoList().get(index);
            if (index == 0) {
                ImageView iconImageView1 = dialog.getView(R.id.iv_icon1);
                ImageView levelImageView1 = dialog.getView(R.id.iv_level1);
                TextView nameTextView1 = dialog.getView(R.id.tv_name1);
                TextView priceTextView1 = dialog.getView(R.id.tv_price1);
                Glide.with(this).load(goods.getIcon()).into(iconImageView1);
                Glide.with(this).load(goods.getLevelIcon()).into(levelImageView1);
                nameTextView1.setText(goods.getName());
                // The cash price is shown as it comes, after the currency sign, with no rounding.
                priceTextView1.setText("￥" + goods.getPriceCash());
                continue;
            }
            if (index == 1) {
                ImageView iconImageView2 = dialog.getView(R.id.iv_icon2);
                ImageView levelImageView2 = dialog.getView(R.id.iv_level2);
                TextView nameTextView2 = dialog.getView(R.id.tv_name2);
                TextView priceTextView2 = dialog.getView(R.id.tv_price2);
                Glide.with(this).load(goods.getIcon()).into(iconImageView2);
                Glide.with(this).load(goods.getLevelIcon()).into(levelImageView2);
                nameTextView2.setText(goods.getName());
                priceTextView2.setText("￥" + goods.getPriceCash());
                continue;
            }

            if (index == 2) {
                ImageView iconImageView3 = dialog.getView(R.id.iv_icon3);
                ImageView levelImageView3 = dialog.getView(R.id.iv_level3);
                TextView nameTextView3 = dialog.getView(R.id.tv_name3);
                TextView priceTextView3 = dialog.getView(R.id.tv_price3);
                Glide.with(this).load(goods.getIcon()).into(iconImageView3);
                Glide.with(this).load(goods.getLevelIcon()).into(levelImageView3);
                nameTextView3.setText(goods.getName());
                priceTextView3.setText("￥" + goods.getPriceCash());
            }
        }
        // Close clears the preview flag so that finish() really closes the screen. Confirm only
        // dismisses the dialog and the user stays here; the flag was already cleared when the
        // dialog was shown, so the next back really leaves.
        View closeView = dialog.getView(R.id.iv_close);
        closeView.setOnClickListener(v -> onBoxDialogCloseClicked(dialog, v));
        View sureView = dialog.getView(R.id.tv_sure);
        sureView.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    // Before leaving, show the box's goods once, unless the user is going on to pay.
    @Override
    public void finish() {
        // A real finish happens when launch validation failed, the user is going on to pay, or the
        // preview was shown. Otherwise the goods list is requested and the activity stays open.
        if (!shouldShowOpenGoods || !shouldPromptOnExit) {
            super.finish();
            return;
        }
        // Only setOpenGoodsList and the dialog's close button clear shouldShowOpenGoods, so every
        // leave attempt sends this request again until the preview appears.
        mPresenter.getOpenGoodsList(boxData.getId() + "");
    }

    /**
     * Both tap handlers ignore taps when no arrow is shown, that is, when setDiscountText got a
     * null drawable.
     */
    private void onLayoutDiscountClicked(Drawable drawable, View v) {
        if (drawable != null) {
            AppNavigator.openCouponSelector(this, boxData.getId(), boxCount, 1011);
        }
    }

    private void onDiscountTextClicked(Drawable drawable, View v) {
        if (drawable != null) {
            AppNavigator.openCouponSelector(this, boxData.getId(), boxCount, 1011);
        }
    }

    /**
     * Clears the flag first so that finish() really closes, then dismisses the dialog.
     */
    private void onBoxDialogCloseClicked(Layer dialog, View v) {
        shouldShowOpenGoods = false;
        finish();
        dialog.dismiss();
    }

    public static void dismissDialog(Layer dialog, View view) {
        dialog.dismiss();
    }
}
