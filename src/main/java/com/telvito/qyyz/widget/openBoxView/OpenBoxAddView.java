/*
 * Builds the panel shown after opening boxes. It inflates a frame, puts in it a result view chosen
 * by the number of results, and reports user actions through OpenBoxListener.onView with an action
 * code. Code 0 is sent once during construction, 3 when the status button is tapped (at most once
 * per 1.5 s), and 1 when the stock button is tapped. Code 2 is sent from the again button with the
 * goods ids and card id collected from the list. The again button starts disabled until setEnabled
 * or showRe(true) is called. When the list has more entries than count, reCard is shown and showRe
 * hides it about two seconds later.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import api.SuccessObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

public class OpenBoxAddView extends LinearLayout {

    public Context context;
    /**
     * Set in the constructor from the list size, not from the constructor's isShow parameter.
     * showRe uses it to decide whether to start the reCard timer.
     */
    public boolean isShow = false;//是否显示按钮CD
    /**
     * Time of the last accepted status-button tap, in milliseconds. It starts at 0, so the first
     * tap always passes.
     */
    public long time = 0;//防重复点击
    public TextView again, myStock;
    public View reCard;

    public OpenBoxAddView(Context context, ArrayList<OrderBoxEntity> list, Typeface typeface, boolean isShow, int count, OpenBoxListener openBoxListener) {
        super(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.view_openbox_every, this);

        FrameLayout oFrameLayout_every = inflate.findViewById(R.id.oFrameLayout_every);
        again = inflate.findViewById(R.id.again_every);
        myStock = inflate.findViewById(R.id.myStock);
        reCard = inflate.findViewById(R.id.reCard);
        oFrameLayout_every.addView(getView(context, list));
        // Action 0 is reported right away with the icon and name views, an empty id list and an
        // empty card id.
        openBoxListener.onView(inflate.findViewById(R.id.pIcon), inflate.findViewById(R.id.pName), 0, new ArrayList<>(), "");
        myStock.setTypeface(typeface);



        // The isShow parameter only decides whether the again button is visible.
        if (isShow) {
            again.setVisibility(VISIBLE);
            again.setTypeface(typeface);
        }

        // For example, 11 results with count 10 gives true, which shows reCard below and lets
        // showRe start its timer.
        this.isShow = list.size() > count;

        if (list.size() > count)
            reCard.setVisibility(VISIBLE);

        inflate.findViewById(R.id.statusBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                // 1000 * 1.5 is 1500 ms; taps within that time of the last accepted tap are
                // ignored and do not reset the timer.
                if (nowTime - time > (1000 * 1.5)) {
                    time = nowTime;
                    openBoxListener.onView(inflate.findViewById(R.id.pIcon), inflate.findViewById(R.id.pName), 3, new ArrayList<>(), "");
                }
            }
        });

        myStock.setOnClickListener(v -> openBoxListener.onView(inflate.findViewById(R.id.pIcon), inflate.findViewById(R.id.pName), 1, new ArrayList<>(), ""));


        // Starts disabled until setEnabled runs. Each tap disables it again, so one request is
        // sent per enable.
        again.setEnabled(false);
        again.setOnClickListener(v -> {
            v.setEnabled(false);
            ArrayList<Integer> goodsIds = new ArrayList<>();
            String cardId = "";
            for (OrderBoxEntity orderItemDTO : list) {
                // Entries of type "4" supply the card id, and the last such entry wins if there
                // are several; they are left out of goodsIds. Every other entry needs a numeric
                // goodsId, or parseInt throws NumberFormatException.
                if (orderItemDTO.getType().equals("4")) {
                    cardId = orderItemDTO.getCardId();
                } else goodsIds.add(Integer.parseInt(orderItemDTO.getGoodsId()));
            }
            openBoxListener.onView(inflate.findViewById(R.id.pIcon), inflate.findViewById(R.id.pName), 2, goodsIds, cardId);
        });
    }


    /**
     * The view is chosen by exact size: 2, 3, 5 and 9 each have their own view, 10 and 11 share
     * OpenBoxTenView, and any other size, including 0, 1 and 4, goes to the OpenBoxMoreView grid.
     */
    public View getView(Context context, ArrayList<OrderBoxEntity> list) {
        switch (list.size()) {
            case 2:
                return new OpenBoxTowView(context, list);
            case 3:
                return new OpenBoxThreeView(context, list);
            case 5:
                return new OpenBoxFiveView(context, list);
            case 9:
                return new OpenBoxNineView(context, list);
            case 10:
            case 11:
                return new OpenBoxTenView(context, list);
            default:
                return new OpenBoxMoreView(context, list);
        }
    }

    /**
     * Re-enables both buttons. The again button is disabled at construction and after each tap.
     */
    public void setEnabled() {
        myStock.setEnabled(true);
        again.setEnabled(true);
    }

    public void showRe(boolean isEnabled) {
        if (isEnabled) setEnabled();
        if (isShow) {


            // Emits 0, 1, 2 and 3 one second apart, starting immediately. Values from 2 on hide
            // reCard, so it disappears about two seconds after showRe. Results are observed on the
            // main thread because the view is changed there.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(4)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                        }

                        @Override
                        public void onSuccess(Long aLong) {
                            //从第三次计时起隐藏reCard
                            if ((2 - aLong) < 1) reCard.setVisibility(View.GONE);
                        }
                    });
        }
    }


}
