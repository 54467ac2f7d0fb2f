/*
 * Runs onFragmentFirst exactly once per created view, on the first onResume after it, and splits
 * view setup into initView(view) followed by initViews.
 */
package com.telvito.qyyz.base.fragment;

import android.view.View;

import com.telvito.qyyz.base.mvp.BasePresenter;

/** A fragment that loads its data the first time it is shown (onFragmentFirst). */
public abstract class BaseLazyLoadFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean loaded;

    @Override
    public void initEvents(View view) {
        initView(view);
        initViews();
    }

    public void initView(View view) {
    }

    public void initViews() {
    }

    public void onFragmentFirst() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onFragmentFirst();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a view created again, for example on return from the back stack, loads
        // again on its next resume.
        loaded = false;
        super.onDestroyView();
    }
}
