/*
 * Covers account screens reached from settings and the Mine tab: logout, account cancellation by
 * SMS code, nickname change and avatar upload. Each test runs against a per-test shop server with
 * a signed-in account. Screens are built from the intents the app starts, through settingsRow for
 * settings rows or through the Mine tab's header. Results are checked on screen and on the server,
 * by logging in again through the data manager and reading the returned profile or error.
 */
package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.telvito.qyyz.R;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.SettingEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import app.storage.UserSession;
import shop.ShopServer;
import support.Shop;

/** Jobs 3 and 4: log out, cancel the account by SMS code, change the nickname and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        Shop.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the tap posted on the main looper so the next check sees its effect; server
        // replies still need Shop.await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings as the Mine tab opens them, with the row of the given id tapped; the screen it starts. */
    private Intent settingsRow(int id) {
        AppNavigator.openSettingsOrLogin(app);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = settings.findViewById(R.id.rv_list);
        // Rows are matched by their SettingEntity id, not by position: the tests use 0 for the
        // nickname screen and 2 for cancellation.
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((SettingEntity) data.get(i)).getId() == id) {
                rows.findViewHolderForAdapterPosition(i).itemView
                        .findViewById(R.id.layout).performClick();
            }
        }
        // Read from the settings activity's shadow because the row tap starts the screen from that
        // activity; it is null if no row matched.
        return shadowOf(settings).getNextStartedActivity();
    }

    private static void pause() {
        // Waits 1.5 s of wall-clock time, giving a refused request room to answer before the test
        // checks that nothing changed.
        long end = System.currentTimeMillis() + 1500;
        Shop.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void logoutEndsTheSession() {
        AppNavigator.openSettingsOrLogin(app);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        click(setting, R.id.btn_logout);
        // Logout clears the session and closes settings without any server wait.
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancellationNeedsTheCodeAndTheTickThenRemovesTheAccount() {
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class,
                settingsRow(2)).setup().get();
        assertEquals("13800138000", ((TextView) cancel.findViewById(R.id.phone)).getText().toString());
        click(cancel, R.id.getCode);
        TextView getCode = cancel.findViewById(R.id.getCode);
        // The countdown text on the button shows the code was requested, after which the server
        // can hand back the code it sent.
        Shop.await(() -> getCode.getText().toString().endsWith("秒"));
        String code = server.smsCode("13800138000", "4");
        assertNotNull(code);

        // With no code typed, this tap must not cancel anything.
        click(cancel, R.id.enter);
        ((EditText) cancel.findViewById(R.id.code)).setText(code);
        // Typing the code enables the button, but without the tick the session still survives the
        // tap and a 1.5 s wait.
        assertTrue(cancel.findViewById(R.id.enter).isEnabled());
        click(cancel, R.id.enter);
        pause();
        assertTrue(UserSession.getInstance().isLoggedIn());

        ((CheckBox) cancel.findViewById(R.id.boxCheck)).setChecked(true);
        // With both code and tick, cancellation ends the session and returns to the main screen.
        click(cancel, R.id.enter);
        Intent[] next = new Intent[1];
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Logging in with the old password now yields an error, so the account is gone on the
        // server as well.
        assertNotNull(Shop.error(App.getInstance().getDataManager().loginByPwd("13800138000", "123456")));
    }

    @Test
    public void newNicknameIsSavedAndShownOnTheMineTab() {
        ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class, settingsRow(0)).setup().get();
        EditText name = change.findViewById(R.id.changeName);
        // The form opens filled with the current nickname.
        assertEquals("小盒子", name.getText().toString());
        name.setText("");
        // An empty name is refused and the screen stays open.
        click(change, R.id.enter);
        assertFalse(change.isFinishing());

        name.setText("盒子达人");
        click(change, R.id.enter);
        Shop.await(change::isFinishing);
        // A fresh login returns the new nickname, showing the server stored it.
        assertEquals("盒子达人", Shop.value(App.getInstance().getDataManager().loginByPwd("13800138000", "123456")).getNickName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        Shop.await(() -> {
            TextView shown = main.findViewById(R.id.tv_name);
            return shown != null && "盒子达人".equals(shown.getText().toString());
        });
    }

    @Test
    public void pickedAvatarIsUploadedAndKept() throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        // A small real PNG on disk, so the upload has an actual file to send.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TAB, 3)).setup().get();
        // The Mine page fragment and its view appear only after setup, so both are awaited.
        Shop.await(() -> main.getSupportFragmentManager().findFragmentByTag("f3") != null
                && main.getSupportFragmentManager().findFragmentByTag("f3").getView() != null);
        main.getSupportFragmentManager().findFragmentByTag("f3").getView().findViewById(R.id.layout_user).performClick();
        ChangeHeaderUrlActivity change = Robolectric.buildActivity(ChangeHeaderUrlActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Saving before any picture is picked leaves the screen open.
        click(change, R.id.tvMenu);
        assertFalse(change.isFinishing());

        // PictureSelector is set to hand back this file as the pick. Tapping enter takes it and
        // reveals the save menu.
        PictureSelector.setPickedFiles(picture.getPath());
        click(change, R.id.enter);
        assertEquals(View.VISIBLE, change.findViewById(R.id.tvMenu).getVisibility());
        click(change, R.id.tvMenu);
        Shop.await(change::isFinishing);
        String url = UserSession.getInstance().getLoginEntity().getHeaderUrl();
        // The session's header address must differ from the seeded one and match what a new login
        // returns.
        assertNotEquals("https://img.example.com/avatar1.png", url);
        assertEquals(url, Shop.value(App.getInstance().getDataManager().loginByPwd("13800138000", "123456")).getHeaderUrl());
        // the Mine tab shows the saved picture, not its placeholder
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TAB, 3)).setup().get();
        // A BitmapDrawable in the header means the loaded picture replaced the placeholder.
        Shop.await(() -> {
            Fragment mine = again.getSupportFragmentManager().findFragmentByTag("f3");
            return mine != null && mine.getView() != null
                    && ((ImageView) mine.getView().findViewById(R.id.iv_header)).getDrawable() instanceof BitmapDrawable;
        });
    }
}
