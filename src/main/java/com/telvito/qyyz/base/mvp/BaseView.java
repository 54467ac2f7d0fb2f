package com.telvito.qyyz.base.mvp;

import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * 所有页面 View 的基础接口
 */
public interface BaseView {
    /**
     * 绑定页面生命周期，页面销毁时结束订阅
     */
    <T> ObservableTransformer<T, T> bindToLife();

    /**
     * 显示加载框
     */
    void showDialog();

    /**
     * 关闭加载框
     */
    void dismiss();

    /**
     * 请求失败时显示错误页，重试走 onReload
     */
    void showError();
}
