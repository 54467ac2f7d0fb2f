/*
 * Shows one page of the mall pager, chosen by the "ID" argument: a non-zero id pages goods through
 * the presenter with a banner header on top, while id 0 hides the list and shows a two-pane menu
 * filled from getAllType. Loading is driven from outside: loadData and refresh mark the page
 * active, reset to page 1 and run initUrl. When the first goods page or the menu has landed,
 * onLoaded reports the page's position to the Listener. The header request and the list request
 * run side by side, so loadHeader and setListData each cope with the other arriving first.
 */
package com.telvito.qyyz.ui.mall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.fragment.BaseListFragment;
import com.telvito.qyyz.contract.MallChildContract;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.entity.MenuEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.MallListTypeEntity;
import com.telvito.qyyz.ui.adapter.MenuLeftAdapter;
import com.telvito.qyyz.ui.adapter.MenuRightAdapter;
import com.telvito.qyyz.ui.adapter.RecommendAdapter;
import com.telvito.qyyz.entity.SystemNoticeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ResponseTransformer;
import api.SuccessObserver;
import app.dialog.HomeDialogManager;
import app.presenter.BookPresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;

/**
 * One page of the mall tab. A type with an id lists its goods under the type's header (banner,
 * sub-categories, flash sale, notices); the type without an id is the category page: first-level
 * types on the left, their sub-categories on the right.
 */
public class ChildFragment extends BaseListFragment<MallListEntity, BookPresenter> implements MallChildContract.View {

    /** What the mall tab hears from its pages. */
    public interface Listener {
        void onChanged(boolean selected, int position);

        void onRefreshNext(int position);
    }

    /**
     * Told when a page has loaded; while null, onLoaded does nothing.
     */
    private Listener listener;
    /** Set once the page has asked for its data; cleared with its view. */
    private boolean active;
    /**
     * Banner entry kept so a later page-1 list can put it back on top; the index 0 that loadHeader
     * sets is what it checks later to find a header already at row 0.
     */
    private MallListEntity header;
    /**
     * These three are set only on the category page (type id 0) and stay null on goods pages.
     */
    private RecyclerView rvMenuRight;
    private MenuLeftAdapter menuLeftAdapter;
    private MenuRightAdapter menuRightAdapter;

    /**
     * Only the type's id and the page's position go into the arguments; getTypeId and onLoaded
     * read them back, so the page can be rebuilt from its arguments alone.
     */
    public static ChildFragment newInstance(MallListTypeEntity type, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", type.getId());
        bundle.putInt("POSITION", position);
        ChildFragment fragment = new ChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_child;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.def_list;
    }

    @Override
    public int getEmptyText() {
        return R.string.list_no_content;
    }

