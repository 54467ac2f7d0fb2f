/*
 * Covers the launch path: the splash screen's consent dialog and its stored answer, the step to
 * the main screen, the main screen's tabs and its update prompt. Each test starts a local shop
 * server and grants the phone-state permission up front. launch builds the splash from a launcher
 * intent and idles the main looper, so the consent dialog is attached before tests look for it.
 * Agreeing is remembered under the umInit key in SPUtils, and that value decides whether later
 * launches show the dialog at all.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.telvito.qyyz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import shop.ShopServer;
import support.Shop;

/** Job 1: SplashActivity (consent, permission, splash fetch) then the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        // Granted in advance, so the splash's permission step finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static DialogFragment consent(SplashActivity splash) {
        // Returns null when the dialog was not shown, which laterStartsSkipTheConsent relies on.
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("AdvanceDialog");
    }

    private Intent awaitNextActivity() {
        Intent[] next = new Intent[1];
        // The popped intent is kept in an array because each call removes one intent from
        // Robolectric's queue.
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstStartAsksConsentAndAcceptingOpensTheMainScreen() {
        SplashActivity splash = launch();
        DialogFragment dialog = consent(splash);
        assertNotNull(dialog);
        // Nothing starts while the dialog waits for an answer.
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog.requireDialog().findViewById(R.id.btn_advance_agree).performClick();

        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Agreeing stores "1" under umInit, the value that later launches check.
        assertEquals("1", SPUtils.getInstance().getString("umInit"));
    }

    @Test
    public void laterStartsSkipTheConsent() {
        // The third argument makes SPUtils commit at once instead of applying in the background,
        // so the value is there when the splash reads it.
        SPUtils.getInstance().put("umInit", "1", true);
        SplashActivity splash = launch();
        assertNull(consent(splash));
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
    }

    @Test
    public void rejectingTheConsentExits() {
        SplashActivity splash = launch();
        // With this guard installed, any System.exit call reaches checkExit and throws instead of
        // ending the test JVM, while checkPermission allows everything else, so the app runs as
        // usual.
        SecurityManager exitGuard = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitGuard);
        try {
            consent(splash).requireDialog().findViewById(R.id.btn_advance_reject).performClick();
        } finally {
            // Removed in finally, so later tests run without the guard even if the click throws.
            System.setSecurityManager(null);
        }
        assertTrue(splash.isFinishing());
        // Rejecting finishes the splash without opening the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theMainScreenShowsTheHomeBoxesAndOpensEachTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 boxes = main.findViewById(R.id.vp_box);
        // The home boxes come from the server, so the test waits until the pager has items.
        Shop.await(() -> boxes.getAdapter() != null && boxes.getAdapter().getItemCount() > 0);

        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        for (int i = 1; i < 4; i++) {
            tabs.getTabAt(i).select();
            // ViewPager2's FragmentStateAdapter tags each fragment "f" followed by its item id, so
            // tab i is looked up as "f" + i.
            String tag = "f" + i;
            Shop.await(() -> {
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
                // A tab counts as open only when its fragment exists, is resumed and has a view.
                return tab != null && tab.isResumed() && tab.getView() != null;
            });
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPublishedNewerVersionIsOfferedAndAForcedOneCannotBeClosed() {
        // A newer version published without forcing must show a prompt whose close icon is
        // visible.
        server.publishVersion(2, "1.1", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment[] prompt = new DialogFragment[1];
        Shop.await(() -> (prompt[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog")) != null);
        assertEquals(View.VISIBLE, prompt[0].requireDialog().findViewById(R.id.ivClose).getVisibility());
        prompt[0].requireDialog().findViewById(R.id.btnUpdate).performClick();
        // Update starts a view of the server's download path for that version.
        assertEquals(server.url() + "download/app-1.1.apk", shadowOf(app).getNextStartedActivity().getDataString());

        // A forced version must hide the close icon, and a new MainActivity is built so the check
        // runs again at start.
        server.publishVersion(3, "2.0", true);
        MainActivity forced = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.await(() -> (prompt[0] = (DialogFragment) forced.getSupportFragmentManager().findFragmentByTag("UpdateDialog")) != null);
        assertEquals(View.GONE, prompt[0].requireDialog().findViewById(R.id.ivClose).getVisibility());
    }
}
