/*
 * Tests the goods order form from the moment goods detail would open it. open signs in, fetches
 * the price of spec "601" from the local shop server and starts the form through
 * AppNavigator.toOrder with bean exchange as the pay type. It returns the controller, so a test
 * can drive lifecycle steps itself. The form loads the default address and its postage from the
 * server, so the tests poll with MallTest.until before clicking. Results from the address list are
 * delivered with receiveResult.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.mall.MallTest;
import com.telvito.qyyz.ui.setting.ManageActivity;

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

/** Job 20: the goods order form, from a spec picked in goods detail to the cashier. */
@RunWith(RobolectricTestRunner.class)
public class ProcessTest {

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

    /** The form as goods detail opens it: bean exchange (pay type 4) of goods 5's only spec, at most two. */
    private ActivityController<ProcessActivity> open(String phone, String password) {
        // Each test signs in on its own, so two accounts can be used: one with a default address
        // and one without.
        Shop.login(phone, password);
        AttributeEntity sku = Shop.value(App.getInstance().getDataManager().getCommodityPrice("601"));
        AppNavigator.toOrder(Robolectric.buildActivity(Activity.class).setup().get(), sku, "毛绒玩具", 2, 1, 4, false);
        // The form is built from the intent toOrder started, carrying the extras toOrder put
        // there.
        return Robolectric.buildActivity(ProcessActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void theDefaultAddressAndPostageFillTheFormAndConfirmGoesToTheCashierWithTheBeans() {
        ProcessActivity process = open("13800138000", "123456").get();
        MallTest.until(() -> process.tvAddress.getText().toString().contains("科技园路1号")
                && process.tvPostage.getText().length() > 0);
        // Two taps end at the limit of two that the form was given.
        process.tvIncrease.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        process.tvIncrease.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", process.tvCount.getText().toString());

        // the address picker answers with the address chosen
        process.findViewById(R.id.layout_address).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(ManageActivity.class.getName(), pick.getComponent().getClassName());
        // The picked address is the account's default, fetched from the server and returned under
        // launchData as the list would return it.
        shadowOf(process).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("launchData", Shop.value(App.getInstance().getDataManager().getDefaultAddress())));
        // confirm waits for the picked address's postage
        MallTest.until(() -> process.postageState != 0);

        // Confirm is pressed only after postageState leaves 0.
        process.btnConfirm.performClick();

        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier gets the pay type, spec id, count and bean amount from the form, plus the id
        // of the address now shown on it.
        assertEquals(4, cashier.getIntExtra("orderPayment", 0));
        assertEquals(5001L, cashier.getLongExtra("orderSku", 0));
        assertEquals(2, cashier.getIntExtra("orderCount", 0));
        assertEquals("780", cashier.getStringExtra("orderCoin"));
        assertEquals(process.addressId, cashier.getIntExtra("orderAddress", 0));
        assertTrue(process.isFinishing());

        // the beans are paid at once and the cashier leaves for the order's result
        CashierActivity pay = Robolectric.buildActivity(CashierActivity.class, cashier).setup().get();
        pay.btnPay.performClick();
        Intent[] result = new Intent[1];
        // The result screen starts only after the server answers, so the popped intent is kept in
        // an array while the queue is polled.
        Shop.await(() -> (result[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), result[0].getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anAddressPickedInTheListStaysOnTheFormWhenTheEarlierOnesDetailsComeBack() {
        ActivityController<ProcessActivity> controller = open("13800138000", "123456");
        ProcessActivity process = controller.get();
        MallTest.until(() -> process.tvAddress.getText().toString().contains("科技园路1号"));
        ManageEntity picked = Shop.addBeijingAddress();
        process.findViewById(R.id.layout_address).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        // back from the list the form restarts, then gets the address tapped there
        controller.pause().stop().restart();
        shadowOf(process).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("launchData", picked));
        controller.resume();
        // Postage ending in 8.00 belongs to the picked address, which shows its details were
        // applied.
        MallTest.until(() -> process.tvPostage.getText().toString().endsWith("8.00"));
        // A further half second lets late answers for the earlier address arrive before the form
        // is checked.
        long settled = System.currentTimeMillis() + 500;
        MallTest.until(() -> System.currentTimeMillis() > settled);
        assertEquals("李四", process.tvName.getText().toString());
        assertTrue(process.tvAddress.getText().toString().endsWith("建国路1号"));
        // The form's addressId must match the picked entry, because that id is what confirm sends
        // to the cashier.
        assertEquals(picked.getId(), process.addressId);
    }

    @Test
    public void withoutAnAddressTheFormAsksForOneAndStays() {
        ProcessActivity process = open("13900139000", "abc12345").get();
        // This account has no address, so the form shows its hint.
        MallTest.until(() -> process.tvHint.getVisibility() == View.VISIBLE);
        process.btnConfirm.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirm without an address starts no screen and keeps the form open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(process.isFinishing());
    }
}
