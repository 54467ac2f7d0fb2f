/*
 * Every inject method passes the screen to PresenterInjector, which fills its mPresenter by
 * reflection; the per-screen methods accept any object and all behave the same.
 */
package com.telvito.qyyz.base.di;

/**
 * Hands each screen its presenter: the screen's presenter type argument is built through its
 * app.presenter *Factory where one exists, else through its no-argument constructor.
 */
public class ActivityComponent {

    public void inject(Object screen) {
        PresenterInjector.inject(screen);
    }

    public void injectSplashActivity(Object screen) {
        inject(screen);
    }

    public void injectWebActivity(Object screen) {
        inject(screen);
    }

    public void injectProcessActivity(Object screen) {
        inject(screen);
    }

    public void injectRankActivity(Object screen) {
        inject(screen);
    }
}
