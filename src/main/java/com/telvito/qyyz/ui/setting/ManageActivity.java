/*
 * Lists the user's saved addresses. When opened with launchMode 1, a tap on an address returns it
 * to the caller as a result. Each onResume calls onReload, which asks the presenter for the first
 * 100 addresses. loadManageAddress replaces the list and shows the add-address bar only when the
 * list is non-empty; an empty list shows an empty view with its own add button. A row's edit icon
 * opens the editor for that address.
 */
package com.telvito.qyyz.ui.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ManagePresenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ManageContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.ui.adapter.ManageAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ManageActivity extends BaseActivity<ManagePresenter> implements ManageContract.View {
    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.tv_plus)
    public TextView tvPlus;
    @BindView(R.id.rv_manage)
    public RecyclerView rvManage;
    @BindView(R.id.layout_new)
    public View layoutNew;
    public ManageAdapter adapter;
    /**
     * 0 -默认 1- 选择地址
     */
    public int launchMode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.layout_manage;
    }

    @Override
    public void initEvents() {
        tvAction.setText(R.string.amage_address);
        // Hidden until the first load, since an empty list relies on the empty view's button
        // instead.
        layoutNew.setVisibility(View.GONE);
        launchMode = getIntent().getIntExtra("launchMode", 0);
        adapter = new ManageAdapter(R.layout.layout_manage_item);
        View viewEmpty = LayoutInflater.from(mActivity).inflate(R.layout.layout_manage_empty, null, false);
        View tvToBuy = viewEmpty.findViewById(R.id.tv_to_buy);
        tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.startAddAddress(mActivity);
            }
        });
        adapter.setEmptyView(viewEmpty);
        //设置显示emptyView
        adapter.setUseEmpty(true);
        // Child clicks are registered in every mode, so the edit icon works whether or not the
        // screen was opened for selection.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.manage_item_iv_edit) {
                    ManageEntity data = adapter.getItem(position);
                    AppNavigator.startEditAddress(mActivity, data);
                }
            }
        });
        // launchMode == 1 时调转选择地址界面-> 点击回传地址
        if (launchMode == 1) {
            // Registered only in launchMode 1; in mode 0 a tap on the row body does nothing.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    if (launchMode == 1) {
                        ManageEntity data = adapter.getItem(position);
                        Intent intent = new Intent();
                        // The caller reads the address from the launchData extra when the result
                        // is RESULT_OK.
                        intent.putExtra("launchData", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
        rvManage.setLayoutManager(new LinearLayoutManager(this));
        rvManage.setAdapter(adapter);
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void onReload() {
        // Skips the request when no presenter has been injected.
        if (mPresenter == null)
            return;
        // Always page 1 with 100 rows and no load-more, so addresses past the first 100 are not
        // shown.
        mPresenter.getManageAddress(1, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings back additions and edits made on the add and edit
        // screens opened from here.
        onReload();
    }

    @Override
    public void loadManageAddress(Paging<ManageEntity> entityPaging) {
        List<ManageEntity> list = entityPaging.getData();
        adapter.setNewInstance(list);
        // For example, an empty or null list hides the bar, while one address shows it.
        layoutNew.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.close_button, R.id.tv_plus, R.id.layout_new})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close_button) {
            finish();
        } else if (id == R.id.tv_plus) {

        } else if (id == R.id.layout_new) {
            AppNavigator.startAddAddress(this);
        }
    }
}
