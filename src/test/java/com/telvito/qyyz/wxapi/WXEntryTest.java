/*
 * Checks that a mini-program launch response given to WXEntryActivity closes the entry screen and
 * marks the CashierActivity that is waiting as having started payment. Before each test a fresh
 * shop server is started and a user is logged in, and the server is stopped afterwards. The
 * cashier is built before the response is delivered, because the assert reads that same instance's
 * private payStarted flag once onResp has returned.
 */
package com.telvito.qyyz.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.GroupBookingTest;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import shop.ShopServer;
import support.Shop;

/** Job 44: the mini program's answer reaches the cashier waiting for it, and the entry screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    /**
     * Started in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Shop.start();
        GroupBookingTest.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMiniProgramAnswerReachesTheCashier() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Order data the cashier is opened with under the DATA_S extra; the order amount extra
        // matches the seckill price, 19.90.
        RushEntity rush = new RushEntity();
        rush.setGroupActivityId("1");
        rush.setIsLeader("1");
        rush.setRoomId("");
        rush.setType("1");
        rush.setBoxId(1);
        rush.setActivityAwardId("1");
        rush.setSeckillPrice("19.90");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, new Intent(app, CashierActivity.class)
                .putExtra("launchMode", 6).putExtra("orderAmount", "19.90").putExtra("DATA_S", rush)).setup().get();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        // The response is handed over by calling onResp directly, as the WeChat SDK's handler call
        // would.
        entry.onResp(new WXLaunchMiniProgram.Resp());

        assertTrue(entry.isFinishing());
        // payStarted is private, so it is read by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException and the test fails.
        Field started = CashierActivity.class.getDeclaredField("payStarted");
        started.setAccessible(true);
        assertTrue(started.getBoolean(cashier));
    }
}
