/*
 * Runs the group room screen against a shop server started for each test, with two accounts taking
 * turns through Shop.login. One account opens a room with a paid order, and the other joins it
 * through the cashier or directly, while the room's button text tracks each stage. Payment is
 * simulated by marking orders paid on the server, either directly in rush or from an EventBus
 * subscriber when the cashier reports a payment.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.entity.GroupBusMessage;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.login.CashierActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import eventbus.EventBusHelper;
import shop.ShopServer;
import support.Shop;

/** Job 43: the group room: members, share and copy, join through the cashier, refresh, PK reveal, claim. */
@RunWith(RobolectricTestRunner.class)
public class GroupBookingTest {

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

    public static ApiServiceImpl data() {
        return App.getInstance().getDataManager();
    }

    public static void login(String phone, String pwd) {
        Shop.login(phone, pwd);
    }

    /** The user opens a room of the group activity (no room) or joins one, and the order is paid. */
    public static GroupBookingDetailEntity rush(ShopServer server, String group, GroupBookingDetailEntity room) {
        Map<String, String> map = new HashMap<>();
        map.put("groupActivityId", group);
        // With no room, the user becomes a leader opening a new room with an empty room id;
        // otherwise the user joins the given room by its id.
        map.put("isLeader", room == null ? "1" : "0");
        map.put("roomId", room == null ? "" : String.valueOf(room.getId()));
        map.put("type", "1");
        // The award id is the group id, e.g. rush(server, "2", null) orders for activity 2 and
        // award 2.
        map.put("activityAwardId", group);
        String orderId = String.valueOf(Shop.value(data().saveGroupBoxOrder(map, "test")).getId());
        // The order is marked paid on the server before the room is read back by its order id.
        server.markPaid(orderId);
        return Shop.value(data().getGroupBookingByOrderId(orderId));
    }

    private GroupBookingActivity open(String roomCode) {
        Intent intent = new Intent(app, GroupBookingActivity.class).putExtra("roomCode", roomCode).putExtra("orderId", "");
        return Robolectric.buildActivity(GroupBookingActivity.class, intent).setup().get();
    }

    private static String action(GroupBookingActivity room) {
        // The action button's label is what the tests wait on to tell each room stage apart.
        return ((TextView) room.findViewById(R.id.btn_action)).getText().toString();
    }


    /** The provider's notice of a payment: it reaches the server before the room asks again. */
    public class Notice {
        /**
         * Priority 1 makes EventBus deliver the message to this subscriber before default-priority
         * subscribers on the same thread mode, so the orders are marked paid first.
         */
        @Subscribe(priority = 1)
        public void onPaid(GroupBusMessage message) {
            Map<String, String> unpaid = new HashMap<>();
            unpaid.put("orderType", "1");
            unpaid.put("pageNo", "1");
            unpaid.put("pageSize", "10");
            // Reads only the first ten type-1 orders of the current session and marks each one
            // paid.
            for (OrderEntity.DataBean o : Shop.value(data().getBoxAndGoodsOrderList(unpaid)).getData()) {
                server.markPaid(o.getId());
            }
        }
    }

    @Test
    public void joiningThroughTheCashierPutsTheUserInTheRoom() {
        login("13800138000", "123456");
        GroupBookingDetailEntity room = rush(server, "1", null);
        login("13900139000", "abc12345");
        GroupBookingActivity screen = open(room.getGroupRoomNo());
        // A logged-in non-member sees the buy label once the room loads.
        Shop.await(() -> "购买".equals(action(screen)));

        screen.findViewById(R.id.btn_action).performClick();
        Intent[] next = new Intent[1];
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CashierActivity.class.getName(), next[0].getComponent().getClassName());
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, next[0]).setup().get();
        RecyclerView methods = cashier.findViewById(R.id.rvCashier);
        Shop.await(() -> methods.getAdapter().getItemCount() > 0);
        Notice notice = new Notice();
        // Registered only for the payment; the finally block unregisters it and clears the test
        // payment flag so that neither carries into later tests.
        EventBus.getDefault().register(notice);
        PayTask.setPaidForTest(true);
        try {
            cashier.findViewById(R.id.btnPay).performClick();
            // the first box of a new user: a notice before the box opens
            Shop.await(() -> cashier.getWindow().getDecorView().findViewById(R.id.tv_enter) != null);
            cashier.getWindow().getDecorView().findViewById(R.id.tv_enter).performClick();
            Shop.await(() -> {
                // Each poll advances the looper 500 ms so that delayed main-thread work, such as a
                // refresh, can run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return "已购买,等待开奖".equals(action(screen));
            });
        } finally {
            PayTask.setPaidForTest(false);
            EventBus.getDefault().unregister(notice);
        }
        int members = 0;
        for (GroupBookingDetailEntity.ListBean m : screen.peopleAdapter.getData()) {
            // Null entries are skipped, so only filled seats count: the leader and the joiner make
            // 2.
            members += m == null ? 0 : 1;
        }
        assertEquals(2, members);
    }

    @Test
    public void aFullPkRoomRevealsThenItsMemberClaimsTheAwardOnce() {
        login("13800138000", "123456");
        GroupBookingDetailEntity room = rush(server, "2", null);
        login("13900139000", "abc12345");
        // The second account joins the first account's room, filling it.
        rush(server, "2", room);

        GroupBookingActivity screen = open(room.getGroupRoomNo());
        Shop.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "领取奖励".equals(action(screen));
        });
        assertEquals("PK拼团", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.btn_action).performClick();
        // The claim is confirmed on the server by polling the room until isGetAward is "1".
        Shop.await(() -> Shop.value(data().getGroupBookingDetail(room.getGroupRoomNo())).getIsGetAward().equals("1"));
        Map<String, String> again = new HashMap<>();
        again.put("roomCode", room.getGroupRoomNo());
        // A second claim through the data manager is refused with the server's no-award message.
        assertEquals("暂无可领取的奖励", ((ApiException) Shop.error(data().sendGroupAwardToUser(again))).getErrMsg());
    }

    @Test
    public void theRecordListFoldsBackAfterShowingAll() {
        login("13800138000", "123456");
        GroupBookingActivity screen = open(rush(server, "2", null).getGroupRoomNo());
        Shop.await(() -> screen.boxRecordAdapter != null);
        // Five records are built from JSON and put into the adapter directly, bypassing the
        // server.
        List<GroupBookingDetailEntity.RecordListBean> records = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            records.add(new Gson().fromJson("{\"goodsName\":\"g" + i + "\",\"goodsCash\":\"1.00\",\"isGetAward\":\"0\"}",
                    GroupBookingDetailEntity.RecordListBean.class));
        }
        screen.boxRecordAdapter.setNewInstance(records);
        RecyclerView list = screen.findViewById(R.id.rv_record);
        // Idling after each step lets the RecyclerView lay out before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        screen.expandCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expanded, all five rows are laid out; folded again, only two remain.
        assertEquals(5, list.getChildCount());
        screen.expandCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
    }
}
