/*
 * Shows the user's cards, by status, in one list under a tab bar. Every tab change runs onReload,
 * which reads the selected tab, tells the adapter which tab it is drawing and asks the presenter
 * for that status. The list arrives in setListData. Tapping a card asks for its box, and the box
 * that comes back opens through AppNavigator.
 */
package com.telvito.qyyz.ui.setting;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.MyCardContract;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.ui.adapter.CardAdapter;

import java.util.List;

import app.presenter.MyCardPresenter;
import kotlin.Unit;

/**
 * 我的卡包：按状态分页签（1 可使用、2 已使用），可用的卡点开其盲盒
 */
public class MyCardActivity extends BaseActivity<MyCardPresenter> implements MyCardContract.View {
    /**
     * Indexed by tab position: tab 0 asks for status "1" and tab 1 for "2", so card_title must not
     * hold more titles than this array has entries.
     */
    private static final String[] STATUS = {"1", "2"};
    public TabLayout tabType;
    public RecyclerView list;
    public CardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        findViewById(R.id.close_button).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_action)).setText(R.string.my_card);
        tabType = findViewById(R.id.tab_type);
        list = findViewById(R.id.list);
        // The tabs are added before the selection listener is attached, so adding them does not
        // trigger a load; the explicit onReload below does the first one.
        for (String title : getResources().getStringArray(R.array.card_title)) {
            tabType.addTab(tabType.newTab().setText(title));
        }
        // The adapter starts with "0", the same value onReload gives it for the first tab.
        adapter = new CardAdapter("0", card -> {
            mPresenter.getTargetBox(card.getBoxId());
            return Unit.INSTANCE;
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        tabType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onReload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Loads the first tab, which became selected when the tabs were added.
        onReload();
    }

    @Override
    public void onReload() {
        // The tab position also labels the adapter. For example, the second tab sets "1" on the
        // adapter and requests status "2".
        int position = tabType.getSelectedTabPosition();
        adapter.setIndex(String.valueOf(position));
        mPresenter.getListData("1", STATUS[position]);
    }

    @Override
    public void setListData(List<MyCardEntity> data) {
        // Replaces the whole list, so each tab shows only its own status.
        adapter.setList(data);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void getTargetBox(CaseEntity caseEntity) {
        AppNavigator.openBoxById(this, caseEntity.getId());
    }
}
