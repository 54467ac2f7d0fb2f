/*
 * Checks the payment result screen's buttons for two navigator entries. open runs an AppNavigator
 * call, builds the PaymentActivity it started, waits for the first-level dialog and taps its
 * tv_enter. It then asserts the dialog is gone before any button is tried. assertShown checks
 * which of eight result views are visible for that entry, and next pops the class name of the
 * started intent.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.ui.order.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.ShopServer;
import support.Shop;

/** Job 15: the payment result's first-level dialog and its result buttons. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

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

    /** The result screen the navigator starts, with its first-level message acknowledged. */
    private PaymentActivity open(Runnable navigate) {
        navigate.run();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = payment.getWindow().getDecorView();
        // The dialog's view appears only after the server answers, so the test waits before
        // tapping.
        Shop.await(() -> root.findViewById(R.id.tv_enter) != null);
        root.findViewById(R.id.tv_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the dismissal, after which tv_enter is no longer in the window.
        assertNull(root.findViewById(R.id.tv_enter));
        return payment;
    }

    /** Only the views of the result's state show. */
    private static void assertShown(PaymentActivity payment, View... shown) {
        // Each view in this fixed set must be visible exactly when it is named in shown, so an
        // extra visible view fails as surely as a missing one.
        for (View view : new View[]{payment.ivHome, payment.tvHome, payment.ivOrder, payment.tvStock, payment.ivOpen,
                payment.tvMall, payment.layoutGet, payment.layoutInformation}) {
            assertEquals(java.util.Arrays.asList(shown).contains(view), view.getVisibility() == View.VISIBLE);
        }
    }

    private String next() {
        // Each call removes one intent from Robolectric's queue, so consecutive taps are matched
        // to their own starts.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachResultButtonLeadsOn() {
        PaymentActivity paid = open(() -> AppNavigator.openPayResult(app, 1, 7, false, false));
        assertShown(paid, paid.ivOrder, paid.tvMall);
        paid.ivOrder.performClick();
        assertEquals(OrderActivity.class.getName(), next());
        assertTrue(paid.isFinishing());
        // The first screen is finishing after the order tap, so a fresh one is opened to try the
        // mall button.
        paid = open(() -> AppNavigator.openPayResult(app, 1, 7, false, false));
        paid.tvMall.performClick();
        assertTrue(paid.isFinishing());

        PaymentActivity goods = open(() -> AppNavigator.openPaySuccess(app, "2026-12-14 10:00:00", false));
        assertEquals("2026-12-14 10:00:00", goods.tvBuild.getText().toString());
        // The success entry shows its time in tvBuild and a different set of views from the result
        // entry.
        assertShown(goods, goods.ivOrder, goods.tvStock, goods.tvHome, goods.layoutInformation);
        goods.tvHome.performClick();
        assertEquals(MainActivity.class.getName(), next());
        goods.tvStock.performClick();
        // StockActivity is compared by its class name as a string.
        assertEquals("com.telvito.qyyz.ui.setting.StockActivity", next());
        assertTrue(goods.isFinishing());
    }
}
