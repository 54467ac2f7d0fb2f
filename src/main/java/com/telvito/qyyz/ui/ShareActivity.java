/*
 * Shows a promotional web page chosen by the "shareMode" extra and lets the user share it, save it
 * or copy its link. A share or save renders the whole WebView into a bitmap, writes it to a JPEG
 * in the cache root and, for a save, adds it to the gallery. Tapping one of the two share targets
 * sets pendingRefresh, so the next onResume in mode 1 asks the presenter for share info, and
 * loadShareState then shows the bonus panel. Claiming a gift plays the box animation, whose end
 * callback calls showCouponResult with the stored discount. The busy flag blocks back presses and
 * both share targets while that happens.
 */
package com.telvito.qyyz.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ShareContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.widget.OpenBoxSVGA;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import app.storage.AppPrefs;
import kotlin.jvm.functions.Function0;
import api.SuccessObserver;
import presenter.SharePresenter;
import app.dialog.CacheManager;
import app.dialog.ShareUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import io.reactivex.rxjava3.functions.Function;

@SuppressLint("SetJavaScriptEnabled")
public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.View, View.OnClickListener {

    /**
     * Both URLs are read from preferences once, when the activity object is created, and are used
     * both for loading the page and for copying the link.
     */
    public final String inviteUrl = AppPrefs.getSurprisedShareImages();
    public final String giftUrl = AppPrefs.getShareSeckillImages();
    /**
     * Mode 1 loads inviteUrl and mode 2 loads giftUrl; any other value, including the default 0,
     * loads nothing, and only mode 1 triggers getShareInfo in onResume.
     */
    public int shareMode;

    public WebView webView;
    public View shareMenu;
    public OpenBoxSVGA openBoxView;
    public View resultView;
    public ImageView sparkImage;
    public View bonusView;
    public View couponView;
    public TextView discountValueText;
    public TextView discountNameText;
    public TextView dateText;
    public ImageView actionImage;
    public TextView titleText;
    public TextView hintText;

    /**
     * Stored by loadShareGift before the animation starts, so that showCouponResult can read it
     * from the animation's end callback.
     */
    public DiscountEntity discount;
    public int targetId;
    /**
     * pendingRefresh marks that a share to target 1 or 2 was started, so onResume knows the user
     * is coming back from it; busy is raised by the box animation's end callback and lowered by
     * showCouponResult.
     */
    public boolean pendingRefresh = false, busy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    public void initBeforeBindLayout() {
        // The platform requires this before any WebView is created; without it draw() would
        // capture only the visible part of the page instead of the whole document.
        WebView.enableSlowWholeDocumentDraw();
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        // The views must be looked up before they are used below, because all of them are obtained
        // by findViewById in initView.
        initView();

        shareMode = getIntent().getIntExtra("shareMode", 0);
        // The share menu stays hidden until onPageFinished shows it, so the user cannot capture a
        // page that has not loaded yet.
        shareMenu.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (shareMenu != null) shareMenu.setVisibility(View.VISIBLE);
            }
        });
        if (shareMode == 1) {
            webView.loadUrl(inviteUrl);
        } else if (shareMode == 2) {
            webView.loadUrl(giftUrl);
        }
        // One loop means the box animation plays once, after which the completion callback given
        // in loadShareGift runs.
        openBoxView.setLoops(1);
    }

    @Override
    public void releaseEvents() {
        super.releaseEvents();
        // Stops the animation and drops its callback, so the completion handler cannot touch views
        // after the screen is released.
        openBoxView.stopAnimation(true);
        openBoxView.setCallback(null);
        sparkImage.clearAnimation();
    }

    public final void initView() {
        webView = findViewById(R.id.web_view);
        shareMenu = findViewById(R.id.share_menu);
        openBoxView = findViewById(R.id.open_box_view);
        resultView = findViewById(R.id.result_view);
        sparkImage = findViewById(R.id.spark_image);
        bonusView = findViewById(R.id.bonus_view);
        couponView = findViewById(R.id.coupon_view);
        discountValueText = findViewById(R.id.discount_value_text);
        discountNameText = findViewById(R.id.discount_name_text);
        dateText = findViewById(R.id.date_text);
        actionImage = findViewById(R.id.action_image);
        titleText = findViewById(R.id.title_text);
        hintText = findViewById(R.id.hint_text);

        findViewById(R.id.fly_back).setOnClickListener(this);
        findViewById(R.id.fly_share).setOnClickListener(this);
        findViewById(R.id.to_wx).setOnClickListener(this);
        findViewById(R.id.to_moments).setOnClickListener(this);
        findViewById(R.id.to_save).setOnClickListener(this);
        findViewById(R.id.ll_copy).setOnClickListener(this);

        findViewById(R.id.result_view).setOnClickListener(this);
        findViewById(R.id.open_one).setOnClickListener(this);
        findViewById(R.id.check_close).setOnClickListener(this);

        findViewById(R.id.action_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fly_back) {
            finish();
        } else if (v.getId() == R.id.fly_share) {
            if (shareMenu.getVisibility() == View.VISIBLE) {
                shareMenu.setVisibility(View.GONE);
            } else {
                shareMenu.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.to_wx) {
            // The 1500 ms throttle uses lastClickTime, which is shared with the save button, so a
            // tap on either blocks both for that time.
            long curr = new Date().getTime();
            if (busy) return;
            if (curr - lastClickTime > 1500L) {
                pendingRefresh = true;
                lastClickTime = curr;
                shareScreenshot(1);
            }
        } else if (v.getId() == R.id.to_moments) {
            if (busy) return;
            pendingRefresh = true;
            shareScreenshot(2);
        } else if (v.getId() == R.id.to_save) {
            long curr = new Date().getTime();
            if (curr - lastClickTime > 1500L) {
                shareMenu.setVisibility(View.GONE);
                lastClickTime = curr;
                shareScreenshot(0);
            }
        } else if (v.getId() == R.id.ll_copy) {
            if (shareMode == 1) {
                ClipboardUtils.copyText(inviteUrl);
            } else {
                ClipboardUtils.copyText(giftUrl);
            }
            toast("已复制链接");
        } else if (v.getId() == R.id.open_one) {
            // The result arrives in loadShareGift.
            mPresenter.getShareGift();  //领取一个免费盒子
        } else if (v.getId() == R.id.check_close) {
            openBoxView.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            sparkImage.clearAnimation();
        } else if (v.getId() == R.id.action_image) {
            // targetId stays 0 until showCouponResult copies it from a discount, so this tap does
            // nothing before a coupon has been shown.
            if (targetId == 0) return;
            mPresenter.getTargetBox(targetId);
        }
    }

    /**
     * Time in milliseconds of the last accepted tap on to_wx or to_save; 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;

    /**
     * type 0 saves to the gallery, and types 1 and 2 are share targets that are passed on to
     * ShareUtils.shareImage.
     */
    public final void shareScreenshot(final int type) {
        float scale = webView.getScale();
        // A zero scale would give a zero-height bitmap, so nothing is rendered.
        if (scale == 0) return;

        int width = webView.getWidth();
        // The height covers the full content in device pixels, rounded to nearest: for example a
        // content height of 2000 at scale 2.625 gives 5250.5, which becomes 5250.
        int height = (int) (webView.getContentHeight() * scale + 0.5);
        Observable.just(scale)
                .compose(bindToLife())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Float, Bitmap>() {
                    @Override
                    public Bitmap apply(Float value) throws Throwable {
                        // RGB_565 uses 2 bytes per pixel, so a 1080 x 5250 capture takes about
                        // 11.3 MB.
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        webView.draw(canvas);
                        // For a save, an IO failure inside saveBitmap is rethrown, which sends the
                        // stream to its error path, so the success toast in onComplete is not
                        // shown.
                        saveBitmap(bitmap, type);
                        return bitmap;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Bitmap>(this, 1) {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (type == 1) {
                            ShareUtils.shareImage(type, bitmap, "奇遇宇宙", "奇遇宇宙，尽在盒中");
                        } else if (type == 2) {
                            ShareUtils.shareImage(type, bitmap, "奇遇宇宙礼盒限时秒杀开抢啦！", "你关注的限时秒杀即将开抢，快去参与秒杀抢购吧。");
                        }

                        // The bitmap is recycled right after shareImage returns, so it cannot be
                        // used after this point.
                        bitmap.recycle();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only a save reports success here; the share calls above give no toast of
                        // their own.
                        if (type == 0) ShareActivity.this.toast("已保存至相册");
                    }
                });
    }

    /**
     * Writes the bitmap as JPEG under the cache root and returns the file. It returns null when
     * the cache root is empty. IO errors are logged; a save (type 0) then fails, and a share still
     * gets the file returned.
     */
    public final File saveBitmap(Bitmap bitmap, int type) {
        File file = null;
        if (!TextUtils.isEmpty(CacheManager.getInstance().getCacheRoot())) {
            // The type number and name are appended directly to the root, so each type reuses one
            // file, such as root + "1shard.jpeg", and overwrites it on every share.
            String path = CacheManager.getInstance().getCacheRoot() + type + "shard.jpeg";
            try {
                file = new File(path);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();                                //创建文件所在目录
                    file.createNewFile();                                         //创建文件
                }
                FileOutputStream out = new FileOutputStream(file);
                // Quality 30 keeps the file of a long page small at the cost of image detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                out.flush();
                out.close();

                if (type == 0) {
                    //更新到相册
                    String imageUrl = MediaStore.Images.Media.insertImage(this.getContentResolver(), path, "奇遇宇宙", "奇遇宇宙分享图片");
                    // insertImage returns null when the gallery insert fails; this is turned into
                    // an IOException so that it takes the same failure path as a write error.
                    if (imageUrl == null) throw new IOException("insertImage failed");
                    Uri uri = Uri.parse(imageUrl);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    this.sendBroadcast(intent);
                }

            } catch (IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                if (type == 0) throw new RuntimeException(e);
            }

        }
        return file;
    }

    @Override
    public void loadShareState(boolean state) {
        if (state) {
            toast("分享成功");

            //弹出宝箱成功提示
            resultView.setVisibility(View.VISIBLE);
            bonusView.setVisibility(View.VISIBLE);
            couponView.setVisibility(View.GONE);
            actionImage.setVisibility(View.GONE);
            titleText.setText("恭喜获得惊喜盒子");
            hintText.setVisibility(View.GONE);

            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.rotating_anim);
            animation.setInterpolator(new LinearInterpolator());                                      //匀速动画
            // The duration set in code overrides the one in the animation resource, so one linear
            // turn takes 5 seconds.
            animation.setDuration(5000L);
            sparkImage.startAnimation(animation);

        } else toast("今日领取已达到上限");
    }

    /**
     *   播放开盒动画，结束后展示优惠券
     */
    @Override
    public void loadShareGift(DiscountEntity discount) {
        // Called when the presenter answers the open_one request.
        this.discount = discount;
        openBoxView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        // Clearing after stop leaves no last frame on screen once the animation ends.
        openBoxView.setClearsAfterStop(true);
        openBoxView.start("openbox1.svga", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // 盒子动画播放完回调
                busy = true;
                openBoxView.setVisibility(View.GONE);
                showCouponResult();

                openBoxView.stopAnimation();
                openBoxView.clearAnimation();
                openBoxView.setClearsAfterStop(true);
                // Kotlin's Function0<Unit> is satisfied from Java by returning null.
                return null;
            }
        });
    }

    /**
     *   加载免费礼盒目标数据
     */
    @Override
    public void loadTargetBox(CaseEntity entity) {
        if (entity.getIsOnSale() == 1) {
            BoxEntity boxEntity = new BoxEntity(
                    entity.getId(),
                    entity.getName(),
                    entity.getIcon(),
                    entity.getPrice(),
                    entity.getLevelList());

            AppNavigator.toBoxDetail(this, boxEntity);
            finish();
        } else toast(getString(R.string.case_info_not_sale_hint));
    }

    /**
     *  展示优惠券
     */
    public final void showCouponResult() {
        // Without a discount only the toast is shown; the result views keep whatever state they
        // had.
        if (discount == null) { busy = false; toast("获取优惠券失败"); }
        else {
            //设置目标Id
            targetId = discount.getTargetId();
            openBoxView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            bonusView.setVisibility(View.GONE);
            couponView.setVisibility(View.VISIBLE);
            actionImage.setVisibility(View.VISIBLE);
            titleText.setText("恭喜获得现金抵用券");
            hintText.setVisibility(View.VISIBLE);

            // Only discount type "1" writes the value text; for any other type the value view
            // keeps its earlier content.
            if ("1".equals(discount.getDiscountType())) {
                String content = discount.getDiscountVal();
                if (TextUtils.isEmpty(content)) {
                    discountValueText.setText("-");
                } else {
                    discountValueText.setText(content);
                    discountValueText.setTextSize(discount.getTextSize());
                }
            }
            discountNameText.setText(discount.getName());
            // The range is shown as "begin 至 end" using the two raw date strings.
            dateText.setText(discount.getBeginDate() + " 至 " + discount.getEndDate());
            busy = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one share triggers at most one getShareInfo,
        // on the first resume after it.
        if (pendingRefresh) {
            pendingRefresh = false;
            if (shareMode == 1) {
                mPresenter.getShareInfo();  //调用接口
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while busy is set.
        if (busy) return;
        super.onBackPressed();
    }
}
