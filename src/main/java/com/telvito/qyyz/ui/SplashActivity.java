/*
 * Holds the launch screen until two separate results are in: permission handling has finished, and
 * the presenter has answered the splash-URL request. On first launch the user must accept a
 * consent dialog before permissions are checked, and rejecting it exits the app. Permission
 * callbacks set permissionGranted, presenter callbacks set loadState, and both paths call
 * proceed(). proceed() acts only when both are ready, so whichever result arrives last triggers
 * navigation.
 */
package com.telvito.qyyz.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import presenter.SplashPresenter;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SplashContract;
import com.telvito.qyyz.widget.dialog.AdvanceDialog;

import java.util.Arrays;
import java.util.List;

import app.dialog.ActivityStack;

import pub.devrel.easypermissions.EasyPermissions;

import app.storage.AppPrefs;

/*
 * @desc : 启动页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {


    /**
     * The only permission checked or requested. It is used both before the request and when
     * deciding how to react to a denial.
     */
    public final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * Matched in onActivityResult only; the runtime request in checkPermissions uses request code
     * 1 instead.
     */
    public final int settingsRequestCode = 0x2;
    /**
     * Preference key under which the time of a refusal is stored, in milliseconds since the epoch.
     */
    public final String lastTimeKey = "lastTime";

    /**
     * 0 means no presenter result yet, 1 means the splash URL loaded and 2 means the load failed;
     * proceed() reads it.
     */
    public int loadState = 0;

    /**
     * Set to true once the permission flow has ended either way, including after a denial, not
     * only when the permission is granted.
     */
    public boolean permissionGranted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initBeforeBindLayout() {
        // The last argument makes SPUtils commit synchronously rather than apply.
        SPUtils.getInstance().put("LOGIN_FIRST", true, true);

        // 如果不是任务栈根部且由桌面图标启动，就关闭闪屏页
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // A launcher relaunch of an app that is already running should resume the existing
            // task, not stack a second splash on top of it.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // A stored "1" means consent was already accepted; any other value, including a missing
        // one, shows the dialog.
        if (!"1".equals(SPUtils.getInstance().getString("umInit"))) {
            AdvanceDialog.getInstance()
                    .setOnAdvanceListener(new AdvanceDialog.OnAdvanceListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onAccept() {
                            // Saved before the check so that the next launch skips the dialog.
                            SPUtils.getInstance().put("umInit", "1", true);
                            checkPermissions();
                        }
                        @Override
                        public void onReject() {
                            // Rejection exits without ever checking permissions.
                            ActivityStack.getInstance().exitApp();
                        }
                    })
                    .show(getSupportFragmentManager(), "AdvanceDialog");
        } else {
            checkPermissions();
        }
    }

    @Override
    public void setScreenOrientation() {
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initEvents() {
        // These flags are reset on every pass through the splash screen.
        AppPrefs.updateHuaWeiTime();
        AppPrefs.setFirstOpenApp(true);
        AppPrefs.setFirstDownMusic(true);
        // 获取开屏页广告链接
        mPresenter.getSplashUrl(true);

    }

    @Override
    public void initInjector() {
        mActivityComponent.injectSplashActivity(this);
    }

    @Override
    public boolean supportStateController() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // disable going back
    }

    @Override
    public void loadSplashUrl() {
        // If permissions are already settled, proceed() navigates at once; otherwise it waits for
        // onPermissionReady.
        loadState = 1;
        proceed();
    }


    @Override
    public void loadError() {
        // Each failure makes proceed() issue another request with false, so errors repeat the
        // request until one succeeds.
        loadState = 2;
        proceed();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void checkPermissions() {
        // The outcome of the request arrives later through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Already have permission, do the thing
            permissionGranted = true;
            proceed();
        } else {
            // Do not have permission, request them now
            requestPermissions(permissions, 1);
        }

    }

    // Continues only after permissions are settled: opens the next page once the splash URL loaded, retries after a load error
    public final void proceed() {
        if (permissionGranted) {
            if (loadState == 1) {
                // Third-party SDK setup waits until both consent and permission handling are done.
                App.getInstance().initThirdPartySdks();
                AppNavigator.openMain(this);
                finish();
            } else if (loadState == 2) {
                mPresenter.getSplashUrl(false);
            }
        }
    }

    /**
     * All permission outcomes (grant, denial, return from settings) end here.
     */
    public final void onPermissionReady() {
        permissionGranted = true;
        proceed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen counts as settled whatever the user chose there.
        if (requestCode == settingsRequestCode) {
            EasyPermissions.hasPermissions(this, permissions);
            onPermissionReady();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Either kind of denial stores the refusal time and still lets startup continue.
        if (EasyPermissions.somePermissionDenied(this, permissions) ||
                EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
            // record the time of the refusal
            SPUtils.getInstance().put(lastTimeKey, System.currentTimeMillis(), true);
            onPermissionReady();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Continues only if every requested permission is in the granted list; a partial grant
        // waits for the denied callback.
        if(perms.containsAll(Arrays.asList(permissions))) {
            onPermissionReady();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }
}
