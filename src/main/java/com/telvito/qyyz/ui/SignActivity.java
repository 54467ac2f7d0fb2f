/*
 * Shows the user's check-in calendar in a grid and lets them check in. initEvents sets up the grid
 * and calls onReload, which asks the presenter for data. The presenter answers through setLabel,
 * which stores the ClockEntity and updates the button and streak text, and through loadClockData,
 * which sizes the grid to the list. A tap on a signable day or on the sign button shows the
 * welfare dialog when the stored entity says it can open, and otherwise punches the clock.
 * punchSuccessful then reloads the data either at once or after the gift dialog is dismissed.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SignContract;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.ui.adapter.SignMultipleNewAdapter;
import com.telvito.qyyz.widget.dialog.BaseDialog;
import com.telvito.qyyz.widget.dialog.GiftDialog;
import com.telvito.qyyz.widget.dialog.SignWelfareDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import presenter.SignPresenter;

public class SignActivity extends BaseActivity<SignPresenter> implements SignContract.View {

    @BindView(R.id.rv_sign)
    public RecyclerView rvSign;
    @BindView(R.id.iv_Sign)
    public ImageView ivSign;
    @BindView(R.id.fly_action_bar)
    public FrameLayout flyActionBar;
    @BindView(R.id.tv_continuous_sign_day)
    public TextView tvContinuousSignDay;

    public static String EXTRA_INDEX_TYPE = "INDEX_TYPE";

    public static String EXTRA_DATA = "DATA";
    public SignMultipleNewAdapter signAdapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Holds the latest entity from setLabel; it is null until the first answer, and both tap
     * handlers then fall through to punchTheClock.
     */
    public ClockEntity clockEntity;

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        // Top padding equal to the status bar height keeps the action bar below the transparent
        // status bar.
        flyActionBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        gridLayoutManager = new GridLayoutManager(this, 7);
        rvSign.setLayoutManager(gridLayoutManager);
        signAdapter = new SignMultipleNewAdapter();
        rvSign.setAdapter(signAdapter);

        signAdapter.setOnItemClickListener((adapter, view, position) -> {
            SignMultipleEntity multipleEntity = signAdapter.getData().get(position);
            // Only items whose getIsCanSign() is 1 react to a tap; all others are ignored.
            if (multipleEntity.getBody().getIsCanSign() == 1) {
                if (clockEntity != null && clockEntity.isCanOpen()) {
                    SignWelfareDialog.checkShow(clockEntity, this, getSupportFragmentManager(), null);
                } else mPresenter.punchTheClock();
            }
        });
        onReload();
    }

    @Override
    public void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }


    @Override
    public void setLabel(ClockEntity clockEntity, String clockText, boolean clock) {
        this.clockEntity = clockEntity;
        tvContinuousSignDay.setText(clockText);
        ivSign.setVisibility(View.VISIBLE);
        // The button stays visible but accepts taps only when clock is true.
        ivSign.setEnabled(clock);
    }

    @Override
    public void loadClockData(List<SignMultipleEntity> signList) {
        // An empty or null list leaves the layout unchanged and is still passed to the adapter
        // below.
        if (CollectionUtils.isNotEmpty(signList)) {
            final int size = signList.size();
            if (size == 7) {
                gridLayoutManager.setSpanCount(3);
            } else if (size == 14) {
                gridLayoutManager.setSpanCount(4);
            } else if (size == 31) {
                gridLayoutManager.setSpanCount(7);
            } else {
                gridLayoutManager.setSpanCount(7);
            }
            int spacing;
            // The spacing decoration is added only on the first load, so reloads do not stack
            // spacing; it keeps the span count that was in effect at that time.
            if (rvSign.getItemDecorationCount() == 0) {
                spacing = AutoSizeUtils.dp2px(this, 7f);
                rvSign.addItemDecoration(new GridSpacingItemDecoration(gridLayoutManager.getSpanCount(), spacing, false));
            }

            // Every cell spans one column except the last, which is widened so that it exactly
            // fills the final row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (size == 7) {
                        // With 7 items in 3 columns, items 0 to 5 fill two rows and item 6 spans
                        // the whole third row.
                        return position == 6 ? 3 : 1;
                    } else if (size == 14) {
                        // With 14 items in 4 columns, 13 single cells leave one in the fourth row,
                        // and the last cell spans the remaining 3.
                        return position == 13 ? 3 : 1;
                    } else if (size == 31) {
                        // With 31 items in 7 columns, 30 single cells leave 2 in the fifth row,
                        // and the last cell spans the remaining 5.
                        return position == 30 ? 5 : 1;
                    } else {
                        int i = size % 7;
                        if (position == size - 1) {
                            // The row before the last item holds i - 1 cells, so a span of 8 - i
                            // makes 7. For example size 10 gives i = 3: two cells and a span of 5.
                            // When i is 0 the row is complete with one more cell.
                            return i == 0 ? 1 : 8 - i;
                        }
                        return 1;
                    }
                }
            });
        }
        signAdapter.setNewInstance(signList);
    }

    @Override
    public void onReload() {
        mPresenter.getPunchClockData();
    }

    @OnClick({R.id.iv_back, R.id.iv_Sign, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_Sign:
                if (clockEntity != null && clockEntity.isCanOpen()) {
                    SignWelfareDialog.checkShow(clockEntity, this, getSupportFragmentManager(), null);
                } else mPresenter.punchTheClock();
                break;
            case R.id.tv_rule:
                AppNavigator.toRulePage(this, 5);
                break;
        }
    }

    @Override
    public void punchSuccessful(PunchEntity punchEntity) {
        toast("签到成功");
        // When a gift dialog is shown, the reload waits until the dialog is cancelled, so the grid
        // refreshes after it closes.
        if (punchEntity.isDialog()) {
            BaseDialog dialog = GiftDialog.getInstance(punchEntity.getDialogTitle(), punchEntity.getDialogImage());
            dialog.setOnCancelListener(new BaseDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    mPresenter.getPunchClockData();
                }
            });
            dialog.show(getSupportFragmentManager(), "GiftDialog");
        } else mPresenter.getPunchClockData();
    }
}
