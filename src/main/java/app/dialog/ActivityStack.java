/*
 * Keeps a process-wide stack of weak references to activities. pushActivity fills it, and
 * getTopActivity, finishActivity and finishAll read it, so activities can be reached or closed
 * without holding them in memory. exitApp chains SDK shutdown calls, finishAll and process
 * termination. The same singleton also carries toast helpers that give every toast the same style,
 * plus static helpers for a package lookup and dp-to-pixel conversion.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;

/**
 * 方法功能：活动栈管理类
 */
public class ActivityStack {
    /**
     * Weak references let the system collect a destroyed activity. Entries whose activity is gone
     * stay here, skipped when read, until finishAll clears the stack.
     */
    public final Stack<WeakReference<Activity>> activities = new Stack<>();

    /**
     * Loaded on the first getInstance call, so the instance is created lazily, once, by JVM class
     * initialization.
     */
    public static class Holder {
        public static final ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return Holder.instance;
    }

    /**
     * 退出App
     */
    public void exitApp() {
        try {
            // The SDK shutdown and the analytics kill notice run before finishAll and exit, while
            // the process can still send them. Any exception is printed and the app keeps running.
            Tracking.exitSdk();
            //友盟监听退出进程
            MobclickAgent.onKillProcess(App.getInstance());
            finishAll();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                // Exact match on the package name over every installed package. Returns false when
                // the list is null or empty.
                if (packageInfoList.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 结束所有活动
     */
    public void finishAll() {
        // Iterates from the oldest push upward and skips collected entries, then empties the whole
        // stack.
        for (WeakReference<Activity> activityRef : activities) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 获取当前处于栈顶的活动
     */
    public Activity getTopActivity() {
        if (!activities.isEmpty()) {
            // May return null even when the stack is non-empty, if the newest activity has already
            // been collected.
            return activities.peek().get();
        }
        return null;
    }

    /**
     * 销毁指定的活动
     */
    public void finishActivity(Activity activity) {
        for (WeakReference<Activity> activityRef : activities) {
            Activity content = activityRef.get();
            // Matches by identity. Only the first live match is finished and removed, and the
            // break ends the loop right after the removal.
            if (activity == content && content != null) {
                content.finish();
                activities.remove(activityRef);
                break;
            }
        }
    }

    /**
     * 向活动栈添加一个活动
     */
    public void pushActivity(Activity activity) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        activities.push(activityRef);
    }

    /**
     * Resource-id variant of showToast. Both apply white centered text and the same background
     * colour resource to the shared default maker.
     */
    public void showToastRes(int res) {
        ToastUtils.getDefaultMaker()
                .setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(ContextCompat.getColor(App.getInstance(), R.color.color_00000000))
                .show(res);
    }

    public void showToast(String msg) {
        ToastUtils.getDefaultMaker()
                .setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(ContextCompat.getColor(App.getInstance(), R.color.color_00000000))
                .show(msg);
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28 px. If the density cannot be read, the dp value is returned unconverted.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }
}
