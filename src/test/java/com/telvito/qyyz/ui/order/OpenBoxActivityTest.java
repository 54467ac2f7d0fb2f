/*
 * Exercises the box-opening result screen against a per-test shop server, signed in as a seeded
 * account. Tests find a paid box order through the order-list API, then start the screen through
 * the navigator so the intent carries the app's own extras. Shop.await then waits for the draw
 * reply to change the views. The open-all test also checks through the API that the order moved to
 * the done tab, then taps open-again on the panel it shows.
 */
package com.telvito.qyyz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.widget.openBoxView.OpenBoxAddView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import shop.ShopServer;
import support.Shop;

/** Job 16: a paid box order opened one at a time or all at once, then opened again with the re-draw card. */
@RunWith(RobolectricTestRunner.class)
public class OpenBoxActivityTest {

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

    /** The orders of a tab of the order list: 2 is paid and waiting, 4 is done. */
    private static List<OrderEntity.DataBean> orders(int tab) {
        // Asks the server for only the first 20 orders of the tab, so a paid box order beyond that
        // page would not be found.
        return Shop.value(App.getInstance().getDataManager().getBoxAndGoodsOrderList(
                Map.of("orderType", String.valueOf(tab), "pageNo", "1", "pageSize", "20"))).getData();
    }

    private static int boxOrderId() {
        for (OrderEntity.DataBean o : orders(2)) {
            // Takes the first paid order flagged as a box order. If none is seeded, it fails with
            // an assertion rather than opening the screen with a bad id.
            if ("1".equals(o.getIsBoxOrder())) {
                return Integer.parseInt(o.getId());
            }
        }
        throw new AssertionError("no paid box order");
    }

    private OpenBoxActivity open(boolean multiple, int orderId) {
        // Only the multiple flag and the order id vary between tests; the other arguments stay
        // fixed. The intent the navigator starts is what builds the real screen.
        AppNavigator.openBoxResult(app, multiple, "5", orderId, "2", false, false);
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(OpenBoxActivity.class, next).setup().get();
    }

    @Test
    public void openingOneBoxShowsTheGoodsDrawn() {
        OpenBoxActivity box = open(false, boxOrderId());
        TextView name = box.findViewById(R.id.name);
        Shop.await(() -> name.getText().length() > 0);
        // Any name other than the failure label means goods were drawn.
        assertFalse("开启失败".contentEquals(name.getText()));
    }

    @Test
    public void anUnknownOrderFailsAndOffersOnlyBack() {
        // An order id the server does not know makes the draw fail. The retry button then does
        // nothing but close the screen.
        OpenBoxActivity box = open(false, 999999);
        TextView name = box.findViewById(R.id.name);
        Shop.await(() -> "开启失败".contentEquals(name.getText()));
        box.findViewById(R.id.agen).performClick();
        assertTrue(box.isFinishing());
    }

    @Test
    public void openingAllShowsThePanelAndOpenAgainDrawsNewGoods() {
        int id = boxOrderId();
        OpenBoxActivity box = open(true, id);
        ViewGroup layout = box.findViewById(R.id.layout);
        Shop.await(() -> layout.getChildCount() == 1 && layout.getChildAt(0) instanceof OpenBoxAddView);
        OpenBoxAddView panel = (OpenBoxAddView) layout.getChildAt(0);
        boolean done = false;
        for (OrderEntity.DataBean o : orders(4)) {
            // Ors across every done order, so a matching id anywhere on the page counts.
            done |= String.valueOf(id).equals(o.getId());
        }
        assertTrue(done);

        panel.again.performClick();
        // Open-again swaps in a new panel instead of updating the old one. Waiting for a single
        // child that is a different view therefore shows that a new draw arrived.
        Shop.await(() -> layout.getChildCount() == 1 && layout.getChildAt(0) != panel);
        assertNotSame(panel, layout.getChildAt(0));
        assertEquals(OpenBoxAddView.class, layout.getChildAt(0).getClass());
    }
}