    @Override
    public BaseQuickAdapter<?, ?> getListAdapter() {
        // The adapter's listener is a Kotlin function, hence the Unit return; every code other
        // than 0 goes to the notice dialog.
        return new RecommendAdapter((code, picture) -> {
            // 0: flash-sale "more" or a flash-sale box; 1 and 2: a banner's popup picture (big or small)
            if (code == 0) {
                AppNavigator.openPointPage(mActivity);
            } else {
                // the picture alone, big for 1 (the notice dialog's "small" flag picks its big view)
                HomeDialogManager.getInstance().showSystemNoticeInfo(mActivity, new SystemNoticeInfo(picture, code == 1));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Goods pages keep the base list layout as it is; only type id 0 swaps it for the menu
        // panes.
        if (getTypeId() != 0) {
            return;
        }
        refreshLayout.setVisibility(View.GONE);
        view.findViewById(R.id.layout_menu).setVisibility(View.VISIBLE);
        RecyclerView rvMenuLeft = view.findViewById(R.id.rv_menu_left);
        rvMenuLeft.setLayoutManager(new LinearLayoutManager(mActivity));
        menuLeftAdapter = new MenuLeftAdapter(position -> {
            selectMenu(position);
            return Unit.INSTANCE;
        });
        rvMenuLeft.setAdapter(menuLeftAdapter);
        rvMenuRight = view.findViewById(R.id.rv_menu_right);
        rvMenuRight.setLayoutManager(new LinearLayoutManager(mActivity));
        // The same 60dp is used again in showMenus as the lower bound of the right list's max
        // height.
        menuRightAdapter = new MenuRightAdapter(SizeUtils.dp2px(60f));
        rvMenuRight.setAdapter(menuRightAdapter);
    }

    @Override
    public void onFragmentFirst() {
        // Goes through loadData, so a page that the pager has already refreshed is not requested
        // twice.
        loadData();
    }

    @Override
    public void initUrl() {
        // The category page makes one request for all types, with no paging, and never reaches the
        // goods path below.
        if (getTypeId() == 0) {
            request(App.getInstance().getDataManager().getAllType(), new SuccessObserver<List<MenuEntity>>(this) {
                @Override
                public void onSuccess(List<MenuEntity> menus) {
                    showMenus(menus);
                }
            });
            return;
        }
        // The header is fetched only with page 1, so loading further pages leaves it alone.
        if (pagerNumber == 1) {
            loadHeader();
        }
        // Page numbers start at 1 and are reset by refresh; the other arguments are the same for
        // every mall page.
        mPresenter.getListData(String.valueOf(getTypeId()), String.valueOf(pagerNumber), "1", "", false);
    }

    /** The type's header is the first entry of its banner data, shown above the goods. */
    private void loadHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", String.valueOf(getTypeId()));
        request(App.getInstance().getDataManager().getMallGoodsTypeBanner(map), new SuccessObserver<RecommendEntity>() {
            @Override
            public void onSuccess(RecommendEntity entity) {
                // An empty banner list leaves the page without a header, and with no adapter the
                // result is dropped.
                if (entity.getData() == null || entity.getData().isEmpty() || listAdapter == null) {
                    return;
                }
                header = entity.getData().get(0);
                header.setIndex(0);
                // If row 0 already has index 0, it is taken as an earlier header and replaced, so
                // refreshes do not stack headers; otherwise the header is inserted above the
                // goods.
                if (!listAdapter.getData().isEmpty() && listAdapter.getItem(0).getIndex() == 0) {
                    listAdapter.setData(0, header);
                } else {
                    listAdapter.addData(0, header);
                }
            }
        });
    }

    /**
     * Shared pipeline: unwrap the response, tie it to the fragment's life, work on the io
     * scheduler and deliver on the main thread, where the adapters are touched.
     */
    private <T> void request(Observable<BaseResponse<T>> observable, SuccessObserver<T> observer) {
        observable.compose(ResponseTransformer.responseTransformer())
                .compose(bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void setListData(List<MallListEntity> data, boolean flag) {
        // A copy, so inserting the header leaves the caller's list unchanged; a null list becomes
        // an empty page.
        ArrayList<MallListEntity> page = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // With flag true, the stored header goes to row 0 and the Listener is told. For example,
        // 10 goods and a header give 11 rows. With flag false, the rows pass through as they are.
        if (flag && header != null) {
            page.add(0, header);
        }
        callBack.onNext(page);
        if (flag) {
            onLoaded();
        }
    }

    private void showMenus(List<MenuEntity> menus) {
        menuLeftAdapter.setList(menus);
        // A trailing spacer lets the last section scroll up to the top.
        ArrayList<MenuEntity> sections = new ArrayList<>(menus);
        MenuEntity spacer = new MenuEntity();
        spacer.setIndex(1);
        sections.add(spacer);
        // Before layout, the list's height can still be 0, so the max height is never below 60dp.
        menuRightAdapter.setMaxHeight(Math.max(rvMenuRight.getHeight(), SizeUtils.dp2px(60f)));
        menuRightAdapter.setList(sections);
        // With no types, nothing is selected, but the Listener is still told.
        if (!menus.isEmpty()) {
            selectMenu(0);
        }
        onLoaded();
    }

    /** Marks the chosen first-level type and scrolls its section to the top. */
    private void selectMenu(int position) {
        // Every item is cleared and given the chosen position, then the one at that position is
        // marked, so exactly one stays selected; position must lie within the left list.
        for (MenuEntity menu : menuLeftAdapter.getData()) {
            menu.setSelect(false);
            menu.setSelectInt(position);
        }
        menuLeftAdapter.getItem(position).setSelect(true);
        menuLeftAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) rvMenuRight.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /** The first page is in: the next page of the pager may load now. */
    private void onLoaded() {
        if (listener != null) {
            // Reports this page's pager position, taken from the arguments.
            listener.onRefreshNext(requireArguments().getInt("POSITION"));
        }
    }

    @Override
    public void loadPointData(boolean initial) {
    }

    private int getTypeId() {
        return requireArguments().getInt("ID");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isActive() {
        return active;
    }

    /** Loads the page unless it has already asked for its data. */
    public void loadData() {
        // Skips the request once the page is active; refresh itself always reloads.
        if (!active) {
            refresh();
        }
    }

    public void refresh() {
        // Without a view there is nothing to fill, and active stays false, so a later loadData
        // tries again.
        if (getView() == null) {
            return;
        }
        active = true;
        pagerNumber = 1;
        initUrl();
    }

    /** These pages have no sort order to animate. */
    public void animate(String curOrderType, String newOrderType, int position) {
    }

    @Override
    public void onDestroyView() {
        // Reset before the base teardown, so the next loadData after the view returns fetches
        // anew.
        active = false;
        super.onDestroyView();
    }
}
