/*
 * Exercises the group-buy tab of the main screen against a local shop server. openTab builds
 * MainActivity, selects the third tab and polls until the tab's fragment holds a
 * GroupChildFragment of TYPE "2" whose list has more than one row. It then drains the started
 * activities and lays the list out, so rows can be found by position. decor and next idle the main
 * looper before reading the window or the started-intent queue, so dialogs and starts posted by a
 * click are seen.
 */
package com.telvito.qyyz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.GroupBookingTest;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.login.CashierActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.AppPrefs;
import shop.ShopServer;
import support.Shop;

/** Job 41: the group-buy tab: its list, the award dialog to the cashier, the box list and the room number. */
@RunWith(RobolectricTestRunner.class)
public class GroupTabTest {

    private ShopServer server;
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        // Signs in through GroupBookingTest's helper rather than calling Shop.login directly.
        GroupBookingTest.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the group tab and gives its shown page, the PK list, once loaded and laid out. */
    private GroupChildFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        // The found page is kept in an array that the polling lambda can fill.
        GroupChildFragment[] page = new GroupChildFragment[1];
        Shop.await(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f2");
            if (tab == null || tab.getView() == null) {
                return false;
            }
            // Every child fragment is scanned on each poll, picking the one whose TYPE argument is
            // "2" and whose view exists.
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof GroupChildFragment && "2".equals(f.requireArguments().getString("TYPE")) && f.getView() != null) {
                    page[0] = (GroupChildFragment) f;
                }
            }
            // More than one row is needed because the tests tap rows 0 and 1.
            return page[0] != null && list(page[0]).getAdapter() != null
                    && ((BaseQuickAdapter<?, ?>) list(page[0]).getAdapter()).getData().size() > 1;
        });
        // the main screen's own permission request is not part of this job
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = list(page[0]);
        // the page gives its list the height below the tabs
        assertTrue(list.getHeight() > 0);
        // Forced to 4000 pixels high, so the rows tapped by position have views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return page[0];
    }

    private static RecyclerView list(Fragment page) {
        return page.requireView().findViewById(R.id.list);
    }

    private View row(GroupChildFragment page, int position) {
        // Returns null for a position that has no laid-out view.
        return list(page).getLayoutManager().findViewByPosition(position);
    }

    private View decor() {
        // Idling first lets a dialog shown by a post attach to the window.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getWindow().getDecorView();
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first runs any posted start, and the call pops it, so each intent is seen only
        // once.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theAwardDialogNeedsAChoiceThenOpensTheCashierForANewRoom() {
        GroupChildFragment page = openTab();
        row(page, 1).findViewById(R.id.layout).performClick();
        Shop.await(() -> decor().findViewById(R.id.tv_rush) != null);

        // Rushing with no award chosen in the spinner starts nothing.
        decor().findViewById(R.id.tv_rush).performClick();
        assertNull(next());

        ((Spinner) decor().findViewById(R.id.spinner)).setSelection(1);
        // Once spinner position 1 is selected, the same tap opens the cashier.
        decor().findViewById(R.id.tv_rush).performClick();
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // launchMode 6 and the RushEntity under DATA_S carry the group activity, the leader flag
        // for a new room and the chosen award.
        assertEquals(6, cashier.getIntExtra("launchMode", 0));
        RushEntity rush = (RushEntity) cashier.getSerializableExtra("DATA_S");
        assertEquals("2", rush.getGroupActivityId());
        assertEquals("1", rush.getIsLeader());
        assertEquals("2", rush.getActivityAwardId());
    }

    @Test
    public void theDetailButtonShowsTheBoxList() {
        GroupChildFragment page = openTab();
        row(page, 1).findViewById(R.id.mDetailButton).performClick();
        // The box list dialog is added to the page's child fragment manager, not the activity's.
        Shop.await(() -> page.getChildFragmentManager().findFragmentByTag("GroupBoxListDialog") != null);
    }

    @Test
    public void theRuleButtonOpensTheConfiguredRule() {
        // what the splash does with the server's config
        AppPrefs.saveConfig(Shop.value(App.getInstance().getDataManager().getConfig()));
        row(openTab(), 0).findViewById(R.id.mOpenRuleType).performClick();
        WebActivity rule = Robolectric.buildActivity(WebActivity.class, next()).setup().get();
        assertEquals("拼团规则", rule.tvAction.getText().toString());
        // The web view loads the rule image from the server.
        assertEquals(server.url() + "img/group_rule.png", shadowOf((WebView) rule.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theRoomNumberOpensItsRoomAndAWrongOneDoesNot() throws Exception {
        // A room is made on the server first, so a real room number exists.
        GroupBookingDetailEntity room = GroupBookingTest.rush(server, "2", null);
        GroupChildFragment page = openTab();
        row(page, 0).findViewById(R.id.mPkGroupMode).performClick();
        Shop.await(() -> decor().findViewById(R.id.et_room_no) != null);
        EditText number = decor().findViewById(R.id.et_room_no);

        // An empty number starts nothing.
        decor().findViewById(R.id.tv_joint).performClick();
        assertNull(next());
        Thread.sleep(1600);
        number.setText("1");
        decor().findViewById(R.id.tv_joint).performClick();
        Thread.sleep(500);
        // A wrong number starts nothing, and the dialog stays.
        assertNull(next());
        assertNotNull(decor().findViewById(R.id.et_room_no));

        Thread.sleep(1600);
        number.setText(room.getGroupRoomNo());
        decor().findViewById(R.id.tv_joint).performClick();
        Intent[] opened = new Intent[1];
        // The room number is checked with the server, so the start is polled for.
        Shop.await(() -> (opened[0] = next()) != null);
        assertEquals(GroupBookingActivity.class.getName(), opened[0].getComponent().getClassName());
        // The room screen receives the number as roomCode.
        assertEquals(room.getGroupRoomNo(), opened[0].getStringExtra("roomCode"));
    }
}
