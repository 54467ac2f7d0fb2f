/*
 * Passes the fragment to PresenterInjector to fill its mPresenter field.
 */
package com.telvito.qyyz.base.di;

/** Hands each fragment its presenter, as ActivityComponent does for screens. */
public class FragmentComponent {

    public void inject(Object fragment) {
        PresenterInjector.inject(fragment);
    }
}
