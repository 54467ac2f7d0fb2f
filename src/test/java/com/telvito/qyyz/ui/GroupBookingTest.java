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

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.entity.GroupBusMessage;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.login.CashierActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import app.storage.UserSession;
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
        LoginEntity e = Shop.value(data().loginByPwd(phone, pwd));
        UserSession.getInstance().login(e);
    }

    /** The user opens a room of the group activity (no room) or joins one, and the order is paid. */
    public static GroupBookingDetailEntity rush(ShopServer server, String group, GroupBookingDetailEntity room) {
        Map<String, String> map = new HashMap<>();
        map.put("groupActivityId", group);
        map.put("isLeader", room == null ? "1" : "0");
        map.put("roomId", room == null ? "" : String.valueOf(room.getId()));
        map.put("type", "1");
        map.put("activityAwardId", group);
        String orderId = String.valueOf(Shop.value(data().saveGroupBoxOrder(map, "test")).getId());
        server.markPaid(orderId);
        return Shop.value(data().getGroupBookingByOrderId(orderId));
    }

    private GroupBookingActivity open(String roomCode) {
        Intent intent = new Intent(app, GroupBookingActivity.class).putExtra("roomCode", roomCode).putExtra("orderId", "");
        return Robolectric.buildActivity(GroupBookingActivity.class, intent).setup().get();
    }

    private static String action(GroupBookingActivity room) {
        return ((TextView) room.findViewById(R.id.btn_action)).getText().toString();
    }


    @Test
    public void aFullPkRoomRevealsThenItsMemberClaimsTheAwardOnce() {
        login("13800138000", "123456");
        GroupBookingDetailEntity room = rush(server, "2", null);
        login("13900139000", "abc12345");
        rush(server, "2", room);

        GroupBookingActivity screen = open(room.getGroupRoomNo());
        Shop.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "领取奖励".equals(action(screen));
        });
        assertEquals("PK拼团", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.btn_action).performClick();
        Shop.await(() -> Shop.value(data().getGroupBookingDetail(room.getGroupRoomNo())).getIsGetAward().equals("1"));
        Map<String, String> again = new HashMap<>();
        again.put("roomCode", room.getGroupRoomNo());
        assertEquals("暂无可领取的奖励", ((ApiException) Shop.error(data().sendGroupAwardToUser(again))).getErrMsg());
    }
}
