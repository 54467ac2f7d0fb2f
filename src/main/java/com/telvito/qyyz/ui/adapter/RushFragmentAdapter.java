/*
 * Pages the flash-sale sessions. Each page is a RushPageFragment that loads and lists the boxes of
 * one session, identified by the activityId and segmentId in its arguments. refreshItem finds a
 * page's live fragment and asks it to reload. Inside a page, load keeps at most one request
 * running and cancels it when the view goes. Tapping a box either does nothing, sends the user to
 * log in, or opens the cashier with the box and session ids.
 */
package com.telvito.qyyz.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.login.CashierActivity;

import java.util.List;

import api.ResponseTransformer;
import api.SuccessObserver;
import app.storage.UserSession;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 秒杀场次页：每个场次一页，页内是该场次的盒子列表
 */
public class RushFragmentAdapter extends FragmentStateAdapter {
    private final FragmentActivity activity;
    /**
     * Read on every call and not copied, and a null list yields no pages.
     */
    private final List<DurationEntity> durations;

    public RushFragmentAdapter(FragmentActivity activity, List<DurationEntity> durations) {
        super(activity);
        this.activity = activity;
        this.durations = durations;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        DurationEntity entity = durations.get(position);
        Bundle args = new Bundle();
        // The ids travel in the arguments so a recreated fragment can still read them. The
        // fragment's requireArguments calls depend on this bundle.
        args.putInt("activityId", entity.getActivityId());
        args.putInt("segmentId", entity.getSegmentId());
        RushPageFragment fragment = new RushPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return durations == null ? 0 : durations.size();
    }

    /** 场次开抢时重新拉取该页的盒子 */
    public void refreshItem(int position) {
        // FragmentStateAdapter adds each fragment under the tag "f" plus its item id, and
        // getItemId defaults to the position. This finds the fragment at that position. A page
        // that has not been created yet gives null, and nothing reloads.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(position));
        if (fragment instanceof RushPageFragment) {
            ((RushPageFragment) fragment).load();
        }
    }

    public static class RushPageFragment extends Fragment {
        /**
         * One adapter per fragment instance, kept across view recreation, so the last loaded list
         * stays until new data replaces it.
         */
        private final RushAdapter adapter = new RushAdapter(R.layout.item_rush);
        /**
         * Holds the running request so that load and onDestroyView can cancel it.
         */
        private Disposable disposable;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            // 抢购中且有余量的盒子才能下单，未登录先登录
            adapter.setOnItemClickListener((a, view, position) -> {
                RushEntity rush = adapter.getItem(position);
                // A box whose salesStatus is "1" but whose currentCount is 0 is ignored just like
                // a box not on sale, and neither case reaches the login check.
                if (!"1".equals(rush.getSalesStatus()) || rush.getCurrentCount() <= 0) {
                    return;
                }
                if (!UserSession.getInstance().isLoggedIn()) {
                    AppNavigator.startLogin(requireActivity());
                    return;
                }
                // The session ids come from this page's arguments, so they always belong to the
                // list being shown.
                startActivity(new Intent(requireActivity(), CashierActivity.class).putExtra("launchMode", 5)
                        .putExtra("orderAmount", rush.getSeckillPrice()).putExtra("boxId", rush.getBoxId())
                        .putExtra("activityId", requireArguments().getInt("activityId"))
                        .putExtra("segmentId", requireArguments().getInt("segmentId")));
            });
            recyclerView.setAdapter(adapter);
            // Runs every time the view is created, including after the view has been destroyed and
            // rebuilt.
            load();
            return recyclerView;
        }

        public void load() {
            // Dropping the previous request first keeps an older response from overwriting a newer
            // one.
            if (disposable != null) {
                disposable.dispose();
            }
            App.getInstance().getDataManager().getRushData(requireArguments().getInt("activityId"), requireArguments().getInt("segmentId"))
                    .compose(ResponseTransformer.responseTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<List<RushEntity>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Saved at subscription, so a later load or onDestroyView can cancel
                            // this request.
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(List<RushEntity> rushEntities) {
                            adapter.setNewInstance(rushEntities);
                        }
                    });
        }

        @Override
        public void onDestroyView() {
            // Disposing here stops a response from reaching the adapter after the view is gone.
            if (disposable != null) {
                disposable.dispose();
            }
            super.onDestroyView();
        }
    }
}
