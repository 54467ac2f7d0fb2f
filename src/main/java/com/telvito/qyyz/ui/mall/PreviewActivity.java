/*
 * Shows one product's detail page: a looping banner pager with a dot indicator, cash and point
 * prices, an HTML details view, and a bottom sheet for picking attributes and quantity before
 * opening the order screen. applyIntent reads the mode and product id, resets the views and calls
 * onReload, which asks the presenter for the product. The presenter answers through loadCommodity,
 * which fills the page and calls fetchPrice; once every attribute has a selected value, that
 * request's answer arrives in loadCommodityPrice and becomes the attribute used for ordering. The
 * storage, fbCount and quantity text shared across these callbacks decide which quantity and
 * exchange buttons are enabled, through changeCount and updateExchangeState. Mode 2 hides the
 * bottom action bar and skips all purchase logic, and mode 1 fixes the quantity at 1.
 */
package com.telvito.qyyz.ui.mall;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import presenter.CommodityPresenter;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PreviewContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.ui.adapter.CircleAdapter;
import com.telvito.qyyz.ui.adapter.ParamsAdapter;
import com.telvito.qyyz.ui.adapter.PreviewAdapter;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.umeng.analytics.MobclickAgent;

import app.storage.AppPrefs;
import app.storage.UserSession;

import app.dialog.ImageLoader;
import app.dialog.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import api.SuccessObserver;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Implements PreviewContract.View so the injected CommodityPresenter can deliver product, price,
 * linked-box and point-balance results back to this screen.
 */
