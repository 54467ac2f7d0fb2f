/*
 * Shows one group-buy room: box, prices, members, box records, countdown and a context-dependent
 * action button. The screen opens with a room code, an order id or both. The presenter answers
 * through loadApiData, loadApiDataByOrderId, checkCanGroupBooking and drawGroupBookingAward.
 * loadApiData funnels into bindEntity, which creates the adapters once and then fills the action
 * button, the detail block and the member grid. For PK rooms (activity type "2"), several pieces
 * of shared state work together: the end of the countdown or a bus event sets refreshPending
 * before reloading, the paused flag drops such responses while the screen is in the background,
 * and AppPrefs records which rooms already played the five-frame countdown animation, so it runs
 * once per room.
 */
package com.telvito.qyyz.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AssetReader;
import app.dialog.AwardDialogUtils;
import app.dialog.ImageLoader;
import app.dialog.ShareUtils;
import app.dialog.TextFormatter;

import app.presenter.GroupBookingPresenter;

import app.storage.AppPrefs;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PKGroupBookingContract;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.GroupBusMessage;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.adapter.GroupBookingBoxRecordAdapter;
import com.telvito.qyyz.ui.adapter.GroupBookingPeopleAdapter;
import com.telvito.qyyz.utils.ListDivideDecoration;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.FlowLightTextView;
import com.telvito.qyyz.widget.GroupBookingRuleView;
import com.telvito.qyyz.widget.MyCheckBox;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class GroupBookingActivity extends BaseActivity<GroupBookingPresenter> implements PKGroupBookingContract.View, View.OnClickListener {
    public ConstraintLayout contentLayout;
    public MyCheckBox expandCheckBox;
    public FlowLightTextView actionButton;
    public ImageView boxImageView;
    public TextView boxNameView;
    public TextView copyView;
    public StyleTextView priceView;
    public StyleTextView originalPriceView;
    public TextView statusView;
    public TextView groupStatusView;
    public CountdownLayout countdownLayout;
    public TextView peopleCountView;
    public TextView roomNoView;
    public RecyclerView peopleRecyclerView;
    public RecyclerView recordRecyclerView;
    public GroupBookingPeopleAdapter peopleAdapter;
    public GroupBookingBoxRecordAdapter boxRecordAdapter;
    public ImageView pkIconView;
    public CardView recordCard;
    public TextView shareButton;
    public TextView tipView;
    /**
     * Set just before a reload triggered by the countdown finishing or by a GroupBusMessage;
     * loadApiData consumes and clears it to choose the post-countdown path.
     */
    public boolean refreshPending;
    /**
     * Mirrors the pause state from onPause/onResume so a post-countdown response is discarded
     * instead of animating off-screen.
     */
    public boolean paused;
    /**
     * Starts as the intent extra but is overwritten with the server's room number by bindDetail
     * and loadApiDataByOrderId; every reload, the copy action and the award claim use it.
     */
    public String roomCode;
    public String orderId;
    public SmartRefreshLayout refreshLayout;
    public GroupBookingRuleView ruleView;
    /**
     * Text handed to ShareUtils when the share button is tapped; it stays null until the first
     * bind.
     */
    public String shareCodeText;
    /**
     * Last detail received, kept so checkCanGroupBooking can build the order request after the
     * presenter approves it.
     */
    public GroupBookingDetailEntity detailEntity;
    public TextView titleView;
    /**
     * Room id from the last bind, sent to the presenter as text when the action button reads "购买".
     */
    public int groupId;
    public String groupRoomRule;
    public final String groupTypeOne = "1";
    public final String groupTypeTwo = "2";

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_booking;
    }

    @Override
    public void initEvents() {
        initView();
        this.roomCode = getIntent().getStringExtra("roomCode");
        this.orderId = getIntent().getStringExtra("orderId");
        // Pull-to-refresh ends the indicator at once instead of waiting for the response; the new
        // data arrives later through loadApiData.
        this.refreshLayout.setOnRefreshListener(layout -> {
            this.mPresenter.getApiData(this.roomCode);
            layout.finishRefresh();
        });
        // Toggles how many box records the adapter shows: 5 when checked, 2 when unchecked;
        // bindPeopleGrid decides whether the checkbox is enabled at all.
        this.expandCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    boxRecordAdapter.setLimit(5);
                    expandCheckBox.setText("折叠全部");
                    return;
                }
                boxRecordAdapter.setLimit(2);
                expandCheckBox.setText("展开全部");
            }
        });
        // The two extras are checked independently, so an intent carrying both starts two
        // requests.
        if (!TextUtils.isEmpty(this.roomCode)) {
            this.mPresenter.getApiData(this.roomCode);
        }
        if (!TextUtils.isEmpty(this.orderId)) {
            this.mPresenter.getApiDataByOrderId(this.orderId);
        }
    }

    @Override
    public void initInjector() {
        this.mActivityComponent.inject(this);
    }

    @Override
    public void loadApiData(GroupBookingDetailEntity data) {
        this.detailEntity = data;
        if ("2".equals(data.getGroupActivityType())) {
            // Post-countdown response. It is dropped without binding if the screen is paused. An
            // ended group not yet recorded records the room, plays the 5-frame animation, then
            // refetches. The refetch finds the room recorded and is bound directly.
            if (this.refreshPending) {
                this.refreshPending = false;
                if (this.paused) {
                    return;
                }
                if (!"1".equals(data.getGroupType()) && !AppPrefs.getGroupBookingCountdownAnim().contains(data.getGroupRoomNo())) {
                    AppPrefs.addGroupBookingCountdownAnim(data.getGroupRoomNo());
                    AssetReader.playFrameAnimation(this.pkIconView, 5, "icon_countdown_", new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            GroupBookingActivity.this.mPresenter.getApiData(GroupBookingActivity.this.roomCode);
                        }
                    });
                    return;
                }
                bindEntity(data);
                return;
            }
            // First-load path for a PK room; a room already in the AppPrefs record is bound at
            // once without checking the time.
            try {
                Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(data.getFinishTime());
                if (endDate != null) {
                    long finishTimeStamp = endDate.getTime();
                    long currentTime = System.currentTimeMillis();
                    boolean isGrouping = "1".equals(data.getGroupType());
                    for (String code : AppPrefs.getGroupBookingCountdownAnim()) {
                        if (TextUtils.equals(code, data.getGroupRoomNo())) {
                            bindEntity(data);
                            return;
                        }
                    }
                    // 900000 ms is 15 minutes. For example, a room that ended 10 minutes ago (diff
                    // 600000) and is not grouping gets a temporary groupType "1", so it binds as
                    // still running. The room is then recorded and the animation plays. At the
                    // end, type "2" is restored and the room is refetched, which now hits the
                    // recorded branch above. A finish time still in the future gives a negative
                    // difference and also passes the limit.
                    if (currentTime - finishTimeStamp < 900000 && !isGrouping) {
                        data.setGroupType("1");
                        bindEntity(data);
                        AppPrefs.addGroupBookingCountdownAnim(data.getGroupRoomNo());
                        AssetReader.playFrameAnimation(this.pkIconView, 5, "icon_countdown_", new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                data.setGroupType("2");
                                GroupBookingActivity.this.mPresenter.getApiData(GroupBookingActivity.this.roomCode);
                            }
                        });
                        return;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bindEntity(data);
            return;
        }
        bindEntity(data);
    }

    /**
     * Looks up every view, hooks the shared click handler and arms the countdown; load-more is
     * turned off because the screen only ever shows one room.
     */
    public final void initView() {
        StatusBarPlus.setTransparent(this);
        this.contentLayout = findViewById(R.id.content_layout);
        this.titleView = findViewById(R.id.tv_title);
        this.boxImageView = findViewById(R.id.iv_box);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.boxNameView = findViewById(R.id.tv_box_name);
        this.priceView = findViewById(R.id.tv_price);
        this.originalPriceView = findViewById(R.id.tv_original_price);
        this.statusView = findViewById(R.id.tv_status);
        this.groupStatusView = findViewById(R.id.tv_group_status);
        this.peopleCountView = findViewById(R.id.tv_number);
        this.countdownLayout = findViewById(R.id.countdown_layout);
        this.roomNoView = findViewById(R.id.tv_room_no);
        this.copyView = findViewById(R.id.tv_copy);
        this.peopleRecyclerView = findViewById(R.id.rv_people);
        this.actionButton = findViewById(R.id.btn_action);
        this.shareButton = findViewById(R.id.tv_share);
        this.recordRecyclerView = findViewById(R.id.rv_record);
        this.expandCheckBox = findViewById(R.id.cb_expand);
        this.recordCard = findViewById(R.id.record_card);
        this.tipView = findViewById(R.id.tv_tip);
        this.ruleView = findViewById(R.id.rule_view);
        this.pkIconView = findViewById(R.id.iv_pk_icon);
        this.refreshLayout.setEnableLoadMore(false);
        findViewById(R.id.back).setOnClickListener(this);
        this.copyView.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.countdownLayout.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
            @Override
            public void onTick(long time) {
            }

            // Only onFinish matters; the 3000 ms delay before refetching gives the server time to
            // settle the room, and refreshPending routes that response through the post-countdown
            // branch of loadApiData.
            @Override
            public void onFinish() {
                // Reload a moment after the countdown ends
                GroupBookingActivity.this.countdownLayout.postDelayed(() -> {
                    GroupBookingActivity.this.refreshPending = true;
                    GroupBookingActivity.this.mPresenter.getApiData(GroupBookingActivity.this.roomCode);
                }, 3000);
            }
        });
    }

    @Override
    public void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_share) {
            ShareUtils.share(this.shareCodeText);
        } else if (id == R.id.tv_copy) {
            AssetReader.copyText(this, this.roomCode);
            toast("复制成功");
        } else if (id == R.id.btn_action) {
            if ("领取奖励".equals(this.actionButton.getText().toString())) {
                this.mPresenter.drawGroupBookingAward(this.roomCode);
            } else if ("购买".equals(this.actionButton.getText().toString())) {
                this.mPresenter.checkCanGroupBooking(String.valueOf(this.groupId));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(GroupBusMessage event) {
        if (!AssetReader.isFastClick(2000)) {
            this.refreshPending = true;
            this.mPresenter.getApiData(this.roomCode);
        }
    }

    /**
     * setupGroupMode must come first because it creates peopleAdapter and boxRecordAdapter, which
     * bindPeopleGrid writes to.
     */
    public final void bindEntity(GroupBookingDetailEntity data) {
        setupGroupMode("1".equals(data.getGroupActivityType()));
        bindActionButton(data);
        bindDetail(data);
        bindPeopleGrid(data);
    }

    /**
     * Runs its body only on the first bind, when peopleAdapter is still null. The title, activated
     * styling, record-card visibility and adapters stay as chosen then, even if a later response
     * has another activity type. Activity type "1" is the stair variant and activates the
     * alternate styling.
     */
    public final void setupGroupMode(boolean isStairGroup) {
        if (this.peopleAdapter == null) {
            this.titleView.setText(isStairGroup ? "阶梯拼团" : "PK拼团");
            this.contentLayout.setActivated(isStairGroup);
            this.priceView.setActivated(isStairGroup);
            this.statusView.setActivated(isStairGroup);
            this.groupStatusView.setActivated(isStairGroup);
            this.roomNoView.setActivated(isStairGroup);
            this.actionButton.setActivated(isStairGroup);
            this.shareButton.setActivated(isStairGroup);
            this.tipView.setActivated(isStairGroup);
            int visibility = View.VISIBLE;
            if (isStairGroup) {
                // The record card is hidden for stair groups.
                visibility = View.GONE;
            }
            this.recordCard.setVisibility(visibility);
            this.peopleAdapter = new GroupBookingPeopleAdapter(R.layout.item_group_booking_people);
            this.peopleAdapter.setActivated(isStairGroup);
            this.peopleRecyclerView.setAdapter(this.peopleAdapter);
            this.recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.recordRecyclerView.addItemDecoration(new ListDivideDecoration(this, R.drawable.line_gray_fff2f2f2));
            this.boxRecordAdapter = new GroupBookingBoxRecordAdapter(R.layout.item_group_booking_box_record);
            this.recordRecyclerView.setAdapter(this.boxRecordAdapter);
        }
    }

    /**
     * roomCode is replaced by the server's room number, so later reloads use it
     * even when the screen was opened by order id.
     */
    public final void bindDetail(GroupBookingDetailEntity data) {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.groupRoomRule = data.getGroupRoomRule();
        this.shareCodeText = data.getShareCodeText();
        this.groupId = data.getId();
        this.roomCode = data.getGroupRoomNo();
        ImageLoader.load(this, this.boxImageView, data.getBoxIcon());
        this.ruleView.setRuleImgUrl(this.groupRoomRule);
        this.ruleView.setAward(data.getTopAwardText());
        this.ruleView.setIsPkGroup("2".equals(data.getGroupActivityType()));
        this.ruleView.setIsActivityList(false);
        this.boxNameView.setText(data.getBoxName());
        this.priceView.setFormatTextOrFallback("¥%s", "-", TextFormatter.formatNumber(data.getOrderPrice()));
        this.originalPriceView.setFormatTextOrFallback("原价：¥%s", "-", TextFormatter.formatNumber(data.getBoxPrice()));
        // A group size of 0 is displayed as 1, matching the span used for the member grid.
        int peopleCount = data.getGroupUserCount() != 0 ? data.getGroupUserCount() : 1;
        this.peopleCountView.setText(String.valueOf(peopleCount));
        // The countdown starts only while grouping ("1"); its duration is finish time minus now,
        // so an already-passed finish time yields a negative duration.
        if ("1".equals(data.getGroupType())) {
            try {
                long currentTime = System.currentTimeMillis();
                Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(data.getFinishTime());
                if (endDate != null) {
                    this.countdownLayout.setTime(endDate.getTime() - currentTime);
                    this.countdownLayout.start();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        this.roomNoView.setText(data.getGroupRoomNo());
    }

    /**
     * The grid has one column per member slot. For example, a group of 3 with one joined member
     * becomes [member, null, null], and the adapter draws the nulls as empty seats. A size of 0 is
     * treated as 1.
     */
    public final void bindPeopleGrid(GroupBookingDetailEntity data) {
        int spanCount = data.getGroupUserCount() == 0 ? 1 : data.getGroupUserCount();
        // Spacing is added only once, using the first response's span count; later binds replace
        // the layout manager but keep that decoration.
        if (this.peopleRecyclerView.getItemDecorationCount() == 0) {
            this.peopleRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, AutoSizeUtils.dp2px(this, 10.0f), false));
        }
        this.peopleRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        // Pad with empty slots up to the group size
        List peopleList = new ArrayList(data.getList());
        // Pads only up to spanCount; a member list longer than the group size is kept whole, not
        // trimmed.
        for (int i = peopleList.size(); spanCount - i > 0; i = peopleList.size()) {
            peopleList.add(null);
        }
        this.peopleAdapter.setNewInstance(peopleList);
        this.peopleAdapter.setAwardHidden("1".equals(data.getGroupType()));
        // Box records exist only for PK rooms. More than 2 records enables the expand toggle,
        // whose listener switches the limit between 2 and 5. Otherwise the checkbox becomes a
        // disabled status label reading either "waiting for friends" or "group ended".
        if ("2".equals(data.getGroupActivityType())) {
            List<GroupBookingDetailEntity.RecordListBean> boxRecordList = data.getRecordList();
            if (boxRecordList.size() > 2) {
                this.expandCheckBox.setText("展开全部");
                this.expandCheckBox.setSelector(ContextCompat.getDrawable(this, R.drawable.selector_arrow));
                this.expandCheckBox.setEnabled(true);
            } else {
                if ("1".equals(data.getGroupType())) {
                    this.expandCheckBox.setText("等待好友参团");
                } else {
                    this.expandCheckBox.setText("拼团已结束");
                }
                this.expandCheckBox.setSelector(null);
                this.expandCheckBox.setEnabled(false);
            }
            this.boxRecordAdapter.setNewInstance(boxRecordList);
            this.boxRecordAdapter.setBoxMode("1".equals(data.getGroupType()));
        }
    }

    /**
     * Priority order is: can buy shows "购买" and returns early; still grouping hides the button
     * behind a waiting label; ended shows either an animated, enabled claim button or a disabled
     * "已领取"/"再接再厉". Text and animation are reset first so nothing from a previous bind carries
     * over.
     */
    public final void bindActionButton(GroupBookingDetailEntity data) {
        boolean isGrouping = "1".equals(data.getGroupType());
        boolean isCanBuy = "1".equals(data.getCanBuy());
        boolean canGetAward = "1".equals(data.getCanGetAward());
        this.groupStatusView.setText(isGrouping ? "拼团中" : "拼团\n结束");
        if (!isGrouping) {
            this.countdownLayout.stop();
        }
        if (!isGrouping) {
            this.shareButton.setVisibility(View.GONE);
        }
        this.actionButton.setText("");
        this.actionButton.setIsAnim(false);
        if (isCanBuy) {
            this.actionButton.setVisibility(View.VISIBLE);
            this.actionButton.setText("购买");
            return;
        }
        // Selected versus hovered lets the share button's drawable state distinguish stair rooms
        // from PK rooms.
        if ("1".equals(data.getGroupActivityType())) {
            this.shareButton.setSelected(true);
        } else {
            this.shareButton.setHovered(true);
        }
        this.actionButton.setVisibility(isGrouping ? View.GONE : View.VISIBLE);
        if (!isGrouping) {
            if (canGetAward) {
                this.actionButton.setText("领取奖励");
                this.actionButton.setEnabled(true);
                this.actionButton.setIsAnim(true);
                return;
            }
            this.actionButton.setText("1".equals(data.getIsGetAward()) ? "已领取" : "再接再厉");
            this.actionButton.setEnabled(false);
            return;
        }
        this.actionButton.setText("已购买,等待开奖");
        this.actionButton.setEnabled(false);
    }

    @Override
    public boolean supportEventBus() {
        return true;
    }

    @Override
    public void loadApiDataByOrderId(GroupBookingDetailEntity entity) {
        this.roomCode = entity.getGroupRoomNo();
        if (!TextUtils.isEmpty(this.roomCode)) {
            this.mPresenter.getApiData(this.roomCode);
        }
    }

    @Override
    public void checkCanGroupBooking(String code) {
        if (TextUtils.isEmpty(code)) {
            if (this.detailEntity != null) {
                RushEntity rushEntity = new RushEntity();
                rushEntity.setBoxIcon(this.detailEntity.getBoxIcon());
                rushEntity.setGroupActivityId("" + this.detailEntity.getGroupActivityId());
                rushEntity.setIsLeader("0");
                rushEntity.setBoxId(Integer.parseInt(this.detailEntity.getBoxId()));
                rushEntity.setRoomId("" + this.detailEntity.getId());
                rushEntity.setType(String.valueOf(this.detailEntity.getGroupActivityType()));
                rushEntity.setBoxName(this.detailEntity.getBoxName());
                rushEntity.setSeckillPrice(String.valueOf(this.detailEntity.getOrderPrice()));
                AppNavigator.openRushOrder(this, rushEntity);
                return;
            }
            return;
        }
        toast(code);
    }

    @Override
    public void drawGroupBookingAward(DrawGroupBookingAwardEntity entity, String message) {
        if (entity != null) {
            AwardDialogUtils.showAwardDialog(this, entity.getAwardName(), entity.getAwardIcon(), view -> reloadData(view));
        }
    }

    /**
     * Reloads the room behind the award dialog so the freshly claimed state is shown.
     */
    private void reloadData(View view) {
        this.mPresenter.getApiData(this.roomCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the post-countdown branch of loadApiData, which discards the response while this
        // is true.
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }
}
