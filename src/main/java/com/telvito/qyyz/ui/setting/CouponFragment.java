/*
 * Lists one category of coupons with pull-to-refresh and paged load-more, 20 rows per page.
 * initEvents maps the page position from the arguments to a request type, builds the CouponAdapter
 * and asks the presenter for page 1. loadCouponData replaces or appends rows and keeps the
 * returned Paging, so the next load-more asks for the following page. Tapping a type-1 coupon
 * requests its box, which loadTargetBox turns into a purchase screen or a toast. Any CouponEvent
 * reloads page 1.
 */
package com.telvito.qyyz.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.CouponPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.fragment.BaseFragment;
import com.telvito.qyyz.contract.CouponContract;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.event.CouponEvent;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.ui.adapter.CouponAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CouponFragment extends BaseFragment<CouponPresenter> implements CouponContract.View, OnRefreshLoadMoreListener {
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_coupon)
    public RecyclerView rvCoupon;
    public CouponAdapter adapter;
    public Paging<CouponEntity> paging;
    public int couponType = 0;
    public boolean clickEnabled = true;

    public static CouponFragment newInstance(int couponType, boolean clickEnabled) {
        Bundle bundle = new Bundle();
        bundle.putInt("couponType", couponType);
        bundle.putBoolean("ONCLICK", clickEnabled);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEvents() {
        Bundle bundle = getArguments();
        // With no arguments the field defaults stay in force: couponType 0 and clicks enabled.
        if (bundle != null) {
            //页面位置转换为接口的优惠券类型：0->1，1->0，2->2
            int mode = bundle.getInt("couponType");
            // A position outside 0 to 2 leaves couponType at its default of 0.
            if (mode == 0) {
                couponType = 1;
            } else if (mode == 1) {
                couponType = 0;
            } else if (mode == 2) {
                couponType = 2;
            }
            clickEnabled = bundle.getBoolean("ONCLICK");
        }
        // 设置刷新和加载更多的监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Built after the arguments are read, because the adapter takes the final couponType and
        // clickEnabled.
        adapter = new CouponAdapter(R.layout.layout_coupon_item, couponType, clickEnabled);
        View viewEmpty = LayoutInflater.from(mActivity).inflate(R.layout.layout_coupon_empty, null, false);
        View tvToBuy = viewEmpty.findViewById(R.id.tv_to_buy);
        tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusHelper.getDefault().post(new HomeEvent(6, 0));
                AppNavigator.startHome(mActivity);
            }
        });
        adapter.setEmptyView(viewEmpty);
        //设置显示emptyView
        adapter.setUseEmpty(true);
        //设置点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Only coupons requested as type 1 (tab position 0) react to taps, and only while
                // clicks are enabled.
                if (couponType == 1 && clickEnabled) {
                    CouponEntity entity = adapter.getItem(position);
                    int caseId = entity.getTargetId();
                    int id = entity.getId();
                    try {
                        String multiCount = entity.getMultiCount();
                        // A null or non-numeric multiCount throws NumberFormatException, which the
                        // catch prints, so no box request is sent for that coupon.
                        int caseNum = Integer.parseInt(multiCount);
                        mPresenter.getTargetBox(caseId, id, caseNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rvCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        rvCoupon.setAdapter(adapter);
        mPresenter.getCouponList(1, 20, couponType);
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The 2000 ms delayed finish closes the footer spinner even when no request is made.
        refreshLayout.finishLoadMore(2000);
        // paging is null until a first page has loaded. After that, pageNo 2 leads to a request
        // for page 3.
        if (paging != null)
            mPresenter.getCouponList(paging.getPageNo() + 1, 20, couponType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same 2000 ms fallback as load-more; onReload restarts at page 1.
        refreshLayout.finishRefresh(2000);
        onReload();
    }

    @Override
    public void onReload() {
        mPresenter.getCouponList(1, 20, couponType);
    }

    @Override
    public void loadCouponData(Paging<CouponEntity> couponPaging) {
        paging = couponPaging;
        if (paging.getPageNo() == 1) {
            adapter.setNewInstance(paging.getData());
            // For example, pageNo 1 of totalPage 1, or of 0 for an empty list, stops further
            // load-more. pageNo 1 of 3 just ends the refresh.
            if (paging.getPageNo() >= paging.getTotalPage())
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            else smartRefreshLayout.finishRefresh();
        } else {
            // Later pages append; pageNo 3 of totalPage 3 marks the footer as having no more data.
            adapter.addData(paging.getData());
            if (paging.getPageNo() >= paging.getTotalPage())
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            else smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadTargetBox(CaseEntity caseEntity, int caseId, int caseNum) {
        // Only isOnSale equal to 1 proceeds. When getCanOpen is false, purchase confirmation opens
        // with the case id, the count, whether the count exceeds 1, and caseId; otherwise the
        // level message is shown. For example, caseNum 3 passes "3" and true.
        if (caseEntity.getIsOnSale() == 1) {
            if (!caseEntity.getCanOpen())
                AppNavigator.openPurchaseConfirm(mActivity, String.valueOf(caseEntity.getId()), String.valueOf(caseNum), caseNum > 1, String.valueOf(caseId));
            else toast(caseEntity.getLevelReturnMsg());
        } else {
            toast(getString(R.string.purchase_no));
        }
    }

    /**
     * Must run after initEvents, because adapter is null before then. notifyDataSetChanged rebinds
     * every row so the button change shows.
     */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        adapter.setShowButton(clickEnabled);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_coupon_list;
    }

    @Override
    public boolean supportEventBus() {
        // Returning true opts into event-bus registration, which receiveCouponEvent needs.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCouponEvent(CouponEvent event) {
        onReload();
    }
}
