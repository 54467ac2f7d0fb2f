/*
 * Checks the my-groups screen. A logged-in user gets a group room from GroupBookingTest.rush, then
 * the screen is opened through the navigator from MainActivity. Its second tab, tagged "f1", is
 * awaited until its list holds that one room. The row is laid out by hand and its room number and
 * state are checked. Tapping it must start GroupBookingActivity with the room number as roomCode.
 */
package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.GroupBookingTest;
import com.telvito.qyyz.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.ShopServer;
import support.Shop;

/** Job 42: my groups: the started tab lists the user's room and its row opens the room. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupTest {

    /**
     * Started before and stopped after each test; the room is created on it through
     * GroupBookingTest.rush.
     */
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Shop.start();
        // Unlike the other tests here, setUp does not log in. The test logs in through
        // GroupBookingTest itself.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theStartedTabListsTheRoomAndItsRowOpensIt() {
        GroupBookingTest.login("13800138000", "123456");
        // The returned room supplies the number that both the row and the opened intent must
        // carry.
        GroupBookingDetailEntity room = GroupBookingTest.rush(server, "1", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppNavigator.openMyGroup(main);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), intent.getComponent().getClassName());

        GroupActivity screen = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // The tab's text is checked before selecting it, so the wrong tab cannot pass the test
        // unnoticed.
        assertEquals("我发起的", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        RecyclerView[] list = new RecyclerView[1];
        // The page fragment and its view appear only after the tab switch. The lambda returns
        // false until the view exists, then keeps the list in the array for later use.
        Shop.await(() -> {
            Fragment page = screen.getSupportFragmentManager().findFragmentByTag("f1");
            if (page == null || page.getView() == null) {
                return false;
            }
            list[0] = page.requireView().findViewById(R.id.list);
            return list[0].getAdapter() != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == 1;
        });
        // A non-zero height shows the page actually gave the list space in the activity layout.
        assertTrue(list[0].getHeight() > 0);
        // Measured exactly at 1080 by 2000 and laid out, so the layout manager creates the row for
        // position 0. Without this, findViewByPosition would have no view to return.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 2000);
        View row = list[0].getLayoutManager().findViewByPosition(0);
        assertEquals(room.getGroupRoomNo(), ((TextView) row.findViewById(R.id.mGroupNoText)).getText().toString());
        assertEquals("拼团中", ((TextView) row.findViewById(R.id.mGroupStateText)).getText().toString());

        // The click goes to the row's layout child, which holds the listener, rather than to the
        // item view itself.
        row.findViewById(R.id.layout).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupBookingActivity.class.getName(), opened.getComponent().getClassName());
        // The room is identified to the booking screen by its number under roomCode.
        assertEquals(room.getGroupRoomNo(), opened.getStringExtra("roomCode"));
    }
}
