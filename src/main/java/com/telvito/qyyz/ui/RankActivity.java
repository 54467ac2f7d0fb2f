/*
 * Shows a ranking list. initEvents sets up a vertical RecyclerView with RankAdapter, then calls
 * onReload to ask the presenter for data. loadRankData hands the list to the adapter and puts the
 * list size in the header. The back button finishes the screen.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.RankPresenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.RankContract;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.ui.adapter.RankAdapter;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

import java.util.List;

public class RankActivity extends BaseActivity<RankPresenter> implements RankContract.View {

    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.rv_rank)
    public RecyclerView rvRank;

    public RankAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initInjector() {
        mActivityComponent.injectRankActivity(this);
    }

    @Override
    public void initEvents() {
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankAdapter(R.layout.item_rank);
        rvRank.setAdapter(adapter);

        // The first load goes through onReload, the same entry point reused for later reloads.
        onReload();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, false);
    }

    @Override
    public void loadRankData(List<RankEntity> data) {
        // The adapter receives the list even when it is empty or null.
        adapter.setNewInstance(data);

        // An empty or null list leaves the header text as it was. For example, ten entries show
        // the fixed prefix followed by TOP10.
        if (CollectionUtils.isNotEmpty(data)) {
            tvRank.setText("每周更新 TOP" + data.size());
        }
    }

    @Override
    public void onReload() {
        mPresenter.getRankData();
    }

}
