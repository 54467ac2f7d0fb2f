/*
 * Shows a paged list of exchangeable items and exchanges one when its button is pressed.
 * initEvents wires the close button and title, then calls initUrl to load the page given by
 * pagerNumber, whose result goes to the base list through callBack. Tapping an item's button in
 * the adapter calls exchange. On success it shows a toast, resets pagerNumber to 1 and reloads
 * from the first page.
 */
package com.telvito.qyyz.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.activity.BaseListActivity;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.entity.BeanExchangeListEntity;
import com.telvito.qyyz.entity.MhBeanExchangeEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.ui.adapter.RedeemCouponsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import api.SuccessObserver;
import kotlin.Unit;

/**
 * 兑换神券：奇豆兑换的礼品列表，点兑换按钮按 id 兑换后刷新
 */
public class BeanExchangeActivity extends BaseListActivity<BeanExchangeListEntity, BasePresenter> {
    /**
     * Taken once from the App singleton when the activity object is created, then reused for every
     * request.
     */
    private final ApiServiceImpl dataManager = App.getInstance().getDataManager();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bean_exchange;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        // Runs the base list setup before this screen's own wiring.
        super.initEvents();
        findViewById(R.id.close_button).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_action)).setText(R.string.bean_exchange);
        initUrl();
    }

    @Override
    public BaseQuickAdapter<?, ?> getListAdapter() {
        return new RedeemCouponsListAdapter(item -> {
            exchange(item);
            // The adapter takes a Kotlin function returning Unit, so the lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    public int getEmptyImage() {
        return 0;
    }

    @Override
    public int getEmptyText() {
        return 0;
    }

    @Override
    public void initUrl() {
        Map<String, String> map = new HashMap<>();
        // The page number comes from the base class's pagerNumber; the page size is fixed at 20.
        map.put("pageNo", String.valueOf(pagerNumber));
        map.put("pageSize", "20");
        mPresenter.addObservable(dataManager.beanExchangeList(map), new SuccessObserver<Paging<BeanExchangeListEntity>>(this) {
            @Override
            public void onSuccess(Paging<BeanExchangeListEntity> paging) {
                // Null page data is passed on as null. Otherwise the items are copied into a new
                // ArrayList before going to the base list.
                callBack.onNext(paging.getData() == null ? null : new ArrayList<>(paging.getData()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error goes through the default handling first and is then also forwarded to
                // callBack.
                callBack.onError(e);
            }
        });
    }

    private void exchange(BeanExchangeListEntity item) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(item.getId()));
        mPresenter.addObservable(dataManager.exchangeById(map), new SuccessObserver<MhBeanExchangeEntity>(this, 1) {
            @Override
            public void onSuccess(MhBeanExchangeEntity entity) {
                toast("兑换成功");
                // Back to page 1, so the reload asks for pageNo 1 even if the list had reached a
                // later page, e.g. page 3.
                pagerNumber = 1;
                initUrl();
            }
        });
    }
}
