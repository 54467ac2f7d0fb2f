/*
 * Covers login by password and by SMS code, the one-click button, the agreement links, and
 * registering or resetting through ResetActivity, all against the test shop server. login() opens
 * LoginActivity through AppNavigator and idles the main looper so its startup posts run. click()
 * idles after each tap so posted work settles before the next step. SMS codes are read back from
 * the server by phone and type. UserSession then shows whether a login happened, and pause() first
 * gives a step that must do nothing time to prove it.
 */
package com.telvito.qyyz.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.UserSession;
import shop.ShopServer;
import support.Shop;

/** Job 2: log in by password or SMS code; register and reset the password through ResetActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login as the logged-out Mine tab opens it. */
    private LoginActivity login() {
        AppNavigator.openLogin(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until a start is recorded and returns it, for flows that start the next screen only
     * after a server reply.
     */
    private Intent awaitNextActivity() {
        Intent[] next = new Intent[1];
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The anonymous supplier's end time is fixed when it is created, so Shop.await keeps running
     * queued work for 1.5 seconds before the supplier returns true.
     */
    private static void pause() {
        Shop.await(new java.util.function.BooleanSupplier() {
            final long end = System.currentTimeMillis() + 1500;

            @Override
            public boolean getAsBoolean() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    @Test
    public void passwordLoginNeedsTheAgreementThenStoresTheSessionAndOpensMain() {
        LoginActivity login = login();
        type(login, R.id.etAccount, "13800138000");
        type(login, R.id.etPassword, "123456");
        // Both fields filled enable the button, but the agreement is still not ticked.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());

        click(login, R.id.btnLogin);
        pause();
        // Without the agreement the tap must not log in; the pause gives any request time to
        // finish before this check.
        assertFalse(UserSession.getInstance().isLoggedIn());

        click(login, R.id.tvAgree);
        click(login, R.id.btnLogin);
        Shop.await(() -> UserSession.getInstance().isLoggedIn());
        assertNotNull(UserSession.getInstance().getToken());
        // the user's own first-level answer (the session's token sent) shows the dialog leading to main
        Shop.await(() -> login.getWindow().getDecorView().findViewById(R.id.tv_enter) != null);
        login.getWindow().getDecorView().findViewById(R.id.tv_enter).performClick();
        // Entering from that dialog starts MainActivity.
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
    }

    @Test
    public void codeLoginCountsDownRejectsAWrongCodeAndOpensTheFreeExtract() {
        LoginActivity login = login();
        click(login, R.id.tvQuick);
        type(login, R.id.etAccount, "13900139000");
        click(login, R.id.btnAuth);
        TextView auth = login.findViewById(R.id.btnAuth);
        // While counting down, the button text ends with the seconds suffix and the button is
        // disabled.
        Shop.await(() -> auth.getText().toString().endsWith("秒"));
        assertFalse(auth.isEnabled());
        // Type "2" is the code kind for login; the reset form uses "1" for register and "3" for
        // reset.
        String code = server.smsCode("13900139000", "2");
        assertNotNull(code);

        click(login, R.id.tvAgree);
        // Picks a code sure to differ from the real one: 000000, or 111111 if the real code is
        // 000000.
        type(login, R.id.etCode, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.btnLogin);
        pause();
        assertFalse(UserSession.getInstance().isLoggedIn());

        type(login, R.id.etCode, code);
        click(login, R.id.btnLogin);
        // a web user's first login opens the backpack to extract the web order
        assertEquals("com.telvito.qyyz.ui.setting.StockActivity", awaitNextActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The session's login entity holds the phone that signed in.
        assertEquals("13900139000", UserSession.getInstance().getLoginEntity().getPhone());
    }

    @Test
    public void oneClickIsUnavailableSoTheFormStaysAndTheLinksOpenTheirPages() {
        LoginActivity login = login();
        click(login, R.id.aLiYunLogin);
        // The one-click button only shows a toast; no session is stored, and the form stays
        // visible on the open screen.
        Shop.await(() -> "one-click login is not available".equals(Shop.toast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.etAccount).getVisibility());

        click(login, R.id.userAgreement);
        Intent page = awaitNextActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // In WebActivity the user agreement link carries businessMode 1 and the privacy policy
        // link carries 2.
        assertEquals(1, page.getIntExtra("businessMode", 0));
        click(login, R.id.privacyPolicy);
        assertEquals(2, awaitNextActivity().getIntExtra("businessMode", 0));
    }

    /**
     * Opens ResetActivity from the given login link, after checking that the recorded intent
     * targets it.
     */
    private ResetActivity reset(LoginActivity login, int link) {
        click(login, link);
        Intent intent = awaitNextActivity();
        assertEquals(ResetActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ResetActivity.class, intent).setup().get();
    }

    /**
     * Requests a code, waits until the server holds one for this phone and type, enters it and the
     * password twice, then taps layoutClick.
     */
    private void fill(ResetActivity reset, String phone, String type, String password) {
        type(reset, R.id.etAccount, phone);
        click(reset, R.id.btnAuth);
        Shop.await(() -> server.smsCode(phone, type) != null);
        type(reset, R.id.etCode, server.smsCode(phone, type));
        type(reset, R.id.etPassword, password);
        type(reset, R.id.etAgain, password);
        click(reset, R.id.layoutClick);
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() {
        ResetActivity reset = reset(login(), R.id.register);
        fill(reset, "13700137000", "1", "pass1234");
        // The repeat is overwritten with a different password, so the first confirm must not log
        // in.
        type(reset, R.id.etAgain, "pass12345");
        click(reset, R.id.btnConfirm);
        pause();
        assertFalse(UserSession.getInstance().isLoggedIn());

        type(reset, R.id.etAgain, "pass1234");
        click(reset, R.id.btnConfirm);
        // The screen finishes on success; the new account is then logged in, and the server
        // accepts its password.
        Shop.await(reset::isFinishing);
        assertEquals("13700137000", UserSession.getInstance().getLoginEntity().getPhone());
        assertNotNull(Shop.value(App.getInstance().getDataManager().loginByPwd("13700137000", "pass1234")));
    }

    @Test
    public void resetSetsTheNewPasswordAndLogsIn() {
        ResetActivity reset = reset(login(), R.id.tvReset);
        fill(reset, "13900139000", "3", "newpass99");
        click(reset, R.id.btnConfirm);
        Shop.await(reset::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
        // Shop.error is non-null when a call fails: a different password is rejected, and the new
        // one is accepted.
        assertNotNull(Shop.error(App.getInstance().getDataManager().loginByPwd("13900139000", "abc12345")));
        assertNull(Shop.error(App.getInstance().getDataManager().loginByPwd("13900139000", "newpass99")));
    }
}
