/*
 * Process-wide entry point. onCreate stores the single instance that the static getters return,
 * sets up utilcode and the SmartRefreshLayout defaults, and records activities in ActivityStack as
 * they are created and destroyed. The data facade is reached through getAppComponent, which builds
 * AppComponent on first use; getNetwork, getRepository and getDataManager all return that same
 * object. initThirdPartySdks is not called from onCreate, so the SDKs start only when some caller
 * invokes it.
 */
package com.telvito.qyyz.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.push.CommonCallback;
import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telvito.qyyz.R;

import org.litepal.LitePalApplication;

import api.ApiServiceImpl;
import app.dialog.ActivityStack;

/** The Application: holds the data facade and starts the outside SDKs once the user has agreed. */
public class App extends LitePalApplication {

    /**
     * Set in onCreate; getInstance, getContext and getAppContext return null before that point.
     */
    private static App instance;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate, so the rest of onCreate and every component started
        // later can use getInstance.
        instance = this;
        // what utilcode's own content provider does on a device
        Utils.init(this);
        // the lists' pull-down header and pull-up footer: without them SmartRefreshLayout never refreshes
        // (autoRefresh() included) nor loads more
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new View(context)));
        // Both creators wrap a blank View, so the header and the footer show nothing of their own
        // while they still drive refresh and load-more.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new View(context)));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Every created activity is pushed here; the only removal happens in
                // onActivityDestroyed.
                ActivityStack.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // In one pass this removes the destroyed activity and any reference whose activity
                // has already been garbage collected.
                ActivityStack.getInstance().activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Synchronized, so two threads asking at the same moment still get one AppComponent and
     * therefore one Retrofit client.
     */
    public synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponent(this);
        }
        return appComponent;
    }

    /**
     * getNetwork, getRepository and getDataManager return the same object and can be used
     * interchangeably.
     */
    public ApiServiceImpl getNetwork() {
        return getDataManager();
    }

    public ApiServiceImpl getRepository() {
        return getDataManager();
    }

    public ApiServiceImpl getDataManager() {
        return getAppComponent().getDataManager();
    }

    /** Starts the downloader, push and WeChat SDKs (after the privacy consent). */
    public void initThirdPartySdks() {
        com.liulishuo.filedownloader.FileDownloader.setup(this);
        // The registration result is ignored, because both callbacks are empty.
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        // The same app id string resource is used both to create and to register the API object;
        // the object itself is not kept.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        wxApi.registerApp(getString(R.string.wechat_app_id));
    }
}
