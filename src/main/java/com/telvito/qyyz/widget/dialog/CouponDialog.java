/*
 * Lists coupons in a dialog where each row can be claimed, used, or rejected as invalid or
 * expired. A bulk button claims every claimable coupon at once. The host supplies the list with
 * setData before the views are built and replaces it later with setNewData; both reopen the
 * isOnClick gate. A bulk claim closes that gate, so no click is handled, including dismiss, until
 * new data arrives. A one-second timer redraws the rows that are not claimable, and results go out
 * through OnCouponListener.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.R2;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import api.SuccessObserver;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class CouponDialog extends BaseDialog {

    @BindView(R2.id.rv_coupon)
    public RecyclerView rvCoupon;
    @BindView(R2.id.iv_auto)
    public ImageView ivAuto;

    private List<DiscountEntity> data;
    private DiscountAdapter discountAdapter;
    private OnCouponListener onCouponListener;
    private Disposable timer;
    /**
     * Click gate read by both click handlers. Only a bulk claim sets it false, and setData or
     * setNewData set it back to true.
     */
    public boolean isOnClick = true;

    public static CouponDialog getInstance() {
        Bundle args = new Bundle();

        CouponDialog fragment = new CouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Emits immediately and then every second on the computation scheduler. Each tick is handled
     * on the main thread, where every row whose isCanGet is false is redrawn with
     * notifyItemChanged.
     */
    private void startTimer() {
        stopTimer();
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        List<DiscountEntity> data = discountAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            DiscountEntity discount = data.get(i);
                            if (!discount.isCanGet()) {
                                discountAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
    }

    /**
     * Disposes the held subscription only if one is present and still live, so calling this
     * repeatedly does nothing extra.
     */
    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    @Override
    public void initEvents() {
        // The auto-claim button is enabled only when at least one coupon is claimable; an empty or
        // null list leaves it disabled.
        ivAuto.setEnabled(false);
        if (CollectionUtils.isNotEmpty(data)) {
            for (DiscountEntity discount : data) {
                if (discount.isCanGet()) {
                    ivAuto.setEnabled(true);
                    break;
                }
            }
        } else {
            ivAuto.setEnabled(false);
        }
        rvCoupon.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView.ItemAnimator anim = rvCoupon.getItemAnimator();
        // Turning off change animations stops the once-a-second notifyItemChanged calls from
        // making rows flash.
        if (anim instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) anim).setSupportsChangeAnimations(false);
        }
        discountAdapter = new DiscountAdapter(R.layout.item_coupon, data);
        discountAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (!isOnClick) {
                    return;
                }

                int id = view.getId();
                if (id == R.id.get_tv) {

                    DiscountEntity discount = discountAdapter.getItem(position);

                    if (onCouponListener != null) {
                        // A claimable coupon is claimed on its own by its id. Otherwise the row is
                        // handled as an owned coupon to use.
                        if (discount.isCanGet()) {
                            List<Integer> couponIds = new ArrayList<>();
                            couponIds.add(discount.getId());
                            onCouponListener.onCouponObtain(couponIds);
                        } else {
                            String userEndDate = discount.getUserEndDate();
                            if (!TextUtils.isEmpty(userEndDate)) {
                                // getTimeSpanByNow returns the end date minus now, in seconds, so
                                // a result of 0 or more means the coupon has not yet expired.
                                long timeSpanByNow = TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC);
                                if (timeSpanByNow >= 0) {
                                    int targetId = discount.getTargetId();
                                    int userCouponId = discount.getUserCouponId();
                                    // onCouponUse needs both ids, so a zero in either produces an
                                    // invalid-coupon message and the dialog stays open.
                                    if (targetId == 0 || userCouponId == 0) {
                                        onCouponListener.onCouponText("优惠券无效");
                                    } else {
                                        onCouponListener.onCouponUse(targetId, userCouponId);
                                        dismiss();
                                    }
                                } else {
                                    //已过期
                                    onCouponListener.onCouponText("优惠券已失效");
                                }
                            } else {
                                onCouponListener.onCouponText("优惠券已失效");
                            }
                        }
                    }
                }
            }
        });
        rvCoupon.setAdapter(discountAdapter);
        // The timer starts only after the adapter exists, since every tick reads discountAdapter.
        startTimer();
    }

    @OnClick({R2.id.iv_auto, R2.id.tv_dismiss})
    public void onViewClicked(View view) {

        if (!isOnClick) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_auto) {

            // Collects every claimable id. For rows A (claimable), B (not) and C (claimable), the
            // listener receives [A, C]. isOnClick is closed only when an id is actually sent.
            List<DiscountEntity> discounts = discountAdapter.getData();
            List<Integer> couponIds = new ArrayList<>();
            for (DiscountEntity discount : discounts) {
                if (discount.isCanGet()) {
                    couponIds.add(discount.getId());
                }
            }
            if (couponIds.size() > 0) {
                if (onCouponListener != null) {
                    isOnClick = false;
                    onCouponListener.onCouponObtain(couponIds);
                }
            }
        } else if (id == R.id.tv_dismiss) {
            dismiss();
        }

    }

    /**
     * Only stores the list. initEvents hands it to the adapter, so this must be called before the
     * dialog's views are created.
     */
    public CouponDialog setData(List<DiscountEntity> data) {
        this.data = data;
        isOnClick = true;
        return this;
    }

    /**
     * Replaces the adapter's list and recomputes whether auto-claim is enabled. It uses
     * discountAdapter and ivAuto, so initEvents must have run first.
     */
    public void setNewData(List<DiscountEntity> data) {
        isOnClick = true;
        discountAdapter.setNewInstance(data);
        if (CollectionUtils.isNotEmpty(data)) {
            for (DiscountEntity datum : data) {
                if (datum.isCanGet()) {
                    ivAuto.setEnabled(true);
                    return;
                }
            }
        }
        ivAuto.setEnabled(false);
    }

    public CouponDialog setOnCouponListener(OnCouponListener listener) {
        this.onCouponListener = listener;
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_coupon;
    }

    /**
     * onCouponUse is followed by dismiss. onCouponObtain leaves the dialog open for setNewData to
     * refresh it. onCouponText carries a message for the host to show.
     */
    public interface OnCouponListener {
        void onCouponUse(int targetId, int couponId);

        void onCouponObtain(List<Integer> couponIds);

        void onCouponText(String text);
    }

}
