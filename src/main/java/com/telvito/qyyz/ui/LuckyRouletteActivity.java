/*
 * Runs a prize-wheel screen. Startup asks the presenter for wheel info, and the LuckyContract view
 * callbacks then fill the wheel slots, the two counters, activityRule and awardList. A draw can
 * start from the ll_start row or from the wheel listener's onGoClick. Both paths lock the
 * controls, show flLoading and call startLottery, which asks the presenter for an award.
 * setLuckyRouletteAward stores that award in pendingAward and spins to its slot. When the spin
 * ends, the award is shown, the info is reloaded and the controls unlock one second later. The
 * record and rule buttons open AnyLayer dialogs.
 */
package com.telvito.qyyz.ui;

import android.animation.Animator;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.LuckyRoulettePresenter;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.LuckyContract;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.ui.adapter.LuckyRouletteRecordAdapter;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.qyyz.widget.roulette.RouletteLayout;
import com.telvito.qyyz.widget.roulette.RouletteListener;

import java.util.List;

import app.dialog.AssetReader;
import app.dialog.AwardDialogUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class LuckyRouletteActivity extends BaseActivity<LuckyRoulettePresenter> implements LuckyContract.View, View.OnClickListener {



    public RouletteLayout rouletteLayout;
    public ImageView ivHeader;
    public TextView tvUseFb;
    public TextView tvUserFb;
    /**
     * Holds this activity itself, set in initEvents, and is used as the context for the AnyLayer
     * dialogs.
     */
    public LuckyRouletteActivity activity;
    /**
     * The award from the latest draw. It is set in setLuckyRouletteAward and read and cleared by
     * showAward, and null means there is nothing left to show.
     */
    public LuckyRouletteAwardEntity pendingAward;
    /**
     * Rule text from the last successful info load. While it is null or empty, the rule dialog
     * keeps the text from its layout.
     */
    public String activityRule;
    /**
     * Null until the first non-empty info load. setLuckyRouletteAward passes the index of a
     * matching entry to rotate, so this list's order is taken to match the name and icon lists
     * handed to the wheel.
     */
    public List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> awardList;

    public LinearLayout llStart;
    public FrameLayout flLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_roulette;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        activity = this;
        // initView must run before the info request so that flLoading, llStart and the wheel exist
        // when any callback arrives.
        initView();
        mPresenter.getLuckyRouletteInfo();
    }



    public final void initView() {

        ivHeader = findViewById(R.id.iv_header);
        rouletteLayout = findViewById(R.id.rouletteLayout);
        tvUseFb = findViewById(R.id.tv_use_fb);
        tvUserFb = findViewById(R.id.tv_user_fb);
        ImageView ivBack = findViewById(R.id.btn_top_return);
        flLoading = findViewById(R.id.fl_loading);
        ivBack.setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        findViewById(R.id.tv_rule).setOnClickListener(this);
        llStart = findViewById(R.id.ll_start);
        llStart.setOnClickListener(this);

        // Push the back button below the transparent status bar once it has been laid out
        ivBack.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivBack.getLayoutParams();
                // While the back button has no layout params, the listener stays registered and
                // tries again on the next layout pass.
                if(params != null) {
                    params.topMargin = BarUtils.getStatusBarHeight();
                    ivBack.setLayoutParams(params);
                    // The listener removes itself only after the margin is applied, so later
                    // layouts do not add the status bar height again.
                    ivBack.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The wheel is styled once here, before setLuckyRouletteInfo supplies any slots.
        rouletteLayout.setRoulettePieceBg(Color.parseColor("#FFDF3E"), Color.parseColor("#FFFEEB"));
        rouletteLayout.setTextStyle(Color.parseColor("#FF4B14"), 16f, true);
        rouletteLayout.setRingStyle(AssetReader.decodeBitmap(this, R.drawable.ic_lucky_roulette_ring_point1), AssetReader.decodeBitmap(this, R.drawable.ic_lucky_roulette_ring_point2), 57);
        rouletteLayout.setRoulettePointer(AssetReader.decodeBitmap(this, R.drawable.ic_lucky_roulette_pointer), 100);

        rouletteLayout.setAnimationEndListener(new RouletteListener() {
            @Override
            public void onStartAnimation(Animator animation) {

            }

            @Override
            public void onEndAnimation(int position) {
                // showAward must run before the reload because it reads pendingAward. The reload
                // then refreshes the counters after the draw.
                showAward();
                mPresenter.getLuckyRouletteInfo();
                // Unlocking waits 1000 ms, and flLoading stays visible until then, so key presses
                // also stay blocked for that second.
                llStart.postDelayed(this::resetState, 1000);
            }

            @Override
            public void onGoClick() {
                llStart.setEnabled(false);
                flLoading.setVisibility(View.VISIBLE);
                startLottery();
            }

            private void resetState() {
                rouletteLayout.setEnableStartBtn(true);
                llStart.setEnabled(true);
                flLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every button in this method shares the AssetReader.isFastClick(1000) check, and a click
        // it rejects runs no case.
        if (AssetReader.isFastClick(1000)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_top_return:{
                finish();
                break;
            }
            case R.id.tv_record: {
                mPresenter.getLuckyRouletteRecord();
                break;
            }
            case R.id.tv_rule: {
                // A new dialog is built on every click, and showRuleDialog fills it each time it
                // binds.
                AnyLayer.dialog(activity)
                        .backgroundDimDefault()
                        .contentView(R.layout.dialog_lucky_roulette_rule)
                        .gravity(Gravity.CENTER)
                        .avoidStatusBar(false)
                        .cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true)
                        .bindData(this::showRuleDialog)
                        .show();
                break;
            }
            case R.id.ll_start:{
                // Both start controls lock and the overlay shows before the request, so repeated
                // taps cannot start a second draw. setLuckyRouletteInfoError or resetState undoes
                // this.
                llStart.setEnabled(false);
                rouletteLayout.setEnableStartBtn(false);
                flLoading.setVisibility(View.VISIBLE);
                startLottery();
                break;
            }
        }
    }

    private void showRuleDialog(Layer dialog) {
        ImageView ivClose = dialog.getView(R.id.iv_close);
        TextView tvRule = dialog.getView(R.id.tv_rule);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        if (!TextUtils.isEmpty(activityRule)) {
            tvRule.setText(activityRule);
        }
        // Lets a long rule scroll inside its TextView instead of overflowing the dialog.
        tvRule.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    // The back key is ignored while a draw is in progress
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips default handling for every key, not only
        // back, while the overlay is visible.
        if (flLoading.getVisibility() == View.VISIBLE) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initStatusBar() {
        StatusBarPlus.setTransparent(this);
    }

    @Override
    public void setLuckyRouletteInfo(LuckyRouletteInfoEntity data) {
        // On an empty award list, the method returns before the wheel, counters, activityRule or
        // awardList are touched, so the previous values stay.
        if (CollectionUtils.isEmpty(data.getMhBigWheelAwardVoList())) {
            toast("数据请求失败,请联系客服");
            flLoading.setVisibility(View.GONE);
            return;
        }
        // The names and icons become the wheel slots only once commit is called.
        rouletteLayout.setRoulettePiece(data.getAwardNameList(), data.getAwardIconList())
                .commit();

        tvUseFb.setText(String.valueOf(data.getUseFb()));
        tvUserFb.setText(String.valueOf(data.getUserFb()));
        activityRule = data.getActivityRule();
        awardList = data.getMhBigWheelAwardVoList();
    }

    @Override
    public void setLuckyRouletteInfoError() {
        // Besides handling info errors, other methods use this as the shared unlock step:
        // setLuckyRouletteAward on a missing slot, and startLottery when no awards are loaded.
        rouletteLayout.setEnableStartBtn(true);
        llStart.setEnabled(true);
        flLoading.setVisibility(View.GONE);
    }

    /**
     * Finds the wheel slot whose id matches the drawn award. If none matches (the award set
     * changed since the wheel loaded), the award is shown at once, the info reloaded and the
     * start controls unlocked, as after a spin.
     */
    @Override
    public void setLuckyRouletteAward(LuckyRouletteAwardEntity data) {
        // The award is stored before the lookup so that showAward can read it, either after the
        // spin or right away in the fallback below.
        pendingAward = data;
        for (int i = 0; i < awardList.size(); i++) {
            // Example: with award ids [5, 8, 9] and a drawn id of 8, the loop stops at i = 1 and
            // calls rotate(1, 200).
            if(awardList.get(i).getId() == data.getId()) {
                rouletteLayout.rotate(i, 200);
                return;
            }
        }
        showAward();
        mPresenter.getLuckyRouletteInfo();
        setLuckyRouletteInfoError();
    }

    /**
     * Draws only after awardList has loaded. Otherwise it shows a toast, hides the overlay and
     * unlocks the start controls.
     */
    public final void startLottery() {
        // Guards against a draw before setLuckyRouletteInfo has stored a non-empty awardList.
        if(!CollectionUtils.isEmpty(awardList)) {
                mPresenter.getLuckyRouletteAward();
        }else {
            ToastUtils.showShort("数据加载中,请稍后再试");
            setLuckyRouletteInfoError();
        }
    }

    @Override
    public void setLuckyRouletteRecord(Paging<LuckyRouletteRecordEntity> data) {
        // The records passed in are bound by fillRecordDialog each time the dialog binds its
        // views.
        AnyLayer.dialog(activity)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_lucky_roulette_record)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData(dialog -> fillRecordDialog(data, dialog))
                .show();
    }

    private void fillRecordDialog(Paging<LuckyRouletteRecordEntity> data, Layer dialog) {
        ImageView ivClose = dialog.getView(R.id.iv_close);
        RecyclerView rvRecord = dialog.getView(R.id.rv_record);
        TextView tvEmpty = dialog.getView(R.id.tv_empty);


        rvRecord.setLayoutManager(new LinearLayoutManager(activity));
        // The spacing decoration is added only when none exists, so rebinding the same
        // RecyclerView does not stack extra spacing.
        if (rvRecord.getItemDecorationCount() == 0) {
            rvRecord.addItemDecoration(new ListSpaceItemDecoration(16)
                    .setEdgeSpacing(true, true));
        }
        // A new adapter is created on every bind and filled with this page's records.
        BaseQuickAdapter<LuckyRouletteRecordEntity, LuckyRouletteRecordAdapter.RecordHolder> adapter = new LuckyRouletteRecordAdapter();
        rvRecord.setAdapter(adapter);
        adapter.setNewInstance(data.getData());

        ivClose.setOnClickListener(v -> dialog.dismiss());
        // The empty-state text shows only when the page's record list is null or empty.
        if (CollectionUtils.isEmpty(data.getData())) {
            tvEmpty.setVisibility(View.VISIBLE);
        }else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    public final void showAward() {
        if(pendingAward == null) {
            return;
        }
        // A non-zero award count opens the award dialog with its text and icon, and a count of
        // zero shows only the award name as a toast.
        if(pendingAward.getAwardCount() != 0) {
            AwardDialogUtils.showAwardDialog(mActivity, pendingAward.getAwardGetText(), pendingAward.getAwardIcon());
        }else {
            toast(pendingAward.getAwardName());
        }
        // Clearing the award makes a second call, such as onEndAnimation after the fallback path,
        // show nothing.
        pendingAward = null;
    }
}
