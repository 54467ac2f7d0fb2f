/*
 * Keeps a reference to one view between attachView and detachView. It sends every request through
 * addObservable, which ties the stream to that view's lifetime when a view is present and unwraps
 * the response. The request runs on the io scheduler and delivers to the observer on the Android
 * main thread.
 */
package com.telvito.qyyz.base.mvp;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import api.ResponseTransformer;
import api.SuccessObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {
    /**
     * Null before attachView and after detachView, which BaseFragment calls in onDestroyView;
     * check it before calling back.
     */
    protected V mView;

    /**
     * Read once from App when the presenter is constructed.
     */
    protected ApiServiceImpl dataManager = App.getInstance().getDataManager();

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * 取出 data 后在 io 线程请求、主线程回调；有 View 时随页面生命周期结束
     */
    public <T> void addObservable(Observable<BaseResponse<T>> observable, SuccessObserver<T> observer) {
        // The binding depends on the view present at call time; a request made with no view
        // attached is not tied to any lifetime and runs to completion.
        if (mView != null) {
            observable = observable.compose(mView.bindToLife());
        }
        observable.compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns a new mutable map on each call, so parameter maps are never shared between requests.
     */
    public Map<String, String> getMap() {
        return new HashMap<>();
    }
}
