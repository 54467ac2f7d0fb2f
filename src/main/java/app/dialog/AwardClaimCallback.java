/*
 * Handles the server reply to claiming one daily-activity award. On success it shows a toast,
 * rewrites the status of every item in the entity's list, refreshes the adapter, closes the award
 * dialog and opens the reward popup. Errors go to the SuccessObserver default.
 */
package app.dialog;

import android.content.Context;

import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.ui.adapter.DialogDailyActivityAwardAdapter;

import api.SuccessObserver;

import per.goweii.anylayer.Layer;

public class AwardClaimCallback extends SuccessObserver<String> {
    public final AwardDialogHolder holder;

    public final DailyActivityAwardEntity entity;

    public final int position;

    public final DialogDailyActivityAwardAdapter adapter;

    public final Layer dialog;

    public final DailyActivityAwardEntity.ListBean bean;

    public final Context context;

    public AwardClaimCallback(AwardDialogHolder holder, DailyActivityAwardEntity entity,
            int position, DialogDailyActivityAwardAdapter adapter, Layer dialog,
            DailyActivityAwardEntity.ListBean bean, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
        this.adapter = adapter;
        this.dialog = dialog;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onSuccess(String s) {
        ActivityStack.getInstance().showToast("领取成功");
        // The claimed item at position becomes "0" and every other item becomes "2". In
        // onAwardItemClick, "0" opens the page for the item's type, while "2" matches no case, so
        // the other rows stop reacting to taps.
        for (int i = 0; i < entity.getList().size(); i++) {
            if (i != position) {
                entity.getList().get(i).setStatus("2");
            } else {
                entity.getList().get(i).setStatus("0");
            }
        }
        adapter.notifyDataSetChanged();
        dialog.dismiss(false);
        // The popup text joins the title and count with an x, e.g. "Coupon" and 3 give "Couponx3".
        String format = String.format("%sx%s", bean.getTitle(), bean.getCount());
        AwardDialogUtils.showAward(context, format, bean.getImg());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
