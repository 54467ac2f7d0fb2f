/*
 * Gives every screen fragment one shared lifecycle. onAttach keeps the host activity. onCreateView
 * inflates getLayoutId, binds views, runs initInjector so a subclass can set mPresenter, attaches
 * that presenter and may register on EventBus. onViewCreated then runs both initEvents hooks.
 * onDestroyView emits on a subject so that streams wrapped by bindToLife stop, and only then
 * detaches the presenter and unbinds views. Loading-dialog calls reach the host only when it is a
 * BaseActivity.
 */
package com.telvito.qyyz.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.di.FragmentComponent;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.base.mvp.BaseView;

import org.greenrobot.eventbus.EventBus;

import app.dialog.ActivityStack;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.PublishSubject;

/** Base of the app's fragments: inflates and binds the layout and hands the fragment its presenter. */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Null unless initInjector assigns it; every presenter call here checks for null first.
     */
    protected P mPresenter;
    protected Activity mActivity;
    protected FragmentComponent mFragmentComponent = new FragmentComponent();
    /**
     * Emits once per onDestroyView and never completes; a PublishSubject keeps no past values, so
     * it ends only streams subscribed before that emission.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the context is an Activity; any other context throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before the presenter check below, since this hook is where a subclass gets the
        // chance to set mPresenter.
        initInjector();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // EventBus throws if a subscriber registers twice, and a recreated view may still be
        // registered.
        if (supportEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view overload runs first, so views a subclass looks up there already exist when the
        // no-argument hook runs.
        initEvents(view);
        initEvents();
    }

    public abstract int getLayoutId();

    public void initInjector() {
    }

    public void initEvents(View view) {
    }

    public void initEvents() {
    }

    public boolean supportEventBus() {
        return false;
    }

    public void releaseEvents() {
    }

    public void onReload() {
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        // takeUntil completes the upstream on the next destroyed emission, which drops pending
        // results for a view that is gone.
        return upstream -> upstream.takeUntil(destroyed);
    }

    @Override
    public void showDialog() {
        // When the host is not a BaseActivity, the call does nothing.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity<?>) mActivity).showDialog();
        }
    }

    @Override
    public void dismiss() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity<?>) mActivity).dismiss();
        }
    }

    /** Tells that the page's data failed to load; its retry runs onReload. */
    @Override
    public void showError() {
        // mActivity is only null before onAttach; a finishing host gets no dialog.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage(R.string.load_failed)
                .setPositiveButton(R.string.retry, (dialog, which) -> onReload())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void toast(String msg) {
        ActivityStack.getInstance().showToast(msg);
    }

    @Override
    public void onDestroyView() {
        // Emits before the presenter detaches and the views unbind, so bound streams stop before
        // mView is cleared.
        destroyed.onNext(this);
        releaseEvents();
        unregisterEventBus();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
