/*
 * Builds the list part of a screen in initEvents, which runs after the layout is bound. It finds
 * the list and refresh views, installs the subclass's adapter and layout manager, and passes them
 * to a ListCallBack. That callback drives paging through this class's getPage, setPage and
 * initUrl. The empty-view widgets are copied out of the callback for subclasses to adjust, and
 * loadPointData(true) runs last as the hook for the first load.
 */
package com.telvito.qyyz.base.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.ListCallBack;
import com.telvito.qyyz.base.mvp.BasePresenter;

/** A screen whose layout holds a SmartRefreshLayout (id refreshLayout) around a RecyclerView (id list). */
public abstract class BaseListActivity<T, P extends BasePresenter> extends BaseActivity<P> implements ListCallBack.Host {

    protected RecyclerView list;
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter<T, ?> listAdapter;
    protected ListCallBack<T> callBack;
    protected ImageView emptyImage;
    protected TextView emptyText;
    protected TextView emptyEnter;
    /**
     * ListCallBack reads and writes this counter; it starts at 1 so the first result replaces the
     * list.
     */
    protected int pagerNumber = 1;

    public abstract BaseQuickAdapter<?, ?> getListAdapter();

    public abstract int getEmptyImage();

    public abstract int getEmptyText();

    @Override
    public abstract void initUrl();

    public String getNextText() {
        return null;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public void loadPointData(boolean initial) {
    }

    @Override
    public void onEmptyClick() {
    }

    public void onErrors() {
        // Handled like a failed fetch: a load-more page is rolled back, and any refresh or
        // load-more in progress is finished as failed.
        callBack.onError(new Throwable(""));
    }

    @Override
    public int getPage() {
        return pagerNumber;
    }

    @Override
    public void setPage(int page) {
        pagerNumber = page;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initEvents() {
        // A subclass that overrides initEvents has to call super, or the list, adapter and
        // callback are never set up.
        list = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refreshLayout);
        listAdapter = (BaseQuickAdapter<T, ?>) getListAdapter();
        list.setLayoutManager(getLayoutManager());
        list.setAdapter(listAdapter);
        callBack = new ListCallBack<>(this, this, listAdapter, refreshLayout, getEmptyImage(), getEmptyText(), getNextText());
        emptyImage = callBack.emptyImage;
        emptyText = callBack.emptyText;
        emptyEnter = callBack.emptyEnter;
        loadPointData(true);
    }
}
