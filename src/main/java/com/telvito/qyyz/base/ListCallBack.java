/*
 * Connects a screen's adapter and its optional SmartRefreshLayout to a page counter that the Host
 * owns. Pull-to-refresh sets page 1 and load-more adds one, and each then calls initUrl to fetch.
 * The fetch result comes back through onNext or onError, which read the page number at that moment
 * to decide whether to replace, append or roll back. The empty view is built here and given to the
 * adapter, and its widgets are public so the screen can restyle them.
 */
package com.telvito.qyyz.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * The paging of the list screens: page 1 replaces the list, later pages append, an empty first
 * page shows the empty view, and an empty later page ends loading more.
 */
public class ListCallBack<T> {

    /** What the list screen gives its pages. */
    public interface Host {
        int getPage();

        void setPage(int page);

        void initUrl();

        void onEmptyClick();
    }

    private final Host host;
    private final BaseQuickAdapter<T, ?> adapter;
    private final SmartRefreshLayout refreshLayout;
    public final LinearLayout emptyView;
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final TextView emptyEnter;

    @SuppressWarnings("unchecked")
    public ListCallBack(Context context, Host host, BaseQuickAdapter<?, ?> adapter, SmartRefreshLayout refreshLayout,
                        int emptyImageRes, int emptyTextRes, String nextText) {
        this.host = host;
        // The unchecked cast relies on the caller passing an adapter whose items are T; a mismatch
        // only fails later, when items are read.
        this.adapter = (BaseQuickAdapter<T, ?>) adapter;
        this.refreshLayout = refreshLayout;
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyEnter = new TextView(context);
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        emptyView.addView(emptyEnter);
        // A resource id of 0 skips setting the image or text, so those views stay blank.
        if (emptyImageRes != 0) {
            emptyImage.setImageResource(emptyImageRes);
        }
        if (emptyTextRes != 0) {
            emptyText.setText(emptyTextRes);
        }
        // The action button is hidden when nextText is null or empty.
        emptyEnter.setVisibility(TextUtils.isEmpty(nextText) ? View.GONE : View.VISIBLE);
        emptyEnter.setText(nextText);
        emptyEnter.setOnClickListener(v -> host.onEmptyClick());
        adapter.setEmptyView(emptyView);
        // Without a refresh layout there are no gestures, so the page changes only when the Host
        // calls setPage itself.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> {
                host.setPage(1);
                host.initUrl();
            });
            refreshLayout.setOnLoadMoreListener(layout -> {
                // The page is raised before the fetch, and onError lowers it again if the fetch
                // fails.
                host.setPage(host.getPage() + 1);
                host.initUrl();
            });
        }
    }

    public void onNext(ArrayList<T> data) {
        // Null data counts as an empty page.
        ArrayList<T> page = data == null ? new ArrayList<>() : data;
        // Page 1 or lower replaces the list, as after a refresh; page 3 appends to what pages 1
        // and 2 loaded.
        if (host.getPage() <= 1) {
            adapter.setList(page);
        } else {
            adapter.addData(page);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // An empty page after the first turns off further load-more. An empty first page keeps
            // load-more on, and the adapter shows the empty view.
            if (page.isEmpty() && host.getPage() > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    public void onError(Throwable e) {
        // Lowering the page means the next load-more asks for the same page again; for example, a
        // failed page 4 puts the counter back to 3. Page 1 is never lowered.
        if (host.getPage() > 1) {
            host.setPage(host.getPage() - 1);
        }
        if (refreshLayout != null) {
            // Both are finished as failed because the error may come from either gesture.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }
}
