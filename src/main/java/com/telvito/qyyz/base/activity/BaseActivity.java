/*
 * Runs a screen's setup in onCreate in a fixed order. The orientation and pre-layout hooks run
 * first, and a screen that finishes there stops before any layout is set. Then the layout is bound
 * with ButterKnife, the status bar and injector hooks run, the presenter is attached if injection
 * set one, and EventBus registration happens if requested. initEvents runs last, so subclasses see
 * bound views and an attached presenter. onDestroy undoes these steps and emits on a subject that
 * ends every stream wrapped by bindToLife.
 */
package com.telvito.qyyz.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telvito.qyyz.R;
import com.telvito.qyyz.base.di.ActivityComponent;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.base.mvp.BaseView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.dialog.ActivityStack;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.PublishSubject;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: binds the layout, hands the screen its presenter, and gives the
 * loading dialog, toasts, EventBus registration and the permission callbacks.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity
        implements BaseView, View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    protected P mPresenter;
    protected Activity mActivity;
    /**
     * Subclasses call it from initInjector to fill mPresenter; it has to happen there, before the
     * attach step.
     */
    protected ActivityComponent mActivityComponent = new ActivityComponent();
    /**
     * Emits only in onDestroy, which is when takeUntil in bindToLife completes the wrapped
     * streams.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setScreenOrientation();
        initBeforeBindLayout();
        // A screen that finishes early gets no layout, binding, presenter or EventBus
        // registration. onDestroy still works because each release step is guarded.
        if (isFinishing()) {
            return;
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        initInjector();
        // mPresenter stays null unless initInjector filled it.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // The isRegistered check is needed because registering the same subscriber twice makes
        // EventBus throw.
        if (supportEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initEvents();
    }

    public abstract int getLayoutId();

    public void initInjector() {
    }

    public void initBeforeBindLayout() {
    }

    public void setScreenOrientation() {
    }

    public void initStatusBar() {
    }

    public void initEvents() {
    }

    public boolean supportStateController() {
        return false;
    }

    public boolean supportEventBus() {
        return false;
    }

    public void releaseEvents() {
    }

    public void onReload() {
    }

    public void onClicks(View v) {
    }

    @Override
    public void onClick(View v) {
        onClicks(v);
    }

    /** The page started loading its content. */
    public void onLoad() {
        showDialog();
    }

    /** The page's content arrived. */
    public void onData() {
        dismiss();
    }

    public void onDismiss() {
        dismiss();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        // Streams composed with this complete when destroyed emits, so later results never reach a
        // destroyed screen.
        return upstream -> upstream.takeUntil(destroyed);
    }

    @Override
    public void showDialog() {
        // No dialog is shown for a screen that is already finishing.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused. Because it is cancelable, a back press can hide it
        // before dismiss runs.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    @Override
    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Tells that the page's data failed to load; its retry runs onReload. */
    @Override
    public void showError() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.load_failed)
                .setPositiveButton(R.string.retry, (dialog, which) -> onReload())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void toast(String msg) {
        ActivityStack.getInstance().showToast(msg);
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the results to EasyPermissions routes them to the four callbacks below, which
        // subclasses override.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        // The subject emits first, so bound streams stop before the presenter is detached and the
        // views are unbound.
        destroyed.onNext(this);
        dismiss();
        releaseEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
