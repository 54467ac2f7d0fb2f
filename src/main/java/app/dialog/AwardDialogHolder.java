/*
 * Binds the daily-activity award dialog to a DailyActivityAwardEntity. bindViews looks up the
 * child views. bindData then wires the close and rule buttons, starts a countdown to the entity's
 * end date, fills the consumption progress bar and status text, and loads the award list. Taps on
 * a row's txt_opt child go to onAwardItemClick, which either claims the award through the data
 * manager, with AwardClaimCallback handling the reply, or opens the page for the award type.
 * ProgressLayoutListener reads this holder's views through the static getters.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.ui.adapter.DialogDailyActivityAwardAdapter;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.IconTextView;
import com.telvito.qyyz.widget.StyleTextView;

import api.ResponseTransformer;

import per.goweii.anylayer.Layer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 任务礼包弹窗
 */
public class AwardDialogHolder implements Layer.DataBinder {

    public final HomeDialogManager manager;

    public final DailyActivityAwardEntity entity;

    public final Context context;

    public IconTextView totalView;

    public CountdownLayout countdown;

    public IconTextView ruleButton;

    public StyleTextView statusText;

    public Button closeButton;

    public SeekBar progressBar;

    public IconTextView progressLabel;

    public RecyclerView awardList;

    public AwardDialogHolder(HomeDialogManager manager, DailyActivityAwardEntity entity,
            Context context) {
        this.manager = manager;
        this.entity = entity;
        this.context = context;
    }

    /**
     * These return whatever bindViews stored, which is null until bindData has run.
     */
    public static SeekBar getProgressBar(AwardDialogHolder holder) {
        return holder.progressBar;
    }

    public static IconTextView getProgressLabel(AwardDialogHolder holder) {
        return holder.progressLabel;
    }

    /**
     * One click handler is shared by the close and rule buttons, and any other view id is ignored.
     * The rule button opens an image page for the entity's rule image URL.
     */
    public static void handleClick(Layer dialog, Context context,
            DailyActivityAwardEntity entity, View view) {
        int id = view.getId();
        if (id == R.id.button_close) {
            dialog.dismiss(false);
        } else if (id == R.id.button_rule) {
            AppNavigator.startImagePage(context, "活动规则", entity.getRuleImgUrl());
        }
    }

    private void onAwardItemClick(DailyActivityAwardEntity entity,
            DialogDailyActivityAwardAdapter adapter, Layer dialog, Context context,
            BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {

        // Status "1" means claimable: the award is sent to the server, and the reply updates the
        // list through AwardClaimCallback. Status "0" routes by type to the coupon, fb or card
        // page. Unknown types and any other status do nothing.
        DailyActivityAwardEntity.ListBean bean = entity.getList().get(position);
        switch (bean.getStatus()) {
            case "1":
                // The request runs on the io scheduler and the reply arrives on the main thread,
                // so the adapter and dialog are only touched from the UI thread.
                App.getInstance().getAppComponent().getDataManager().receiveDailyActivityAward(bean)
                        .compose(ResponseTransformer.responseTransformer())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AwardClaimCallback(this, entity, position, adapter, dialog,
                                bean, context));
                break;
            case "0":
                switch (bean.getType()) {
                    case "coupon":
                        AppNavigator.startCouponPage(context, 0);
                        break;
                    case "fb":
                        AppNavigator.startFbPage(context, 0);
                        break;
                    case "card":
                        AppNavigator.startCardPage(context);
                        break;
                }
                break;
        }
    }

    @Override
    public void bindData(@NonNull Layer dialog) {
        // Views are looked up before the null check, so the fields are set even when there is no
        // entity to show.
        bindViews(dialog);
        DailyActivityAwardEntity entity = this.entity;
        if (entity == null) {
            return;
        }
        // 初始化控件
        View.OnClickListener listener =
                view -> handleClick(dialog, context, entity, view);
        closeButton.setOnClickListener(listener);
        ruleButton.setOnClickListener(listener);
        long now = AssetReader.currentTimeMillis();
        // The countdown length is the end date minus the current time in milliseconds, e.g. an end
        // 90 seconds away gives 90000.
        long end = AssetReader.parseTime(this.entity.getEndDate(), "yyyy-MM-dd HH:mm:ss");
        boolean finished = "1".equals(this.entity.getFinish());
        countdown.setTime(end - now);
        countdown.setOnCountdownListener(new CountdownFinishListener(this, dialog));
        countdown.start();
        // SeekBar takes ints, so the float amounts are truncated: a total of 99.9 gives a max of
        // 99.
        progressBar.setMax((int) this.entity.getTotalConsume());
        progressBar.setProgress((int) this.entity.getHadConsume());
        // Placing the label needs the bar's measured width, which is only known after layout, so
        // that work is deferred to a global layout listener.
        progressBar.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ProgressLayoutListener(this, finished));
        totalView.setTextFormat(TextFormatter.formatNumberWithScale(this.entity.getTotalConsume(), 0));
        totalView.setVisibility(finished ? View.GONE : View.VISIBLE);
        // This is the amount still needed to reach the target. It is clamped at zero so it never
        // shows as negative: total 100 and spent 130 give 0.
        float subtract = this.entity.getTotalConsume() - this.entity.getHadConsume();
        if (finished) {
            statusText.setText("恭喜！今日已达标，请在当天完成领取，逾期失效");
        } else {
            statusText.setFormatText(TextFormatter.formatNumber(Math.max(subtract, 0)));
        }
        // 设置列表适配器和数据
        DialogDailyActivityAwardAdapter awardAdapter =
                new DialogDailyActivityAwardAdapter();
        // Only the txt_opt child of each row reports clicks. pos is the row index used to read the
        // bean from entity.getList().
        awardAdapter.addChildClickViewIds(R.id.txt_opt);
        awardAdapter.setOnItemChildClickListener(((adapter, view, pos) ->
                onAwardItemClick(entity, awardAdapter, dialog, context, adapter, view, pos)));
        awardList.setLayoutManager(new LinearLayoutManager(context));
        // The spacing decoration is added only when none exists, so binding the same list again
        // does not stack extra gaps.
        if (awardList.getItemDecorationCount() == 0) {
            awardList.addItemDecoration(new ListSpaceItemDecoration(16).includeEdges(true, true));
        }
        awardList.setAdapter(awardAdapter);
        // Rows come from entity.getList(), the same list AwardClaimCallback updates before it
        // calls notifyDataSetChanged on this adapter.
        awardAdapter.setNewInstance(entity.getList());
    }

    public final void bindViews(@NonNull Layer dialog) {
        closeButton = dialog.getView(R.id.button_close);
        countdown = dialog.getView(R.id.layout_countdown);
        ruleButton = dialog.getView(R.id.button_rule);
        progressBar = dialog.getView(R.id.seek_progress);
        progressLabel = dialog.getView(R.id.view_tips);
        totalView = dialog.getView(R.id.tv_total);
        statusText = dialog.getView(R.id.tv_status);
        awardList = dialog.getView(R.id.list_content);
        progressBar.setEnabled(false);
    }
}
