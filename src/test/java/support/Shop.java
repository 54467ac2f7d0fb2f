/*
 * Test plumbing shared by the app tests. start gives each test a fresh ShopServer and resets the
 * static state that the app and its libraries keep across tests. The other helpers log in, wait
 * for replies and read results through the app's own data layer. start has to run before any app
 * code reads the base URL or the session, since it sets the api.base.url property and drops the
 * stored UserSession. value and error turn a call into its data or its error by blocking until the
 * first answer.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import butterknife.internal.DebouncingOnClickListener;
import org.greenrobot.eventbus.EventBus;
import app.dialog.ClickGuard;
import app.dialog.ClickThrottle;
import app.dialog.HomeDialogManager;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.telvito.qyyz.core.http.BaseResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.ResponseTransformer;
import app.storage.UserSession;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.ManageEntity;
import io.reactivex.rxjava3.core.Observable;
import shop.ShopServer;

/** Test support: a fresh shop server stand-in per test, and waiting for the app's replies. */
public final class Shop {

    private Shop() {
    }

    /**
     * Starts a fresh server stand-in, points the app at it and forgets any earlier session and
     * the preferences utilcode keeps open across tests.
     */
    public static ShopServer start() {
        ShopServer server = ShopServer.start(0);
        System.setProperty("api.base.url", server.url());
        // Drops the session object that an earlier test left in the static field.
        UserSession.instance = null;
        try {
            // utilcode's SPUtils keeps its instances in a static map keyed by preference name;
            // emptying it makes the next SPUtils.getInstance open the preferences anew instead of
            // reusing an earlier test's instance.
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            // what one process start clears: ButterKnife's click block, the click guard and throttles, the
            // event bus with the subscribers of earlier tests' screens, the popup manager
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            // ButterKnife clears this static flag on each click and sets it again from a posted
            // runnable; if a test ended before that runnable ran, every later click would be
            // ignored.
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            // EventBus.getDefault builds a new bus when this field is null, so subscribers
            // registered by earlier tests' screens are dropped.
            bus.setAccessible(true);
            bus.set(null, null);
            unthrottle();
            HomeDialogManager.instance = null;
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field stops the test at once instead of leaving stale state
            // behind.
            throw new AssertionError(e);
        }
        // Robolectric starts no service on bindService: hand it the downloader's own service
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate; its binder is then registered for that service
        // class's component, so a bindService call for it gets a live binder.
        Service downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, downloads.getClass()),
                downloads.onBind(new Intent(app, downloads.getClass())));
        return server;
    }

    /** The stand-in's catalogue and settings, which a test may set otherwise before the app asks for them. */
    public static JsonObject seed(ShopServer server) {
        // The seed is a private field, read by reflection; the returned object is the server's
        // own, so edits to it reach the server.
        try {
            Field seed = ShopServer.class.getDeclaredField("seed");
            seed.setAccessible(true);
            return (JsonObject) seed.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The taps of a hand come seconds apart: the app's tap guards let the next one through. */
    public static void unthrottle() {
        // Resets ClickGuard's shared last-click time, then empties ClickThrottle's static
        // THROTTLES map.
        ClickGuard.lastClickTime = 0;
        try {
            Field throttles = ClickThrottle.class.getDeclaredField("THROTTLES");
            throttles.setAccessible(true);
            ((Map<?, ?>) throttles.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a user of the stand-in in, as a successful login does: the session is stored. */
    public static void login(String phone, String password) {
        // loginByPwd is sent to the server and unwrapped by value, which blocks until the reply
        // and rethrows a failed call, so a rejected login throws before any session is stored.
        UserSession.getInstance().login(value(App.getInstance().getDataManager().loginByPwd(phone, password)));
    }

    /** Runs the main looper until done holds: replies come back from the network threads. */
    public static void await(BooleanSupplier done) {
        // The deadline is 10 seconds from now and is checked on each pass.
        long end = System.currentTimeMillis() + 10_000;
        // done is tested before any idling, so a condition that already holds returns at once.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs the main thread's queued work, where replies from the network threads
            // arrive, then sleeps 20 ms to let those threads progress; 10 s at 20 ms allows about
            // 500 passes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast, utilcode's styled ones included. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // No toast gives null; a toast without a custom view is a plain text toast, whose text the
        // shadow keeps.
        if (t == null || t.getView() == null) {
            return t == null ? null : ShadowToast.getTextOfLatestToast();
        }
        // A styled toast carries a custom view, and its text is read from the android.R.id.message
        // TextView; a view without that TextView gives null.
        TextView text = t.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** The data of a call through the app's own ResponseTransformer. */
    public static <T> T value(Observable<BaseResponse<T>> call) {
        // blockingFirst waits for the first data item and rethrows an error; a call that completes
        // without data throws NoSuchElementException.
        return call.compose(ResponseTransformer.responseTransformer()).blockingFirst();
    }

    /** The error of a call through the app's own ResponseTransformer. */
    public static <T> Throwable error(Observable<BaseResponse<T>> call) {
        // materialize turns the outcome into notifications, so the first one is either the error
        // or, when the call succeeded, a data notification whose getError is null.
        return call.compose(ResponseTransformer.responseTransformer()).materialize().blockingFirst().getError();
    }

    /** Adds a Beijing address (李四, 建国路1号) for the logged-in user through the app's data layer. */
    public static ManageEntity addBeijingAddress() {
        AddressEntity beijing = new AddressEntity();
        beijing.setContacts("李四");
        beijing.setPhone("13800138000");
        beijing.setAddress("建国路1号");
        beijing.setProvinceCode("110000");
        beijing.setCityCode("110100");
        beijing.setAreaCode("110105");
        // value blocks until the server answers and returns the stored address as a ManageEntity,
        // or throws if the call fails.
        return value(App.getInstance().getDataManager().addNewAddress(beijing));
    }
}
