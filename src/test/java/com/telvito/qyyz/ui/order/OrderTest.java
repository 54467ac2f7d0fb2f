/*
 * Exercises the order list, order detail, logistics and cashier screens against a per-test shop
 * server, signed in as one seeded account. Screens start from navigator calls or taps. next()
 * waits for each started intent, and open() checks its class and builds it, recording the
 * controller so tearDown can destroy every screen. Server state is set up and checked through the
 * data manager directly, for example confirming receipt or counting a tab's orders. The UI is
 * waited on with Shop.await, because replies arrive after taps. Only the test that pays switches
 * the Alipay step to report success, and tearDown switches it back.
 */
package com.telvito.qyyz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.ui.LogisticsActivity;
import com.telvito.qyyz.ui.PaymentActivity;
import com.telvito.qyyz.ui.login.CashierActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiServiceImpl;
import app.storage.UserSession;
import shop.ShopServer;
import support.Shop;

/** Jobs 22 to 24: the order list tabs and their buttons, the order detail, logistics tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private ShopServer server;
    private Application app;
    /**
     * The same data manager the screens use, so calls made here act on the signed-in account.
     */
    private ApiServiceImpl data;
    /**
     * Every screen built through open, kept so tearDown can walk each one through pause, stop and
     * destroy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        data = App.getInstance().getDataManager();
        Shop.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        // destroyed screens leave EventBus, so no later test's message reaches them
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Turns off the paid switch that one test turns on, so it cannot carry into the next test.
        PayTask.setPaidForTest(false);
        server.stop();
    }

    /**
     * Orders of a tab as the server holds them, first page of ten only. Tests use it to check
     * state independently of the UI.
     */
    private List<OrderEntity.DataBean> orders(int tab) {
        Map<String, String> map = new HashMap<>();
        map.put("orderType", String.valueOf(tab));
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        return Shop.value(data.getBoxAndGoodsOrderList(map)).getData();
    }

    private Intent next() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // screen in start order. The one-element array carries the value out of the lambda, which
        // can only use effectively final locals.
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails at once if the last action started a different screen than expected, instead of
        // building the wrong class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The list of the tab, once its first row is laid out. */
    private RecyclerView tab(FragmentActivity activity, int position) {
        RecyclerView[] list = new RecyclerView[1];
        Shop.await(() -> {
            // Pages are found by the tag FragmentStateAdapter gives their fragments: "f" plus the
            // item id, here the tab position. The fragment or its view may not exist yet, so the
            // lookup is repeated inside the wait.
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
            RecyclerView.ViewHolder holder = list[0] == null ? null : list[0].findViewHolderForAdapterPosition(0);
            // a row, not the empty view shown before the page arrives
            return holder != null && holder.itemView.findViewById(R.id.right) != null;
        });
        return list[0];
    }

    /** Rows held, without the empty view the adapter counts. */
    private static int rows(RecyclerView list) {
        // With one order, getItemCount can be 1 for both a real row and the empty view; the data
        // list's size tells 1 apart from 0.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The last view with the id: the newest dialog's. */
    private static View newest(View view, int id) {
        // The search is depth first. A match found deeper, or in a later child, replaces an
        // earlier one, so with two dialogs each holding the id, the one attached last wins. The
        // result is null when no view carries the id.
        View found = view.getId() == id ? view : null;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = newest(group.getChildAt(i), id);
                found = child != null ? child : found;
            }
        }
        return found;
    }

    private static View row(RecyclerView list, int id) {
        // Always the first row, which must already be laid out; tab() waits for that.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void toReceiveTabTracksTheParcelAndConfirmsReceipt() {
        AppNavigator.openOrderList(app, 3);
        OrderActivity orders = open(OrderActivity.class, next());
        RecyclerView list = tab(orders, 3);
        // Opening with tab 3 selects the fourth page, which holds the single shipped order.
        assertEquals(3, orders.vpOrder.getCurrentItem());
        assertEquals(1, rows(list));
        String id = orders(3).get(0).getId();

        row(list, R.id.delivery).performClick();
        LogisticsActivity logistics = open(LogisticsActivity.class, next());
        // The logistics screen receives this order's id and, once its reply arrives, lists more
        // than one trace entry.
        assertEquals(id, logistics.getIntent().getStringExtra("ORDERID"));
        RecyclerView traces = logistics.findViewById(R.id.list);
        Shop.await(() -> traces.getAdapter().getItemCount() > 1);

        TextView confirm = (TextView) row(list, R.id.right);
        assertEquals(app.getString(R.string.confirm_receipt), confirm.getText().toString());
        confirm.performClick();
        // Confirming moves the order to the head of the done tab on the server.
        Shop.await(() -> !orders(4).isEmpty() && id.equals(orders(4).get(0).getId()));
        // the tab reloads and the order leaves it (the refresh runs on the looper's clock)
        Shop.await(() -> {
            // Each poll advances the main looper's clock by 100 ms, so a reload scheduled with a
            // delay can come due. A plain idle would not move the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(list) == 0;
        });
    }

    @Test
    public void doneOrderIsDeletedOnlyAfterConfirming() {
        String id = orders(3).get(0).getId();
        // Confirms receipt through the API first, so the done tab holds exactly this one order to
        // delete.
        Shop.value(data.confirmReceive(new CancelOrderEntity(id, "2")));
        AppNavigator.openOrderList(app, 4);
        OrderActivity orders = open(OrderActivity.class, next());
        RecyclerView list = tab(orders, 4);

        row(list, R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel in the confirmation dialog must leave the order on the server.
        newest(orders.getWindow().getDecorView(), R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, orders(4).size());

        row(list, R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap opened a fresh dialog, and newest picks that dialog's confirm button over
        // the dismissed one.
        newest(orders.getWindow().getDecorView(), R.id.tv_enter).performClick();
        Shop.await(() -> orders(4).isEmpty());
        Shop.await(() -> rows(list) == 0);
    }

    @Test
    public void orderListNeedsALogin() {
        // Without a session, the navigator routes to login instead of the order list.
        UserSession.getInstance().logout();
        AppNavigator.openOrderList(app, 0);
        assertTrue(next().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void orderDetailShowsTheShippedOrderAndConfirmsReceipt() {
        AppNavigator.openOrderList(app, 3);
        OrderActivity orders = open(OrderActivity.class, next());
        row(tab(orders, 3), R.id.layout).performClick();
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, next());
        TextView right = detail.findViewById(R.id.right);
        // the button shows before the order arrives: wait for this order's label
        Shop.await(() -> app.getString(R.string.confirm_receipt).contentEquals(right.getText()));

        // For a shipped order, the left button opens logistics; open asserts the class.
        detail.findViewById(R.id.left).performClick();
        open(LogisticsActivity.class, next());

        right.performClick();
        // After confirming, the left button hides, the right one turns into buy again, and the
        // server lists one done order.
        Shop.await(() -> detail.findViewById(R.id.left).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.buy_again), right.getText().toString());
        assertEquals(1, orders(4).size());

        // The service link opens a web screen.
        detail.findViewById(R.id.text_server).performClick();
        assertTrue(next().getComponent().getClassName().endsWith("WebActivity"));
    }

    @Test
    public void orderDetailShowsAPaidOrderAwaitingShipment() {
        AppNavigator.openOrderList(app, 2);
        OrderActivity orders = open(OrderActivity.class, next());
        row(tab(orders, 2), R.id.layout).performClick();
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, next());
        View logistics = detail.findViewById(R.id.logisticsLayout);
        TextView line = detail.findViewById(R.id.actionName);
        // For a paid order that has not shipped, the action line ends with the awaiting-shipment
        // text and the logistics area still shows.
        Shop.await(() -> line.getText().toString().endsWith("等待发货"));
        assertEquals(View.VISIBLE, logistics.getVisibility());
    }

    @Test
    public void orderDetailPaysOrCancelsAnUnpaidOrder() {
        Map<String, String> box = new HashMap<>();
        box.put("boxId", "1");
        box.put("count", "1");
        // Creates an unpaid box order with a count of 1, which lands in the unpaid tab.
        Shop.value(data.saveBoxOrder(box, "test-device"));
        String id = orders(1).get(0).getId();
        AppNavigator.openOrderDetail(app, id);
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, next());
        View left = detail.findViewById(R.id.left);
        TextView right = detail.findViewById(R.id.right);
        TextView state = detail.findViewById(R.id.orderState);
        // both buttons show before the order arrives: wait for its state
        Shop.await(() -> state.getText().length() > 0);
        assertEquals(View.VISIBLE, left.getVisibility());
        // a box has no freight
        assertEquals(View.GONE, detail.findViewById(R.id.yunfei).getVisibility());

        right.performClick();
        Intent pay = next();
        // Pay leads to the cashier with this order's id passed as an int extra.
        assertTrue(pay.getComponent().getClassName().endsWith("CashierActivity"));
        assertEquals(Integer.parseInt(id), pay.getIntExtra("orderId", 0));

        // Cancel empties the unpaid tab on the server, and the detail then hides its left button.
        left.performClick();
        Shop.await(() -> orders(1).isEmpty());
        Shop.await(() -> left.getVisibility() == View.GONE);
    }

    @Test
    public void anUnpaidGoodsOrderShowsItsStatusAndFreightAndIsPaidFromTheList() {
        // goods bought in money (pay type 3) to an address that pays 8.00 postage
        Map<String, String> goods = new HashMap<>();
        // The address is added first because the goods order needs its id.
        goods.put("addressId", String.valueOf(Shop.addBeijingAddress().getId()));
        goods.put("count", "1");
        goods.put("skuId", "5001");
        goods.put("payType", "3");
        goods.put("remark", "");
        // Kept so the result screen's extras can be matched to this order.
        int id = Shop.value(data.saveGoodsOrder(goods)).getId();

        AppNavigator.openOrderList(app, 1);
        OrderActivity orders = open(OrderActivity.class, next());
        RecyclerView list = tab(orders, 1);
        // The list row shows the unpaid status label for the new order.
        assertEquals("待付款", ((TextView) row(list, R.id.status)).getText().toString());

        row(list, R.id.layout).performClick();
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, next());
        TextView freight = detail.findViewById(R.id.kdPriceName);
        // Goods carry freight, so its row shows here, unlike the box order where it stays hidden.
        Shop.await(() -> "¥8.00".contentEquals(freight.getText()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.yunfei).getVisibility());

        // 去支付: the money due, paid through Alipay, then the order's result
        PayTask.setPaidForTest(true);
        // Pays from the list row, which stays laid out under the detail screen.
        row(list, R.id.right).performClick();
        CashierActivity cashier = open(CashierActivity.class, next());
        assertEquals(app.getString(R.string.text_tobe_paid), cashier.tvCashier.getText().toString());
        Shop.await(() -> cashier.rvCashier.getAdapter().getItemCount() > 0);
        cashier.btnPay.performClick();
        Intent result = next();
        assertEquals(PaymentActivity.class.getName(), result.getComponent().getClassName());
        // With Alipay reporting paid, the result screen opens with source state 1 and this order's
        // id.
        assertEquals(1, result.getIntExtra("sourceState", 0));
        assertEquals(id, result.getIntExtra("orderId", 0));
    }
}
