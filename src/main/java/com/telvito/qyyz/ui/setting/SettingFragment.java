/*
 * Builds the Mine tab. initEvents binds the header views and the section list, and every onResume
 * runs onReload, which resets the sections and asks the presenter for the user and, when logged
 * in, for the balances and the waiting orders. The presenter answers through setUserData or
 * setEmpty, setUserTreasure and setOrderData, which fill the header, the three balance counts and
 * the red marks in the first section. The header and balance taps check UserSession at click time,
 * so they follow a login made elsewhere.
 */
package com.telvito.qyyz.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.fragment.BaseFragment;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.entity.SettingListEntity;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.ui.adapter.SettListAdapter;

import java.util.ArrayList;

import app.storage.UserSession;
import kotlin.Unit;
import presenter.SettingFragmentPresenter;

/**
 * The Mine tab: the user's picture, name and balances over the sections of
 * SettingListEntity.getSettingData. Logged out, the header opens login.
 */
public class SettingFragment extends BaseFragment<SettingFragmentPresenter> implements SettingFragmentContract.View {
    private ImageView ivHeader;
    private TextView tvName;
    private TextView tvCount;
    private TextView tvBox;
    private TextView tvCoin;
    private SettListAdapter adapter;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initEvents(View view) {
        ivHeader = view.findViewById(R.id.iv_header);
        tvName = view.findViewById(R.id.tv_name);
        tvCount = view.findViewById(R.id.tvCount);
        tvBox = view.findViewById(R.id.tvBox);
        tvCoin = view.findViewById(R.id.tvCoin);
        RecyclerView rvSetting = view.findViewById(R.id.rv_setting);
        rvSetting.setLayoutManager(new LinearLayoutManager(mActivity));
        // The rows navigate by themselves; only 商务合作 (id 15) comes back here: the customer-service entry.
        adapter = new SettListAdapter(new ArrayList<>(), item -> {
            startActivity(new Intent(mActivity, TextActivity.class));
            return Unit.INSTANCE;
        });
        rvSetting.setAdapter(adapter);
        // The user's header: logged out it leads to the login, logged in to the avatar.
        view.findViewById(R.id.layout_user).setOnClickListener(v -> {
            if (!UserSession.getInstance().isLoggedIn()) {
                AppNavigator.openLogin(mActivity);
            } else {
                startActivity(new Intent(mActivity, ChangeHeaderUrlActivity.class));
            }
        });
        // The balances are those of the backpack screen.
        view.findViewById(R.id.layout_treasure).setOnClickListener(v -> {
            if (UserSession.getInstance().isLoggedIn()) {
                AppNavigator.startBackpack(mActivity);
            } else {
                AppNavigator.openLogin(mActivity);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back from any screen opened here shows fresh
        // data.
        onReload();
    }

    /** Rebuilds the sections (their switches may have changed) and shows the user; logged in, fetches the balances. */
    @Override
    public void onReload() {
        // A fresh SettingListEntity each time, so the red marks from setOrderData are gone until
        // getOrderData answers again.
        adapter.setList(new SettingListEntity().getSettingData());
        mPresenter.getUserData();
        if (UserSession.getInstance().isLoggedIn()) {
            mPresenter.getUserTreasure();
            mPresenter.getOrderData();
        }
    }

    @Override
    public void setUserData(LoginEntity data) {
        // The nickname wins; an empty or null nickname falls back to the user name.
        tvName.setText(TextUtils.isEmpty(data.getNickName()) ? data.getUserName() : data.getNickName());
        // head_img shows while the picture loads.
        Glide.with(this).load(data.getHeaderUrl()).placeholder(R.drawable.head_img).into(ivHeader);
    }

    /** Marks the order rows (ids 1-3) that have orders waiting. */
    @Override
    public void setOrderData(ByGoodsContEntity data) {
        // Ordered to match the row ids: id 1 reads counts[0], id 2 counts[1] and id 3 counts[2].
        // For example, 0 to pay and 2 to send marks only id 2.
        int[] counts = {data.getWaitPayCount(), data.getWaitSendCount(), data.getWaitReceiveCount()};
        // Only the first section holds the order rows, and it must exist, since get(0) is taken
        // without a check.
        for (SettingListEntity.SettingItemEntity item : adapter.getData().get(0).getData()) {
            if (item.getId() >= 1 && item.getId() <= 3) {
                item.setShowRed(counts[item.getId() - 1] > 0);
            }
        }
        // Only section 0 is redrawn.
        adapter.notifyItemChanged(0);
    }

    /** The logged-out header. */
    @Override
    public void setEmpty() {
        tvName.setText("登录/注册");
        ivHeader.setImageResource(R.drawable.head_img);
        // Balances show as zeros, not blanks; the count held in UserSession is not touched.
        showTreasure(0, 0, 0);
    }

    @Override
    public void commitState() {
    }

    @Override
    public void setUserTreasure(TreasureEntity data) {
        // The coin count is kept in UserSession as well as shown.
        UserSession.getInstance().setFbCount(data.getFbCount());
        showTreasure(data.getGoodsCount(), data.getBoxCount(), data.getFbCount());
    }

    /**
     * Each label puts the number above its caption; for example, 5 goods show as "5" over 商品.
     */
    private void showTreasure(int goods, int boxes, int coins) {
        tvCount.setText(goods + "\n商品");
        tvBox.setText(boxes + "\n盲盒");
        tvCoin.setText(coins + "\n" + getString(R.string.text_sub));
    }

    @Override
    public void onErrors() {
    }
}
