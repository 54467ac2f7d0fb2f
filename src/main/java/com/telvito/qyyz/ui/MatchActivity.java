/*
 * Shows a paged list of notices with pull-to-refresh and load-more. initEvents wires this activity
 * as the refresh listener, builds the adapter and requests page 1 of 50 through onReload.
 * loadHistoryNotice replaces the list on page 1 and appends on later pages. It keeps the latest
 * page in historyPage so that onLoadMore can ask for the one after it. Tapping an item opens a
 * system-notice dialog only when its showNotice is "2" and its content is non-empty.
 */
package com.telvito.qyyz.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.MatchPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.MatchContract;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.SystemNoticeInfo;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.ui.adapter.MatchAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.HomeDialogManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MatchActivity extends BaseActivity<MatchPresenter> implements MatchContract.View, OnRefreshLoadMoreListener {

      @BindView(R.id.tv_action)
        public TextView tvAction;

        @BindView(R.id.refreshLayout)
        public SmartRefreshLayout smartRefreshLayout;
        @BindView(R.id.rv_match)
        public RecyclerView rvMatch;
        /**
         * The last page received. It is null before the first response, and in that case
         * onLoadMore requests nothing.
         */
        public Paging<MatchEntity> historyPage;
        public MatchAdapter adapter;

        @Override
        public int getLayoutId() {
            return R.layout.activity_match;
        }

        @Override
        public void initInjector() {
            mActivityComponent.inject(this);
        }

        @Override
        public void initEvents() {
            tvAction.setText("活动公告");
            smartRefreshLayout.setOnRefreshLoadMoreListener(this);
            rvMatch.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MatchAdapter(R.layout.item_match);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The item is read through the activity's typed adapter field, since the
                    // callback parameter is wildcard-typed.
                    MatchEntity item = MatchActivity.this.adapter.getItem(position);
                    // Items with any other showNotice value are ignored when tapped.
                    if ("2".equals(item.getShowNotice())) {
                        if (TextUtils.isEmpty(item.getContent()) == true) {
                            return;
                        }
                        // A sizeType of 1 becomes true, and a canGetData of "1" becomes true, in
                        // the notice info.
                        SystemNoticeInfo info = new SystemNoticeInfo(
                                item.getTitle(),
                                item.getDataIdBindBox(),
                                item.getId(),
                                item.getContent(),
                                item.getLink(),
                                item.getJumpPage(),
                                (item.getSizeType() == 1),
                                "1".equals(item.getCanGetData())
                        );
                        HomeDialogManager.getInstance().showSystemNoticeInfo(mActivity, info);
                    }

                }
            });
            rvMatch.setAdapter(adapter);

            onReload();
        }


        @Override
        public void onReload() {
            // Always asks for page 1 with a page size of 50, so a refresh discards any pages
            // already appended.
            mPresenter.getHistoryNotice(1,50);
        }

        @Override
        public void loadHistoryNotice(Paging<MatchEntity> data) {
            historyPage = data;
            // 添加数据
            if (historyPage.getPageNo() == 1) {
                adapter.setNewInstance(historyPage.getData());
                if (historyPage.getPageNo() >= historyPage.getTotalPage()) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                } else {
                  smartRefreshLayout.finishRefresh();
                }
            } else {
                adapter.addData(historyPage.getData());
                if (historyPage.getPageNo() >= historyPage.getTotalPage()) {
                   smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        }

        @OnClick({R.id.btn_back})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
            }
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The delayed finish closes the load-more indicator within 2000 ms even without a
            // response. For example, after page 2 the next request is for page 3.
            refreshLayout.finishLoadMore(2000);
            if (historyPage != null) {
               mPresenter.getHistoryNotice(historyPage.getPageNo() + 1, 50);
            }
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Like load-more, the refresh indicator is closed after 2000 ms whether or not the
            // reload answers.
            refreshLayout.finishRefresh(2000);
            onReload();
        }

    }
