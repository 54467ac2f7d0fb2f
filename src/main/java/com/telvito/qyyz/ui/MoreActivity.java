/*
 * Shows a two-column grid of boxes. The title depends on the "modeUniversal" intent extra. Tapping
 * a box logs an analytics event with its name, then opens the box detail screen. The list is
 * requested with getBoxList("0") at startup and on reload, and loadBoxList replaces the adapter
 * data.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.MorePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.MoreContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.ui.adapter.MoreAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MoreActivity extends BaseActivity<MorePresenter> implements MoreContract.View {
    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.rv_box)
    public RecyclerView rvBox;
    public MoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        // The extra defaults to 0 when absent, so only an explicit 1 selects the literal title.
        if (getIntent().getIntExtra("modeUniversal", 0) != 1) {
            tvAction.setText(R.string.title_more);
        } else {
            tvAction.setText("万能卡");
        }

        rvBox.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MoreAdapter(R.layout.item_more);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BoxEntity data = MoreActivity.this.adapter.getItem(position);
                Map<String, Object> map = new HashMap<>();
                map.put("type", "点击盲盒");
                map.put("name", data.getName());
                // The event id is "box_Model", and the map carries the fixed type and the tapped
                // box's name.
                MobclickAgent.onEventObject(App.getContext(), "box_Model", map);
                AppNavigator.openBoxDetail(MoreActivity.this, data);
            }
        });
        rvBox.setAdapter(adapter);
        mPresenter.getBoxList("0");
    }

    @Override
    public void loadBoxList(List<BoxEntity> data) {
        // Replaces the whole list, so a reload shows only the latest response.
        adapter.setNewInstance(data);
    }

    @Override
    public void onReload() {
        mPresenter.getBoxList("0");
    }
}
