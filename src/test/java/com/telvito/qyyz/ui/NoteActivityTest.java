/*
 * Checks the box purchase confirm screen against a local shop server. open starts the screen the
 * way the app does, builds it from the popped intent and waits until both the coupon state and the
 * config have loaded, so every test starts from a settled price. Coupons are claimed through the
 * data manager before the screen opens. The coupon picker's result is handed back with
 * receiveResult, because Robolectric does not pass results between separately built activities.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;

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

/** Job 13: the purchase confirm of a box with the best coupon, another coupon picked, on to the cashier. */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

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

    /**
     * getNextStartedActivity removes the intent it returns, so the one found while polling is kept
     * in a one-element array the lambda can write to; a second call would return the next intent
     * or null.
     */
    private Intent awaitNext() {
        Intent[] next = new Intent[1];
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private NoteActivity open() {
        AppNavigator.startOpenBox(app, "1", "1", false, "");
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, awaitNext()).setup().get();
        // Waiting for a non-zero couponState and a loaded config keeps the price asserts from
        // reading the screen before its coupon is applied.
        Shop.await(() -> note.couponState != 0 && note.config != null);
        return note;
    }

    @Test
    public void theBestCouponIsTakenAnotherCanBePickedAndPayOpensTheCashier() {
        // with the new user's 5 off: 3 off from 20 and 5 off box 1 from 29.90 fit one box of 29.90, the larger first
        Shop.value(App.getInstance().getDataManager().claimDiscountCards(List.of(1, 2)));
        NoteActivity note = open();
        assertEquals("数码盲盒", note.tvBox.getText().toString());
        // 29.90 less the larger 5 off gives 24.90.
        assertEquals("24.90", note.allPrice.getText().toString());

        note.layoutDiscount.performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectorCouponActivity.class.getName(), pick.getComponent().getClassName());
        SelectorCouponActivity selector = Robolectric.buildActivity(SelectorCouponActivity.class, pick).setup().get();
        RecyclerView list = selector.findViewById(R.id.rv_coupon);
        Shop.await(() -> list.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        // A spec of 0 is UNSPECIFIED, so the list sizes itself, and the 4000-pixel-high layout
        // gives position 3 a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.layout_coupon).performClick();
        assertTrue(selector.isFinishing());
        // The picker's result code and intent are passed back to the confirm screen as the
        // framework would pass them.
        shadowOf(note).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // With the 3 off picked instead, 29.90 less 3 gives 26.90.
        assertEquals("26.90", note.allPrice.getText().toString());

        note.findViewById(R.id.tv_pay).performClick();
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier gets the discounted amount as a string, and the confirm screen closes behind
        // it.
        assertEquals("26.90", cashier.getStringExtra("orderAmount"));
        assertEquals(1, cashier.getIntExtra("boxId", 0));
        assertTrue(note.isFinishing());
    }

    @Test
    public void aBestCouponOfAnotherKindLeavesThePriceWholeAndPayGoesOn() {
        // The second seeded discount has its type and value changed before it is claimed, so the
        // only coupon held is one the screen does not apply, and the full 29.90 stays.
        JsonObject kind = Shop.seed(server).getAsJsonArray("discounts").get(1).getAsJsonObject();
        kind.addProperty("discountType", "2");
        kind.addProperty("discountVal", "6");
        Shop.value(App.getInstance().getDataManager().claimDiscountCards(List.of(2)));
        NoteActivity note = open();
        assertEquals(app.getString(R.string.urNotCoupon), note.tvDiscount.getText().toString());
        assertEquals("29.90", note.allPrice.getText().toString());
        note.findViewById(R.id.tv_pay).performClick();
        assertEquals("29.90", shadowOf(app).getNextStartedActivity().getStringExtra("orderAmount"));
    }

    @Test
    public void leavingUnpaidShowsTheBoxsGoodsThenClosing() {
        NoteActivity note = open();
        note.findViewById(R.id.iv_back).performClick();
        View root = note.getWindow().getDecorView();
        // Leaving with the order unpaid shows a dialog instead of finishing, and the test waits
        // for its first official view to appear.
        Shop.await(() -> root.findViewById(R.id.tv_official1) != null);
        assertFalse(note.isFinishing());
        assertEquals("数码盲盒", ((TextView) root.findViewById(R.id.tv_official2)).getText().toString());
        // The dialog's first goods name comes from the first goods of the first level in the box
        // data.
        assertEquals(note.boxData.getLevelList().get(0).getGoodsVos().get(0).getName(),
                ((TextView) root.findViewById(R.id.tv_name1)).getText().toString());
        root.findViewById(R.id.iv_close).performClick();
        assertTrue(note.isFinishing());
    }
}
