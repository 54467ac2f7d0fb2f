/*
 * Shows one box's product page: the box passed in the launching intent under "boxData" is drawn on
 * creation, its type list and gift list arrive through the ProductContract.View callbacks, and its
 * price data is fetched again on each resume. initEvents sets up the toolbar fade, both lists and
 * the first bind, then calls onReload. onResume asks the presenter for the current box, and
 * loadTargetBox binds the reply through bindBoxInfo. The boxEntity field is shared by these steps;
 * when the intent carries no box it stays null and no presenter request is made. The buy buttons
 * check login, then call getBoxParams, and its reply opens a BoxDialog that leads to the open-box
 * screen.
 */
package com.telvito.qyyz.ui.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ProductPresenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ProductContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.widget.dialog.BoxDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.litepal.LitePalApplication;

import app.storage.UserSession;

public class ProductActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {

    @BindView(R.id.layout_nested)
    public NestedScrollView layoutNested;
    @BindView(R.id.layout_tool)
    public View layoutTool;
    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.btn_get)
    public Button btnGet;

    @BindView(R.id.tv_current)
    public TextView tvCurrent;
    @BindView(R.id.iv_box)
    public ImageView ivBox;
    @BindView(R.id.iv_animation)
    public ImageView ivAnimation;
    @BindView(R.id.layout_popup)
    public View layoutPopup;
    @BindView(R.id.tv_popup)
    public TextView tvPopup;
    @BindView(R.id.iv_discount)
    public ImageView ivDiscount;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.layout_tip)
    public View layoutTip;
    @BindView(R.id.tv_tip)
    public TextView tvTip;

    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    /**
     * Filled only by loadBoxList; the grid is five columns wide.
     */
    public TypeAdapter typeAdapter;

    @BindView(R.id.rv_product)
    public RecyclerView rvProduct;
    /**
     * Filled by loadGiftList; tapping a row opens that gift's goods detail.
     */
    public ProductAdapter productAdapter;

    /**
     * Read from the intent in initEvents and passed to every presenter request; loadTargetBox
     * copies fresh discount fields into it.
     */
    public BoxEntity boxEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product;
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
    public void initEvents() {
        // The status bar is made transparent in initStatusBar, so the toolbar is the status bar
        // height plus 44dp, and the top padding pushes its content below the status bar.
        layoutTool.getLayoutParams().height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44);
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        tvAction.setText("产品介绍");

        layoutNested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade threshold in pixels, computed again on each scroll event; below it the
                // bottom button is hidden.
                final int tool = AutoSizeUtils.dp2px(mActivity, 628);
                final int scroll = Math.abs(scrollY);

                // 底部按钮显示
                btnGet.setVisibility(scrollY < tool ? View.GONE : View.VISIBLE);
                // 工具条动画
                if (scroll == 0) {
                    int c = Color.argb(0, 255, 255, 255);
                    layoutTool.setBackgroundColor(c);
                    tvAction.setTextColor(Color.argb(0, 26, 26, 26));
                } else if (scroll >= tool) {
                    int c = Color.argb(255, 255, 255, 255);
                    layoutTool.setBackgroundColor(c);
                    tvAction.setTextColor(Color.argb(255, 26, 26, 26));
                } else {
                    // Alpha grows linearly with scroll, e.g. with a 628 px threshold a scroll of
                    // 314 gives 314*255/628 = 127.5, truncated to 127.
                    int alpha = Float.valueOf((scroll * 255f / tool)).intValue();
                    int c = Color.argb(alpha, 255, 255, 255);
                    layoutTool.setBackgroundColor(c);
                    tvAction.setTextColor(Color.argb(alpha, 26, 26, 26));
                }
            }
        });
        // Starts fully transparent, matching the scroll == 0 branch, because no scroll event fires
        // before the user scrolls.
        int color = Color.argb(0, 255, 255, 255);
        layoutTool.setBackgroundColor(color);
        tvAction.setTextColor(Color.argb(0, 26, 26, 26));

        // With nested scrolling off, the outer NestedScrollView scrolls both lists as part of one
        // page.
        rvType.setNestedScrollingEnabled(false);
        rvType.setLayoutManager(new GridLayoutManager(this, 5));
        typeAdapter = new TypeAdapter(R.layout.item_product_type);
        rvType.setAdapter(typeAdapter);

        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Logs an analytics event with the tapped gift's name, then opens its goods detail
                // by id.
                final GiftEntity.GoodsVosBean item = productAdapter.getItem(position);
                Map<String, Object> map = new HashMap<>();
                map.put("type", "点击盲盒奖品");
                map.put("name", item.getName());
                MobclickAgent.onEventObject(App.getAppContext(), "box_Model", map);
                AppNavigator.startGoodsDetail(mActivity, item.getId(), 2, false);
            }
        });
        rvProduct.setAdapter(productAdapter);

        // Null when the extra is absent; then the title stays at the default set above and nothing
        // is loaded.
        boxEntity = (BoxEntity) getIntent().getSerializableExtra("boxData");
        if (boxEntity != null) {
            tvAction.setText(boxEntity.getName());
            tvCurrent.setText(boxEntity.getName());
            ImageLoader.loadImage(this, ivBox, boxEntity.getIcon(), AutoSizeUtils.dp2px(this, 250), AutoSizeUtils.dp2px(this, 200));
            ImageLoader.loadImage(this, ivAnimation, boxEntity.getProductImg(), AutoSizeUtils.dp2px(this, 300), AutoSizeUtils.dp2px(this, 187));

            // The linear interpolator keeps the rotation at an even speed with no easing at the
            // ends.
            Animation rotateAnimation = AnimationUtils.loadAnimation(LitePalApplication.getContext(), R.anim.rotate_box_animation);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            ivAnimation.startAnimation(rotateAnimation);
            bindBoxInfo(boxEntity);
            // Requests the box list for the first time; the same call serves as the reload action.
            onReload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (boxEntity != null) {
            // Runs on every resume, including the first one right after initEvents, so the price
            // and discount shown are refreshed each time the page returns.
            mPresenter.getTargetBox(boxEntity.getId());
        }
    }

    @Override
    public void loadAllBox(List<BoxEntity> boxEntities) {
        //empty
    }

    @Override
    public void loadBoxList(List<GiftEntity> giftEntities) {
        // Replaces the whole list instead of appending to it.
        typeAdapter.setNewInstance(giftEntities);
    }

    @Override
    public void loadBoxParams(BoxEntity boxEntity, List<HomeBoxParamsEntity> boxParams) {
        // A null or empty parameter list shows a toast and opens no dialog.
        if (CollectionUtils.isEmpty(boxParams)) {
            toast(getString(R.string.box_more_empty));
            return;
        }
        // The boxEntity parameter hides the field of the same name, so the dialog uses whatever
        // box the presenter passed back; on open, the box id and count are passed as strings.
        BoxDialog.getInstance(boxEntity)
                .setData(boxParams)
                .setOnBoxOpenListener(new BoxDialog.OnBoxOpenListener() {
                    @Override
                    public void onBoxShow(String error) {
                        toast(error);
                    }

                    @Override
                    public void onBoxOpen(BoxEntity boxEntity, int num, boolean selectTemp) {
                        AppNavigator.startOpenBox(mActivity, boxEntity.getId() + "", num + "", selectTemp, "");
                    }
                })
                .show(getSupportFragmentManager(), "BoxDialog");
    }

    @Override
    public void loadGiftList(List<GiftEntity.GoodsVosBean> gifts) {
        productAdapter.setNewInstance(gifts);
        // Posted so the scroll runs after the new items are laid out; the target is 376dp minus
        // the status bar height, e.g. 752 - 48 = 704 px at density 2 with a 48 px status bar.
        layoutNested.post(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = ScreenUtils.getStatusBarHeight();
                int value = AutoSizeUtils.dp2px(mActivity, 376) - statusBarHeight;
                layoutNested.smoothScrollTo(0, value);
            }
        });
    }

    @Override
    public void loadTargetBox(CaseEntity caseEntity) {
        // Only a value of 1 rebinds; any other value shows a toast and leaves the current display
        // as it is.
        if (caseEntity.getIsOnSale() == 1) {
            BoxEntity targetBox = new BoxEntity(caseEntity.getId(), caseEntity.getName(), caseEntity.getIcon(),
                    caseEntity.getPrice(), caseEntity.getLevelList());
            targetBox.setDiscount(caseEntity.getDiscount());
            targetBox.setDiscountPrice(caseEntity.getDiscountPrice());
            targetBox.setHadCardMessage(caseEntity.getHadCardMessage());
            // Keeps the field in step, since the buy flow sends the field, not targetBox, to
            // getBoxParams.
            if (boxEntity != null) {
                boxEntity.setDiscount(caseEntity.getDiscount());
                boxEntity.setDiscountPrice(caseEntity.getDiscountPrice());
                boxEntity.setHadCardMessage(caseEntity.getHadCardMessage());
            }
            bindBoxInfo(targetBox);
        } else {
            toast(getString(R.string.box_more_sale));
        }
    }

    @Override
    public void onReload() {
        if (boxEntity != null) {
            mPresenter.getBoxList(boxEntity.getId());
        }
    }

    @OnClick({R.id.back, R.id.btn_two, R.id.btn_get})
    public void onViewClicked(View view) {
        // Both buy buttons take the same path.
        switch (view.getId()) {
            case R.id.btn_two:
            case R.id.btn_get:
                // A user who is not logged in is sent to login, and no box parameters are
                // requested.
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.startLogin(mActivity);
                    return;
                }
                if (boxEntity != null) {
                    mPresenter.getBoxParams(boxEntity);
                }
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    public final void bindBoxInfo(BoxEntity entity) {
        // A null or empty discount shows only the plain price and hides the popup, the discount
        // badge and the original price.
        String discount = entity.getDiscount();
        if (TextUtils.isEmpty(discount)) {
            layoutPopup.setVisibility(View.GONE);
            tvPopup.setVisibility(View.GONE);
            tvPopup.setText("");
            ivDiscount.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);

            tvAmount.setText(entity.getPrice() + "/个");
            tvPrice.setText("");
        } else {
            layoutPopup.setVisibility(View.VISIBLE);
            tvPopup.setVisibility(View.VISIBLE);
            tvPopup.setText("最高可优惠" + discount + "元");
            // Applied after the text is set, because the gradient width depends on the text
            // length.
            applyGradientText(tvPopup);

            ivDiscount.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);

            tvAmount.setText(entity.getDiscountPrice() + "/个");
            // The strikethrough spans the whole string, label included.
            SpannableString spannableString = new SpannableString("原价:" + entity.getPrice() + "/个");
            // 设置删除线
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 显示到 TextView 中
            tvPrice.setText(spannableString);
        }

        // The tip row is shown only when the message is non-empty.
        String tip = entity.getHadCardMessage();
        if (TextUtils.isEmpty(tip)) {
            layoutTip.setVisibility(View.GONE);
        } else {
            layoutTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }
    }

    /**
     * The gradient spans text size times character count, e.g. 14 px text with 10 characters gives
     * 140 px, blue to purple at the midpoint and back to blue; CLAMP holds the end color past that
     * width.
     */
    public final void applyGradientText(TextView textView) {
        // 定义渐变的起始和结束颜色
        int[] gradientColors = {Color.parseColor("#2871FA"), Color.parseColor("#6717CD"), Color.parseColor("#2871FA")};
        float[] gradientPositions = {0.0f, 0.5f, 1.0f}; // 渐变的起始和结束位置

        // 创建线性渐变对象
        LinearGradient linearGradient = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(),
                0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);

        // 将渐变应用于 TextView
        TextPaint paint = textView.getPaint();
        paint.setShader(linearGradient);

        // 刷新 TextView 以应用效果
        textView.invalidate();
    }
}
