/*
 * Drives the goods detail screen through Robolectric against a shop server that each test starts,
 * logs into and stops. Every test reaches the screen the way the app does: a navigator call
 * records a started intent, and that intent builds the real activity. The static helpers open and
 * pickFirstSpec are package-visible so other mall tests can reuse them. Both block on
 * MallTest.until, because the screen fills in from server replies that land after setup. Checks
 * then read views and, for the favourite, ask the server through the data manager what it stored.
 */
package com.telvito.qyyz.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.ui.ProcessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shop.ShopServer;
import support.Shop;

/** Job 19: goods detail with its banner, price, favourite, spec picker and the way to the order form. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    /**
     * One server per test, started before the test and stopped after it.
     */
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        // Logs in once the server is up, so every test starts signed in as the same account.
        Shop.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens goods detail the way the lists do, and waits for the goods to show. */
    static PreviewActivity open(Application app, int goodsId) {
        // The throwaway activity only supplies the context the navigator starts from. The intent
        // the navigator records is then taken off the application's shadow and builds the real
        // screen, so its extras come from the app's own code.
        AppNavigator.openGoodsDetail(Robolectric.buildActivity(Activity.class).setup().get(), goodsId);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Name and bean count arrive in separate replies, so both must be non-empty before a
        // caller reads the screen. Checking only one could return before the other reply has
        // landed.
        MallTest.until(() -> ((TextView) preview.findViewById(R.id.tvDescription)).getText().length() > 0
                && ((TextView) preview.findViewById(R.id.tvCoin)).getText().length() > 0);
        return preview;
    }

    /** Shows the spec picker and taps the first value of the first spec. */
    static void pickFirstSpec(PreviewActivity preview) {
        // With no spec chosen, buy shows the picker rather than the order form. Idling the main
        // looper runs whatever that tap posted.
        preview.findViewById(R.id.tvBuy).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView params = preview.findViewById(R.id.rvParams);
        // The picker is a list of specs, and each row holds its own list of values. The wait
        // therefore covers both levels before the first value of the first spec is tapped, since
        // tapping earlier would hit a child that does not exist yet.
        MallTest.until(() -> params.getChildCount() > 0
                && ((RecyclerView) params.getChildAt(0).findViewById(R.id.recycler)).getChildCount() > 0);
        ((RecyclerView) params.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0).performClick();
        // Runs what the value tap posted, so stock and button states reflect the chosen spec when
        // the caller looks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void detailShowsTheGoodsAndTogglesTheFavourite() {
        PreviewActivity preview = open(app, 1);
        // the beans come in their own reply
        MallTest.until(() -> "1000".contentEquals(((TextView) preview.findViewById(R.id.tvCoin)).getText()));
        assertEquals("无线蓝牙耳机", ((TextView) preview.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("199", ((TextView) preview.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("1000", ((TextView) preview.findViewById(R.id.tvCoin)).getText().toString());
        assertTrue(((ViewPager2) preview.findViewById(R.id.vpPreview)).getAdapter().getItemCount() > 0);
        // exchange, pay and buy sit on the screen beside the favourite
        for (int id : new int[]{R.id.tvExchange, R.id.tvPay, R.id.tvBuy}) {
            View button = preview.findViewById(id);
            assertTrue(button.getWidth() > 0 && button.getRight() <= preview.findViewById(R.id.layoutAbility).getWidth());
        }

        View collect = preview.findViewById(R.id.ivCollect);
        // The favourite starts unselected for goods 1. Each tap of its layout flips the icon once
        // the server answers. The server's own flag is then read back to show the change was
        // stored and not only drawn.
        assertFalse(collect.isSelected());
        preview.findViewById(R.id.layoutCollect).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MallTest.until(collect::isSelected);
        assertEquals("1", Shop.value(App.getInstance().getDataManager().getIsCollect(1)));
        preview.findViewById(R.id.layoutCollect).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MallTest.until(() -> !collect.isSelected());
        assertEquals("0", Shop.value(App.getInstance().getDataManager().getIsCollect(1)));
    }

    @Test
    public void reusedForGoodsWithoutABoxItOffersNotThePreviousGoodsBox() {
        // Marks the second seeded goods entry as having no linked box before any screen loads it;
        // the test relies on goods 2 being that entry.
        Shop.seed(server).getAsJsonArray("goods").get(1).getAsJsonObject().addProperty("relationBox", false);
        AppNavigator.openGoodsDetail(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        PreviewActivity preview = controller.get();
        TextView name = preview.findViewById(R.id.tvDescription);
        MallTest.until(() -> "无线蓝牙耳机".contentEquals(name.getText()));
        // the same screen opened again for goods 2, which has no box
        AppNavigator.openGoodsDetail(preview, 2);
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        MallTest.until(() -> "智能手表".contentEquals(name.getText()));
        View sticky = preview.findViewById(R.id.layoutSticky);
        // The box strip stays hidden. Even a forced tap only raises the box-link error toast and
        // queues no intent.
        assertEquals(View.GONE, sticky.getVisibility());
        sticky.performClick();
        MallTest.until(() -> "关联盲盒错误".equals(Shop.toast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void buyingNeedsASpecThenOpensTheOrderFormWithTheSpecPicked() {
        PreviewActivity preview = open(app, 1);
        // Paying before any spec is picked must start nothing.
        preview.findViewById(R.id.tvPay).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        pickFirstSpec(preview);
        // The stock label reaching 50 shows that the spec pick has been applied to the screen.
        MallTest.until(() -> "50".contentEquals(((TextView) preview.findViewById(R.id.tvStorage)).getText()));
        // 1000 beans do not cover 1990: no exchange
        assertFalse(preview.findViewById(R.id.tvExchange).isEnabled());
        preview.findViewById(R.id.tvPay).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The order form receives the chosen sku as a serialized extra: 1001, the first value of
        // the first spec. It also gets pay type 3 and a count of 1.
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1001, ((AttributeEntity) order.getSerializableExtra("paySku")).getId());
        assertEquals(3, order.getIntExtra("payType", 0));
        assertEquals(1, order.getIntExtra("payCount", 0));
    }
}