public class PreviewActivity extends BaseActivity<CommodityPresenter> implements PreviewContract.View {
    @BindView(R.id.layoutRoot)
    public ConstraintLayout layoutRoot;
    @BindView(R.id.layoutTool)
    public View layoutTool;
    @BindView(R.id.tvAction)
    public TextView tvAction;
    @BindView(R.id.layoutNested)
    public NestedScrollView layoutNested;
    @BindView(R.id.vpPreview)
    public ViewPager2 vpPreview;
    @BindView(R.id.rvIndicator)
    public RecyclerView rvIndicator;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvHalf)
    public TextView tvHalf;
    @BindView(R.id.ivCollect)
    public ImageView ivCollect;
    @BindView(R.id.ivThumb)
    public ImageView ivThumb;
    @BindView(R.id.tvOriginal)
    public TextView tvOriginal;
    @BindView(R.id.layoutPoint)
    public View layoutPoint;
    @BindView(R.id.tvEqual)
    public TextView tvEqual;
    @BindView(R.id.tvDescription)
    public TextView tvDescription;
    @BindView(R.id.tvSales)
    public TextView tvSales;
    @BindView(R.id.layoutCombination)
    public View layoutCombination;
    @BindView(R.id.ivBox)
    public ImageView ivBox;
    @BindView(R.id.tvCombination)
    public TextView tvCombination;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.tvProduct)
    public TextView tvProduct;
    @BindView(R.id.tvStorage)
    public TextView tvStorage;
    @BindView(R.id.tvSubtract)
    public TextView tvSubtract;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvPlus)
    public TextView tvPlus;
    @BindView(R.id.rvParams)
    public RecyclerView rvParams;
    @BindView(R.id.tvExchange)
    public TextView tvExchange;
    @BindView(R.id.tvPay)
    public TextView tvPay;
    @BindView(R.id.tvBuy)
    public TextView tvBuy;
    @BindView(R.id.layoutParams)
    public View layoutParams;
    @BindView(R.id.ivTip)
    public ImageView ivTip;
    @BindView(R.id.textFree)
    public TextView textFree;
    @BindView(R.id.ivSticky)
    public ImageView ivSticky;
    @BindView(R.id.layoutPrice)
    public View layoutPrice;
    @BindView(R.id.layoutDetail)
    public View layoutDetail;
    @BindView(R.id.layoutIntroduction)
    public View layoutIntroduction;
    @BindView(R.id.tvStart)
    public TextView tvStart;
    @BindView(R.id.tvEnd)
    public TextView tvEnd;
    @BindView(R.id.layoutService)
    public View layoutService;
    @BindView(R.id.layoutStorage)
    public View layoutStorage;
    @BindView(R.id.tvPoint)
    public TextView tvPoint;
    @BindView(R.id.tvCoin)
    public TextView tvCoin;
    @BindView(R.id.layoutSticky)
    public View layoutSticky;
    @BindView(R.id.layoutAbility)
    public View layoutAbility;
    @BindView(R.id.layoutCollect)
    public View layoutCollect;

    /**
     * circleAdapter gets the unpadded banner list, so it has one dot per real banner, while
     * previewAdapter gets the list padded at both ends for looping.
     */
    public CircleAdapter circleAdapter;
    public PreviewAdapter previewAdapter;
    public ParamsAdapter paramsAdapter;

    /**
     * Subscription of the running auto-scroll timer, kept so stopAutoScroll can cancel it;
     * startAutoScroll replaces it each time.
     */
    public Disposable disposable;
    public int commodityId;
    /**
     * Id of the box linked to the product; 0 means none, which keeps the sticky banner out of the
     * scroll logic and makes the combination click show an error toast.
     */
    public int relationBoxId;
    /**
     * Point price of one unit, first taken from the product and then overwritten by the selected
     * attribute's price.
     */
    public int priceFb;
    /**
     * Stock used as the upper bound for the quantity; it comes from the product first and is
     * replaced by the selected attribute's count.
     */
    public int storage;
    /**
     * Read from the intent in applyIntent: 2 hides the bottom bar and skips ordering, 1 hides
     * collect, service and stock and pins quantity to 1, and 0 additionally sends an analytics
     * event.
     */
    public int commodityMode;
    /**
     * User's point balance, set only by loadUserTreasure, so it stays 0 until that response
     * arrives.
     */
    public int fbCount;
    /**
     * Price result for the current attribute selection; null until loadCommodityPrice runs, reset
     * on every loadCommodity, and submitOrder refuses to proceed while it is null.
     */
    public AttributeEntity attribute;
    /**
     * Read from SPUtils in initEvents; the combination row and the sticky banner are only shown
     * when it is true.
     */
    public boolean homeTab;
    public boolean show001;
    /**
     * Starts true and is only changed in loadCommodity when a price restriction or limit is
     * active.
     */
    public boolean stickyEnabled = true;

    @Override
    public void initEvents() {
        homeTab = SPUtils.getInstance().getBoolean("HOME_TAB");
        show001 = getIntent().getBooleanExtra("SHOW_001", false);
        // The toolbar is the status bar height plus 44dp tall and padded down by the status bar
        // height, so with the transparent status bar from initStatusBar its content sits just
        // below it.
        layoutTool.getLayoutParams().height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44);
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        tvAction.setText("产品介绍");
        // Fade the toolbar in while scrolling and toggle the sticky box banner
        layoutNested.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The toolbar fades in over the first 375dp of scroll with alpha = absY * 255 /
            // height; for example at 750px for 375dp, a scrollY of 300 gives alpha 102.
            int height = AutoSizeUtils.dp2px(mActivity, 375);
            int absY = Math.abs(scrollY);
            if (absY == 0) {
                layoutTool.setBackgroundColor(Color.argb(0, 255, 255, 255));
                tvAction.setTextColor(Color.argb(0, 26, 26, 26));
                // Sticky banner handling applies only outside mode 2 and only when a linked box
                // exists; it is hidden whenever the page is not scrolled past the full fade
                // height.
                if (commodityMode != 2 && relationBoxId != 0) {
                    if (layoutSticky.getVisibility() == View.VISIBLE) {
                        layoutSticky.setVisibility(View.GONE);
                    }
                }
            } else if (absY >= height) {
                layoutTool.setBackgroundColor(Color.argb(255, 255, 255, 255));
                tvAction.setTextColor(Color.argb(255, 26, 26, 26));
                if (commodityMode != 2 && relationBoxId != 0) {
                    // The banner appears only once the fade is complete, stickyEnabled holds and
                    // homeTab is set; the tip animation is posted so it starts after the banner
                    // has become visible.
                    if (layoutSticky.getVisibility() == View.GONE && stickyEnabled) {
                        if (homeTab) {
                            layoutSticky.setVisibility(View.VISIBLE);
                            ivTip.post(new Runnable() {
                                @Override
                                public void run() {
                                    Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
                                    animation.setInterpolator(new LinearInterpolator());
                                    ivTip.startAnimation(animation);
                                }
                            });
                        } else {
                            layoutSticky.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                int alpha = Float.valueOf(absY * 255f / height).intValue();
                layoutTool.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                tvAction.setTextColor(Color.argb(alpha, 26, 26, 26));
                if (commodityMode != 2 && relationBoxId != 0) {
                    if (layoutSticky.getVisibility() == View.VISIBLE) {
                        layoutSticky.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Sets the fully transparent state a scrollY of 0 would give, because the listener only
        // fires once the user scrolls.
        layoutTool.setBackgroundColor(Color.argb(0, 255, 255, 255));
        tvAction.setTextColor(Color.argb(0, 26, 26, 26));

        vpPreview.setNestedScrollingEnabled(false);
        previewAdapter = new PreviewAdapter(R.layout.adapter_image_item);
        // Keeps three pages on each side attached, which covers the padding copies used for
        // looping.
        vpPreview.setOffscreenPageLimit(3);
        vpPreview.setUserInputEnabled(true);
        vpPreview.setAdapter(previewAdapter);
        vpPreview.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The padded list is [last, b0..bn-1, first]; when the pager stops on a copy it
                // jumps without animation to the real banner, e.g. with 3 banners (5 items) index
                // 4 jumps to 1 and index 0 jumps to 3.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (vpPreview == null) return;
                    int currentItem = vpPreview.getCurrentItem();
                    if (currentItem == 0) {
                        vpPreview.setCurrentItem(previewAdapter.getItemCount() - 2, false);
                    } else if (currentItem == previewAdapter.getItemCount() - 1) {
                        vpPreview.setCurrentItem(1, false);
                    }
                    // Each settled scroll, including the timer's own smooth scrolls, restarts the
                    // 4-second timer, while dragging stops it so it does not move the page under
                    // the user's finger.
                    startAutoScroll();
                } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Padded positions 1..count-2 map to dots 0..n-1; the two padding positions are
                // skipped because the idle jump selects the matching real position right after.
                if (position > 0 && position < previewAdapter.getItemCount() - 1) {
                    circleAdapter.setSelectedPosition(position - 1);
                }
            }
        });

        rvIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        circleAdapter = new CircleAdapter(R.layout.adapter_circle_item);
        rvIndicator.setAdapter(circleAdapter);

        webView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    if (url.endsWith(".jpg") || url.endsWith(".png")) {
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        WebSettings settings = webView.getSettings();
        // Mixed content is always allowed, and wide viewport with overview mode lets the details
        // HTML fit the screen width.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        rvParams.setLayoutManager(new LinearLayoutManager(this));
        paramsAdapter = new ParamsAdapter(R.layout.adapter_param_item);
        // Choosing another attribute value requests the price for the new combination; fetchPrice
        // sends nothing until every attribute has a selection.
        paramsAdapter.setOnParamClickListener(new ParamsAdapter.ParamClickListener() {
            @Override
            public void onParamClick() {
                fetchPrice();
            }
        });
        rvParams.setAdapter(paramsAdapter);

        // The free-region text is the string resource formatted with the text from
        // AppPrefs.getPinkAgeText.
        textFree.setText(getString(R.string.dialog_free_region_text, AppPrefs.getPinkAgeText()));

        applyIntent();
    }

    public final void startAutoScroll() {
        // Cancelling first keeps at most one timer alive, since this is called on every idle
        // scroll state as well as in onResume.
        stopAutoScroll();
        // With one banner there is no padding and the count is 1, so no timer starts; an empty
        // list starts none either.
        if (previewAdapter.getItemCount() > 1) {
            // Emits every 4 seconds, first after 4, is bound to the activity lifecycle by
            // bindToLife, and is observed on the main thread because it moves the pager.
            Observable.interval(4, 4, TimeUnit.SECONDS)
                    .compose(bindToLife())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(Long tick) {
                            int currentItem = vpPreview.getCurrentItem();
                            // Only real positions advance; from count-2 it moves onto the trailing
                            // copy, and the idle callback then jumps back to index 1, e.g.
                            // 1→2→3→4→1 for 3 banners.
                            if (currentItem > 0 && currentItem < previewAdapter.getItemCount() - 1) {
                                vpPreview.setCurrentItem(currentItem + 1);
                            }
                        }
                    });
        }
    }

    public final void stopAutoScroll() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void onReload() {
        // An id of 0 means the intent carried no product id, so the screen shows an error and
        // closes instead of requesting; otherwise the answer arrives in loadCommodity.
        if (commodityId == 0) {
            toast(getString(R.string.commodity_error));
            finish();
        } else if (mPresenter != null) mPresenter.getCommodity(commodityId);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the attribute sheet if it is open and only leaves the screen when it
        // is already hidden.
        if (layoutParams.getVisibility() == View.VISIBLE) {
            layoutParams.setVisibility(View.GONE);
        } else super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops the timer and releases the WebView before the base class tears the activity down.
        stopAutoScroll();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets applyIntent read the new extras, so this instance is
        // reused to show another product.
        setIntent(intent);
        applyIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // The WebView and the banner timer are both paused while the screen is not in the
        // foreground and resumed in onResume.
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        if (UserSession.getInstance().isLoggedIn()) {
            // Refreshes the point balance on each resume for a logged-in user outside mode 2; the
            // result arrives in loadUserTreasure.
            if (commodityMode != 2) mPresenter.getUserTreasure();
        }
        startAutoScroll();
    }

    @Override
    public void loadCommodity(CommodityEntity commodity) {
        // On sale, the action bar shows unless in mode 2; not on sale, it shows only in mode 1.
        if ("1".equals(commodity.getIsOnSale())) {
            if (commodityMode != 2) {
                layoutAbility.setVisibility(View.VISIBLE);
            } else {
                if (commodityMode == 1) layoutAbility.setVisibility(View.VISIBLE);
                else layoutAbility.setVisibility(View.GONE);
            }
        } else {
            if (commodityMode == 1) layoutAbility.setVisibility(View.VISIBLE);
            else layoutAbility.setVisibility(View.GONE);
        }
        // Clears the previous selection's price so submitOrder cannot use a stale attribute until
        // fetchPrice answers for this product.
        attribute = null;
        List<CommodityEntity.GoodsBannerVosDTO> banners = commodity.getGoodsBannerVos();
        // The indicator gets a copy taken before the list is padded in place below, so its dot
        // count equals the real banner count.
        circleAdapter.setNewInstance(new ArrayList<>(banners));
        int size = banners.size();
        if (size > 1) {
            // Pad both ends with the opposite banner so the pager can loop endlessly
            CommodityEntity.GoodsBannerVosDTO tail = banners.get(size - 1);
            CommodityEntity.GoodsBannerVosDTO head = banners.get(0);
            banners.add(0, tail);
            banners.add(head);
            previewAdapter.setNewInstance(banners);
            // Starting at index 1 shows the first real banner; for example [A, B, C] becomes [C,
            // A, B, C, A] and the pager opens on A.
            vpPreview.setCurrentItem(1);
        } else {
            previewAdapter.setNewInstance(banners);
        }
        String price = commodity.getPriceCash();
        if (!TextUtils.isEmpty(price)) {
            // The cash price is formatted to two decimals and split into integer and decimal
            // parts, shown both on the page and in the sheet; the sheet copy is later replaced by
            // the attribute's price.
            tvPrice.setText(TextFormatter.getIntegerPart(TextFormatter.formatScale(price, 2)));
            tvHalf.setText(TextFormatter.getDecimalPart(TextFormatter.formatScale(price, 2)));
            tvStart.setText(TextFormatter.getIntegerPart(TextFormatter.formatScale(price, 2)));
            tvEnd.setText(TextFormatter.getDecimalPart(TextFormatter.formatScale(price, 2)));
        }
        priceFb = commodity.getPriceFb();
        // A point price of zero or less hides every point and exchange view; otherwise exchange
        // shows outside mode 1 and is enabled when the balance covers one unit, and
        // updateExchangeState later checks the full quantity.
        if (priceFb <= 0) {
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            layoutPoint.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
        } else {
            if (commodityMode != 1) {
                tvExchange.setVisibility(View.VISIBLE);
                tvExchange.setEnabled(fbCount >= priceFb);
            }
            if (commodityMode != 2) layoutPoint.setVisibility(View.VISIBLE);
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(String.valueOf(priceFb));
            tvEqual.setText(priceFb + "奇豆");
        }
        String originalPrice = commodity.getPriceOriginal();
        if (!TextUtils.isEmpty(originalPrice)) {
            // The original price gets a currency sign and two decimals and is shown struck
            // through.
            String text = "￥" + TextFormatter.formatScale(originalPrice, 2);
            tvOriginal.setText(TextFormatter.applyStrikethrough(text));
        }
        tvDescription.setText(commodity.getName());
        // Long-pressing the name copies it to the clipboard; returning false leaves the event
        // unconsumed.
        tvDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(commodity.getName())) {
                    ClipboardUtils.copyText(commodity.getName());
                    PreviewActivity.this.toast(getString(R.string.copy_text));
                }
                return false;
            }
        });
        tvSales.setText("销量：" + commodity.getSales());
        // Under a price restriction or limit, stickyEnabled becomes whether the linked box price
        // parses below 200, e.g. "199.5" gives true and "200" gives false; the combination row
        // needs both stickyEnabled and homeTab.
        if (commodityMode != 2 && commodity.isRelationBox()) {
            if (AppPrefs.isPriceRestricted() || AppPrefs.isPriceLimited()) {
                double boxPrice = Double.parseDouble(commodity.getRelationBoxPrice());
                if (boxPrice < 200) stickyEnabled = true;
                else stickyEnabled = false;
            }
            layoutCombination.setVisibility(stickyEnabled && homeTab ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(PreviewActivity.this, ivBox, commodity.getRelationBoxIcon(), AutoSizeUtils.dp2px(PreviewActivity.this, 60), AutoSizeUtils.dp2px(PreviewActivity.this, 60));
            tvCombination.setText("【" + commodity.getRelationBoxName() + "】" + "仅售￥" + commodity.getRelationBoxPrice() + "元");
            // Setting the linked box id here is what lets the scroll listener show the sticky
            // banner and lets its click fetch the box.
            relationBoxId = commodity.getRelationBoxId();
            ImageLoader.loadImage(PreviewActivity.this, ivSticky, commodity.getRelationBoxIcon(), AutoSizeUtils.dp2px(PreviewActivity.this, 60), AutoSizeUtils.dp2px(PreviewActivity.this, 60));
        } else layoutCombination.setVisibility(View.GONE);
        // The details fragment is wrapped in a page with a device-width viewport and CSS that
        // scales images to full width and breaks long words.
        String html = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{width:100%; height:auto} body{word-break:break-all}</style></head><body>" +
                commodity.getDetails() +
                "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        if ("1".equals(commodity.getIsCollect())) ivCollect.setSelected(true);
        else ivCollect.setSelected(false);
        // The sheet is only filled outside mode 2; the analytics event with the name and both type
        // ids is only sent in mode 0.
        if (commodityMode != 2) {
            if (commodityMode == 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "点击分类商品");
                map.put("name", commodity.getName());
                map.put("primaryId", String.valueOf(commodity.getPtypeId()));
                map.put("secondaryId", String.valueOf(commodity.getTypeId()));
                MobclickAgent.onEventObject(App.getAppContext(), "shop_Model", map);
            }
            ImageLoader.loadThumb(PreviewActivity.this, ivThumb, commodity.getIcon(), R.drawable.placeholder_details, SizeUtils.dp2px(88), SizeUtils.dp2px(88));
            tvProduct.setText(commodity.getName());
            storage = commodity.getCount();
            tvStorage.setText(String.valueOf(storage));
            // The quantity is clamped against the stock: no stock shows 0 with both buttons off,
            // empty text becomes 1, and too large becomes the stock, e.g. stock 5 and text "8"
            // gives "5" with plus off and minus on.
            if (commodityMode != 1) {
                if (storage <= 0) {
                    tvCount.setText("0");
                    tvSubtract.setEnabled(false);
                    tvPlus.setEnabled(false);
                } else {
                    String change = tvCount.getText().toString().trim();
                    if (TextUtils.isEmpty(change)) {
                        tvCount.setText("1");
                        tvSubtract.setEnabled(false);
                        tvPlus.setEnabled(storage > 1);
                    } else {
                        int count = Integer.parseInt(change);
                        if (count >= storage) {
                            tvCount.setText(String.valueOf(storage));
                            tvSubtract.setEnabled(storage > 1);
                            tvPlus.setEnabled(false);
                        } else if (count <= 0) {
                            tvCount.setText("1");
                            tvSubtract.setEnabled(false);
                            tvPlus.setEnabled(storage > 1);
                        } else {
                            tvSubtract.setEnabled(count > 1);
                            tvPlus.setEnabled(true);
                        }
                    }
                }
            } else {
                tvCount.setText("1");
                tvSubtract.setEnabled(false);
                tvPlus.setEnabled(false);
            }
            // The attribute list is set before fetchPrice because fetchPrice reads the adapter's
            // data.
            paramsAdapter.setNewInstance(commodity.getGoodsAttrKeyVos());
            fetchPrice();
        }
    }

    public final void fetchPrice() {
        // Joins the selected target ids in adapter order with commas, e.g. 12 and 40 give "12,40";
        // any unselected attribute (id 0) returns without a request, and an empty list builds an
        // empty string so nothing is sent.
        List<CommodityEntity.GoodsAttrKeyVosDTO> data = paramsAdapter.getData();
        StringBuilder stringBuilder = new StringBuilder();
        for (CommodityEntity.GoodsAttrKeyVosDTO param : data) {
            int targetId = param.getTargetId();
            if (targetId == 0) return;
            if (stringBuilder.length() > 0) stringBuilder.append(",");
            stringBuilder.append(targetId);
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            mPresenter.getCommodityPrice(stringBuilder.toString());
        }
    }

    @Override
    public void loadCommodityPrice(AttributeEntity attribute) {
        // The stored attribute becomes the source for the order, and its count replaces the
        // product stock as the quantity limit.
        this.attribute = attribute;
        storage = attribute.getCount();
        // With no stock for this selection the pay button is disabled and relabelled; otherwise
        // its labels are restored for the current mode.
        if (storage <= 0) {
            tvStorage.setText("不足");
            tvPay.setEnabled(false);
            tvPay.setText(R.string.ordinary_inventory);
        } else {
            tvStorage.setText(String.valueOf(storage));
            tvPay.setEnabled(true);
            if (commodityMode == 1) {
                tvPay.setText(R.string.pink_declare);
                tvBuy.setText(R.string.pink_declare);
            } else {
                tvPay.setText(R.string.pay_now);
                tvBuy.setText(R.string.add_cart);
            }
        }
        // The attribute's point price overrides the product's; the one-unit check here is refined
        // by updateExchangeState at the end using the chosen quantity.
        priceFb = attribute.getPriceFb();
        if (priceFb <= 0) {
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
        } else {
            if (commodityMode != 1) {
                tvExchange.setVisibility(View.VISIBLE);
                tvExchange.setEnabled(fbCount >= priceFb);
            }
            tvEqual.setText(priceFb + "奇豆");
        }
        // Applies the same quantity clamp as loadCommodity, now against the selected attribute's
        // stock.
        if (commodityMode != 1) {
            if (storage <= 0) {
                tvCount.setText("0");
                tvSubtract.setEnabled(false);
                tvPlus.setEnabled(false);
            } else {
                String change = tvCount.getText().toString().trim();
                if (TextUtils.isEmpty(change)) {
                    tvCount.setText("1");
                    tvSubtract.setEnabled(false);
                    tvPlus.setEnabled(storage > 1);
                } else {
                    int count = Integer.parseInt(change);
                    if (count >= storage) {
                        tvCount.setText(String.valueOf(storage));
                        tvSubtract.setEnabled(storage > 1);
                        tvPlus.setEnabled(false);
                    } else if (count <= 0) {
                        tvCount.setText("1");
                        tvSubtract.setEnabled(false);
                        tvPlus.setEnabled(storage > 1);
                    } else {
                        tvSubtract.setEnabled(count > 1);
                        tvPlus.setEnabled(true);
                    }
                }
            }
        } else {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }
        // The sheet thumbnail and sheet price switch to the selected attribute's values.
        ImageLoader.loadThumb(PreviewActivity.this, ivThumb, attribute.getIcon(), R.drawable.placeholder_details, SizeUtils.dp2px(88), SizeUtils.dp2px(88));
        String price = attribute.getPriceCash();
        if (!TextUtils.isEmpty(price)) {
            tvStart.setText(TextFormatter.getIntegerPart(TextFormatter.formatScale(price, 2)));
            tvEnd.setText(TextFormatter.getDecimalPart(TextFormatter.formatScale(price, 2)));
        }
        updateExchangeState();
    }

    @Override
    public void loadTargetBox(CaseEntity caseEntity) {
        // Only a box marked on sale (1) opens its detail screen; otherwise a not-on-sale toast is
        // shown.
        if (caseEntity.getIsOnSale() == 1) {
            BoxEntity entity = new BoxEntity(caseEntity.getId(), caseEntity.getName(),
                    caseEntity.getIcon(), caseEntity.getPrice(), caseEntity.getLevelList());
            entity.setProductImg(caseEntity.getProductImg());
            AppNavigator.toBoxDetail(PreviewActivity.this, entity);
        } else toast(getString(R.string.no_sale));
    }

    @Override
    public void loadUserTreasure(TreasureEntity treasure) {
        // The balance is ignored when no user is logged in; otherwise it is stored in the session
        // and in fbCount, and the exchange button is re-evaluated outside mode 1.
        if (!UserSession.getInstance().isLoggedIn()) return;
        UserSession.getInstance().setFbCount(treasure.getFbCount());
        tvCoin.setText(String.valueOf(treasure.getFbCount()));
        fbCount = treasure.getFbCount();
        if (commodityMode != 1) updateExchangeState();
    }

    @Override
    public void modifyCollectionState(boolean state) {
        // Called with the presenter's result after toggleCollect, so the icon's selected state
        // mirrors the collection state.
        ivCollect.setSelected(state);
    }

    @OnClick({R.id.ivBack, R.id.tvBuy, R.id.layoutCollect,
            R.id.layoutService, R.id.layoutParams, R.id.ivComplete,
            R.id.ivClose, R.id.tvSubtract, R.id.tvPlus,
            R.id.tvExchange, R.id.tvPay, R.id.layoutCombination, R.id.layoutSticky})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvBuy) {
            // Opening the sheet, collecting and contacting service all send a logged-out user to
            // login instead.
            if (!UserSession.getInstance().isLoggedIn()) {
                AppNavigator.toLogin(this);
            } else {
                layoutParams.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.layoutCollect) {
            if (!UserSession.getInstance().isLoggedIn()) {
                AppNavigator.toLogin(this);
            } else {
                toggleCollect();
            }
        } else if (id == R.id.layoutService) {
            if (!UserSession.getInstance().isLoggedIn()) {
                AppNavigator.toLogin(this);
            } else {
                AppNavigator.toConsult(this, "", "商品咨询");
            }
        } else if (id == R.id.layoutParams) {
            layoutParams.setVisibility(View.GONE);
        } else if (id == R.id.ivClose) {
            layoutParams.setVisibility(View.GONE);
        } else if (id == R.id.tvSubtract) {
            changeCount(0);
        } else if (id == R.id.tvPlus) {
            changeCount(1);
        } else if (id == R.id.tvExchange) {
            submitOrder(4);
        } else if (id == R.id.tvPay) {
            // The order type passed on is 4 for point exchange, 1 for pay in mode 1 and 3 for pay
            // in other modes.
            if (commodityMode != 1) submitOrder(3);
            else submitOrder(1);
        } else if (id == R.id.layoutCombination || id == R.id.layoutSticky) {
            // The linked box is fetched and opened through loadTargetBox; with no linked box a
            // toast is shown.
            if (relationBoxId != 0) mPresenter.getTargetBox(relationBoxId);
            else toast("关联盲盒错误");
        }
    }

    public final void submitOrder(int type) {
        // Checks run in order: mode 2 does nothing, then login, then every attribute selected,
        // then a loaded attribute, then a quantity from 1 to storage.
        if (commodityMode == 2) return;
        if (!UserSession.getInstance().isLoggedIn()) {
            AppNavigator.toLogin(this);
            return;
        }
        List<CommodityEntity.GoodsAttrKeyVosDTO> data = paramsAdapter.getData();
        StringBuilder attributes = new StringBuilder();
        for (CommodityEntity.GoodsAttrKeyVosDTO attr : data) {
            int targetId = attr.getTargetId();
            if (targetId == 0) {
                toast(R.string.missing_params);
                return;
            }
            if (attributes.length() > 0) attributes.append(",");
            attributes.append(targetId);
        }
        if (attribute == null) {
            toast(R.string.missing_params);
            return;
        }
        String number = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            toast(R.string.invalid_order_number);
            return;
        }
        int count = Integer.parseInt(number);
        if (count <= 0 || count > storage) {
            toast(R.string.invalid_order_number);
            return;
        }
        // For an exchange the maximum is also limited by how many units the balance buys, e.g.
        // storage 10, balance 250 and point price 100 give min(10, 2) = 2.
        int maxCount = storage;
        if (type == 4) {
            int priceFb = attribute.getPriceFb();
            if (priceFb != 0) {
                int i = fbCount / priceFb;
                maxCount = Math.min(storage, i);
            }
        }
        // Mode 1 always orders exactly one unit, whatever the quantity text says.
        int cnt = commodityMode == 1 ? 1 : count;
        String productName = tvProduct.getText().toString().trim();
        AppNavigator.toOrder(this, attribute, productName, maxCount, cnt, type, show001);
        // The sheet is hidden after navigating so it is closed when the user comes back.
        layoutParams.setVisibility(View.GONE);
    }

    public final void toggleCollect() {
        // The current icon state decides the call, so the icon must reflect the server state for
        // toggling to work.
        if (ivCollect.isSelected()) mPresenter.cancelCommodity(commodityId);
        else mPresenter.collectCommodity(commodityId);
    }

    public final void updateExchangeState() {
        // Does nothing when logged out, in mode 1, or before an attribute price has arrived.
        if (!UserSession.getInstance().isLoggedIn()) return;
        if (commodityMode == 1) return;
        if (attribute == null) return;
        if (fbCount <= 0) {
            tvExchange.setEnabled(false);
        } else {
            String count = tvCount.getText().toString().trim();
            if (TextUtils.isEmpty(count)) return;
            int priceFb = attribute.getPriceFb();
            // The balance must cover point price times quantity, e.g. price 100 and quantity 3
            // need 300, so a balance of 250 disables the button and shows the invalid label.
            if (fbCount < priceFb * Integer.parseInt(count)) {
                tvExchange.setEnabled(false);
                tvExchange.setText(R.string.exchange_fb_invalid);
            } else {
                tvExchange.setEnabled(true);
                tvExchange.setText(R.string.exchange_fb);
            }
        }
    }

    public final void changeCount(int type) {
        // Type 0 decreases and type 1 increases; mode 1 ignores both because its quantity is fixed
        // at 1.
        if (commodityMode == 1) return;
        String countStr = tvCount.getText().toString().trim();
        if (!TextUtils.isEmpty(countStr)) {
            int count = Integer.parseInt(countStr);
            if (type == 0) {
                if (count > 1) count -= 1;
            } else if (type == 1) {
                // Decrease stops at 1 and increase stops at the stock and at 99; minus is then
                // enabled above 1 and plus below the stock.
                if (count < storage && count < 99) {
                    count += 1;
                }
            }
            tvSubtract.setEnabled(count > 1);
            tvPlus.setEnabled(count < storage);
            tvCount.setText(String.valueOf(count));
        } else {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(storage > 1);
        }
        // Each quantity change re-checks whether the balance still covers the exchange.
        updateExchangeState();
    }

    public final void applyIntent() {
        commodityMode = getIntent().getIntExtra("commodityMode", 0);
        // Preview mode hides the bottom bar and anchors the scroll view to the root's bottom so
        // the content fills the freed space. The other modes anchor it above the bar again.
        if (commodityMode == 2) {
            layoutAbility.setVisibility(View.GONE);
            ConstraintSet set = new ConstraintSet();
            set.clone(layoutRoot);
            set.clear(R.id.layoutNested, ConstraintSet.BOTTOM);
            set.connect(R.id.layoutNested, ConstraintSet.BOTTOM, R.id.layoutRoot, ConstraintSet.BOTTOM, 0);
            set.applyTo(layoutRoot);
        } else {
            layoutAbility.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone(layoutRoot);
            set.connect(R.id.layoutNested, ConstraintSet.BOTTOM, R.id.layoutAbility, ConstraintSet.TOP, 0);
            set.applyTo(layoutRoot);
        }
        // A newly applied intent always starts with the attribute sheet closed.
        layoutParams.setVisibility(View.GONE);
        // Per-product display state is cleared until the treasure and product responses arrive,
        // the previous product's linked box and its sticky banner included.
        tvCoin.setText("0");
        relationBoxId = 0;
        layoutSticky.setVisibility(View.GONE);
        ivCollect.setSelected(false);
        // Shows the current storage value, 0 on first launch, until loadCommodity replaces it.
        tvStorage.setText(String.valueOf(storage));
        // Mode 1 hides collect, service, stock and exchange, uses the declare labels and locks the
        // quantity at 1; other modes restore those views and the pay and cart labels.
        if (commodityMode == 1) {
            layoutCollect.setVisibility(View.GONE);
            layoutService.setVisibility(View.GONE);
            layoutStorage.setVisibility(View.GONE);
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvPay.setText(R.string.pink_declare);
            tvBuy.setText(R.string.pink_declare);
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
            tvCount.setText("1");
        } else {
            layoutCollect.setVisibility(View.VISIBLE);
            layoutService.setVisibility(View.VISIBLE);
            layoutStorage.setVisibility(View.VISIBLE);
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvPay.setText(R.string.pay_now);
            tvBuy.setText(R.string.add_cart);
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }
        // Mode 2 shows the price with the introduction section, while the other modes show the
        // point price and detail section instead.
        if (commodityMode == 2) {
            layoutPrice.setVisibility(View.VISIBLE);
            layoutPoint.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
            layoutIntroduction.setVisibility(View.VISIBLE);
        } else {
            layoutPrice.setVisibility(View.VISIBLE);
            layoutPoint.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.VISIBLE);
            layoutIntroduction.setVisibility(View.GONE);
        }
        // The id is read and the product requested only after the mode-specific layout is set, so
        // loadCommodity fills an already configured screen.
        commodityId = getIntent().getIntExtra("commodityId", 0);
        onReload();
    }
}
