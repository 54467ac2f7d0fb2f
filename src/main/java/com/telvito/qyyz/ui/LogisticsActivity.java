/*
 * Shows the delivery trace for one order. initEvents wires the back button and a vertical list,
 * then asks the data manager for the courier state of the order whose id comes from the intent.
 * The request runs on the io scheduler, and its result reaches the adapter on the main thread.
 */
package com.telvito.qyyz.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.entity.KdStateEntity;
import com.telvito.qyyz.ui.adapter.LogisticsAdapter;

import java.util.HashMap;
import java.util.Map;

import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Courier and trace list of the order in the "ORDERID" extra.
 */
public class LogisticsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initEvents() {
        findViewById(R.id.backView).setOnClickListener(v -> finish());
        LogisticsAdapter adapter = new LogisticsAdapter();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        // A missing extra puts a null order id into the request map, since HashMap accepts null
        // values.
        map.put("orderId", getIntent().getStringExtra("ORDERID"));
        App.getInstance().getDataManager().getOrderKd(map)
                .compose(bindToLife())
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<KdStateEntity>(this, 1) {
                    @Override
                    public void onSuccess(KdStateEntity kdStateEntity) {
                        // setNewInstance replaces the whole list with the trace that toList builds
                        // from the response.
                        adapter.setNewInstance(kdStateEntity.toList());
                    }
                });
    }
}
