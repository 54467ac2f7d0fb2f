/*
 * Drives the collection screen against a local shop server. Two goods are collected through the
 * data manager, and the screen is built from the intent the navigator records. The test waits for
 * both names, then removes rows one at a time with their un-collect button until the list is
 * empty. It then checks the server's collect flag and that the empty view's link starts
 * MainActivity. setUp starts the server and logs in before each test, and tearDown stops it.
 */
package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.mall.MallTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shop.ShopServer;
import support.Shop;

/** Job 21: my collection lists the goods collected, un-collects one, and when empty leads to the mall. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * A new server is started for each test and stopped after it, so collections never carry over
     * from one test to the next.
     */
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        // Login has to come before the collect calls, because they act on the signed-in user's
        // collection.
        Shop.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCollectionListsTheGoodsAndUncollectingEmptiesItToTheMall() {
        // Shop.value waits for the call's result, so both goods are already collected on the
        // server before the screen asks for its list.
        Shop.value(App.getInstance().getDataManager().collectCommodity(4));
        Shop.value(App.getInstance().getDataManager().collectCommodity(2));
        // Under Robolectric the navigator's start is only recorded, so the next line reads the
        // intent back and the screen is built with exactly what the app would send.
        AppNavigator.openCollectionOrLogin(Robolectric.buildActivity(Activity.class).setup().get());
        Intent open = shadowOf(app).getNextStartedActivity();
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        RecyclerView list = collection.findViewById(R.id.list);
        MallTest.until(() -> MallTest.names(list).size() == 2);
        // The expected order is the order the server lists the goods in, not the order of the two
        // collect calls.
        assertEquals(List.of("智能手表", "手办公仔"), MallTest.names(list));

        // left is the number of rows expected after each tap, 1 then 0. It is copied into size
        // because the lambda needs an effectively final value. The first row is always the one
        // tapped, and the wait for a bound child with the button avoids clicking a removed view.
        for (int left = 1; left >= 0; left--) {
            int size = left;
            MallTest.until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_unselect) != null);
            list.getChildAt(0).findViewById(R.id.tv_unselect).performClick();
            MallTest.until(() -> MallTest.names(list).size() == size);
        }
        // Checks the server as well as the list: after both un-collects, commodity 2 reads "0".
        assertEquals("0", Shop.value(App.getInstance().getDataManager().getIsCollect(2)));

        // the empty state leads to the mall tab
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The empty layout exists only once the adapter knows the list is empty, so the test waits
        // for it.
        MallTest.until(() -> adapter.hasEmptyView() && adapter.getEmptyLayout() != null);
        MallTest.findText(adapter.getEmptyLayout(), collection.getString(R.string.text_next_collection)).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
