/*
 * Exercises the cashier screen's launch modes and payment methods against the test shop server,
 * with a session logged in before each test. An AppNavigator opener records a started intent, and
 * cashier() builds CashierActivity from it and waits until all four methods are listed. choose()
 * lays out that list and taps one row; pay() taps the pay button, and awaitNext() then runs the
 * looper until another screen starts. unpaid() reads the order list back from the server to show
 * which order each flow created or paid. PayTask's test switch decides whether a payment succeeds
 * and is reset after every test, so a paid state never carries into the next test.
 */
package com.telvito.qyyz.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.ui.PaymentActivity;
import com.telvito.qyyz.ui.adapter.CashierAdapter;
import com.telvito.qyyz.ui.order.OpenBoxActivity;
import com.telvito.qyyz.ui.order.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import shop.ShopServer;
import support.Shop;

/** Job 14: the cashier's launch modes against the stand-in, Alipay (unpaid unless the test pays), WeChat H5 and CMB. */
@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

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
        PayTask.setPaidForTest(false);
        server.stop();
    }

    /**
     * Asks the server for the first 20 orders with orderType 1; the tests rely on the newest order
     * being at index 0.
     */
    private static List<OrderEntity.DataBean> unpaid() {
        return Shop.value(App.getInstance().getDataManager().getBoxAndGoodsOrderList(
                Map.of("orderType", "1", "pageNo", "1", "pageSize", "20"))).getData();
    }

    /** The cashier the opener started, once its payment methods are shown. */
    private ActivityController<CashierActivity> cashier() {
        // Consumes the start recorded by the opener called just before, so every call must follow
        // an opener or an earlier screen's start.
        ActivityController<CashierActivity> controller = Robolectric.buildActivity(CashierActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView methods = controller.get().findViewById(R.id.rvCashier);
        // Four rows are expected from the server's payment list; choose() uses positions 0 to 3,
        // which exist only once the list has loaded.
        Shop.await(() -> methods.getAdapter().getItemCount() == 4);
        return controller;
    }

    private CashierActivity boxCashier() {
        // Opens order confirmation for a box at 29.90, the amount the first test later finds on
        // the created order; the start it records is the cashier intent that cashier() picks up.
        AppNavigator.openOrderConfirm(app, "29.90", 1, 1, null, false, null, false);
        return cashier().get();
    }

    private static void choose(CashierActivity cashier, int position) {
        RecyclerView methods = cashier.findViewById(R.id.rvCashier);
        // Laying the list out at 1080 by 2000 makes it create view holders; a position with no
        // bound row gives null and fails with a NullPointerException.
        methods.measure(0, 0);
        methods.layout(0, 0, 1080, 2000);
        methods.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs until the next screen starts, acknowledging the first-level prompts on the way. */
    private Intent awaitNext(Activity activity) {
        // Single-element array so the lambda can hand the found intent back.
        Intent[] next = new Intent[1];
        Shop.await(() -> {
            View root = activity.getWindow().getDecorView();
            // On every poll, taps whichever of the two prompt buttons is showing, so a dialog that
            // appears partway through is answered and the flow can go on to start the next screen.
            for (int id : new int[]{R.id.layout_delete, R.id.tv_enter}) {
                if (root.findViewById(id) != null) {
                    root.findViewById(id).performClick();
                }
            }
            // Polling stops as soon as any start is recorded, and that intent is kept.
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    private Intent pay(CashierActivity cashier) {
        cashier.findViewById(R.id.btnPay).performClick();
        return awaitNext(cashier);
    }


    /**
     * Writes a private field by reflection; a wrong field name becomes an AssertionError, so the
     * test fails instead of carrying on with the old value.
     */
    private static void setField(CashierActivity cashier, String name, Object value) {
        try {
            Field field = CashierActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(cashier, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the private payStarted flag, so a test can wait until the payment hand-off has begun
     * before it simulates coming back to the screen.
     */
    private static boolean payStarted(CashierActivity cashier) {
        try {
            Field started = CashierActivity.class.getDeclaredField("payStarted");
            started.setAccessible(true);
            return started.getBoolean(cashier);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBoxLeftUnpaidWaitsInTheOrderListAndOncePaidOpensFromThePaymentResult() {
        CashierActivity cashier = boxCashier();
        // With the payment switch off the flow ends unpaid, so pay() returns the order-list intent
        // rather than the payment result.
        Intent list = pay(cashier);
        // the stand-in answers "cancelled": the new order waits in the to-pay tab
        assertEquals("已取消支付", Shop.toast());
        assertEquals(OrderActivity.class.getName(), list.getComponent().getClassName());
        // The list opens at tab index 1 and the cashier finishes, while the order it created stays
        // on the server at 29.90.
        assertEquals(1, list.getIntExtra("choosePosition", 0));
        assertTrue(cashier.isFinishing());
        assertEquals(1, unpaid().size());
        assertEquals("29.90", unpaid().get(0).getOrderPrice());

        // Second round: a fresh cashier for the same box, this time paying successfully.
        PayTask.setPaidForTest(true);
        cashier = boxCashier();
        Intent result = pay(cashier);
        assertEquals(PaymentActivity.class.getName(), result.getComponent().getClassName());
        // the first-open tip's button opens the result once, its closing does not open it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Box payments carry sourceState 2, while the goods order in the next test carries 1;
        // boxId and orderId come from the new order.
        assertEquals(2, result.getIntExtra("sourceState", 0));
        assertEquals("1", result.getStringExtra("boxId"));
        String orderId = String.valueOf(result.getIntExtra("orderId", 0));
        // Before the server is told, both orders are unpaid and the new one is first, so its id
        // must be the one passed to the result.
        assertEquals(unpaid().get(0).getId(), orderId);
        // Alipay's notice reaches the shop: the order is paid, the result opens its box
        server.markPaid(orderId);
        // After the mark only the cancelled order from the first round is left, so the count stays
        // at 1.
        assertEquals(1, unpaid().size());
        // The result screen is built from the intent the cashier started, and its open button must
        // start OpenBoxActivity for the same order.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, result).setup().get();
        payment.ivOpen.performClick();
        Intent open = awaitNext(payment);
        assertEquals(OpenBoxActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(orderId, String.valueOf(open.getIntExtra("orderId", -1)));
    }

    @Test
    public void eachOtherModeCreatesOrPaysItsOwnOrder() {
        // Every payment in this test succeeds, so each flow ends on a result screen that carries
        // its own order.
        PayTask.setPaidForTest(true);
        // a goods order paid in money (ProcessActivity): created, then paid; its result is the order's
        int address = Shop.value(App.getInstance().getDataManager().getDefaultAddress()).getId();
        AppNavigator.openOrderConfirm(app, "99.00", address, 1, 5001L, 3, "", "0", false);
        Intent goods = pay(cashier().get());
        assertEquals(1, goods.getIntExtra("sourceState", 0));
        // The server marks an order paid only through markPaid, so the order paid in the app still
        // heads unpaid(), with isBoxOrder "0".
        OrderEntity.DataBean goodsOrder = unpaid().get(0);
        assertEquals("0", goodsOrder.getIsBoxOrder());
        assertEquals(goodsOrder.getId(), String.valueOf(goods.getIntExtra("orderId", 0)));

        // a seckill box (RushFragmentAdapter's extras): a new order at the seckill price
        app.startActivity(new Intent(app, CashierActivity.class).putExtra("launchMode", 5).putExtra("orderAmount", "9.90")
                .putExtra("boxId", 1).putExtra("activityId", 1).putExtra("segmentId", 1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Intent seckill = pay(cashier().get());
        assertEquals(2, seckill.getIntExtra("sourceState", 0));
        OrderEntity.DataBean box = unpaid().get(0);
        // The new order carries the amount from the intent, 9.90.
        assertEquals("9.90", box.getOrderPrice());
        assertEquals(box.getId(), String.valueOf(seckill.getIntExtra("orderId", 0)));

        // that box order paid from the order list: the same order, no new one
        AppNavigator.toOrderPayment(app, 3, box.getOrderPrice(), Integer.parseInt(box.getId()), box.getGoodsFbCount(),
                Integer.parseInt(box.getOrderType()), box.getOrderTime(), false, false);
        Intent again = pay(cashier().get());
        assertEquals(2, again.getIntExtra("sourceState", 0));
        assertEquals(box.getId(), String.valueOf(again.getIntExtra("orderId", 0)));
        // Two unpaid orders, the goods one and the box one, show that no third order was created.
        assertEquals(2, unpaid().size());
    }

    @Test
    public void aSeckillBoxWithNoMethodMarkedDefaultAsksForOneAndLetsItBePicked() {
        // Shop.seed exposes the server's seeded data; setting every payment's isDefault to N
        // before the cashier loads leaves no method selected.
        for (JsonElement method : Shop.seed(server).getAsJsonArray("payments")) {
            method.getAsJsonObject().addProperty("isDefault", "N");
        }
        app.startActivity(new Intent(app, CashierActivity.class).putExtra("launchMode", 5).putExtra("orderAmount", "9.90")
                .putExtra("boxId", 1).putExtra("activityId", 1).putExtra("segmentId", 1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        CashierActivity cashier = cashier().get();
        cashier.findViewById(R.id.btnPay).performClick();
        // With no method selected, the pay tap only shows the error toast and starts nothing.
        assertEquals(app.getString(R.string.error_paymethod), Shop.toast());
        // the pay button and Back come back: a method can be picked, or the screen left
        assertTrue(cashier.btnPay.isEnabled());
        choose(cashier, 0);
        // Tapping row 0 after the failed attempt must update the adapter's selection.
        assertEquals(0, ((CashierAdapter) ((RecyclerView) cashier.findViewById(R.id.rvCashier)).getAdapter()).getSelectedPosition());
        cashier.onBackPressed();
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void wechatH5LoadsTheShopsPayPageAndCmbAsksTheShopOnReturn() {
        CashierActivity cashier = boxCashier();
        // Row 1 loads a pay page inside the cashier's WebView instead of starting another screen.
        choose(cashier, 1);
        cashier.findViewById(R.id.btnPay).performClick();
        WebView web = cashier.webView;
        Shop.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The URL is the server's page/pay path with the order number of the order just created;
        // the button is enabled again and no screen is started.
        assertEquals(server.url() + "page/pay?orderNo=" + unpaid().get(0).getOrderNo(), shadowOf(web).getLastLoadedUrl());
        assertTrue(cashier.btnPay.isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the CMB mini program needs WeChat
        cashier = boxCashier();
        // Row 2 needs WeChat; with no such package installed, only a toast appears.
        choose(cashier, 2);
        cashier.findViewById(R.id.btnPay).performClick();
        Shop.await(() -> "当前手机未安装微信".equals(Shop.toast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // the user is not held there: Alipay can be picked and paid (once the tap guard's 3 s are past), and Back leaves
        assertTrue(cashier.btnPay.isEnabled());
        choose(cashier, 0);
        // Clearing lastClickTime lets the next pay tap through at once instead of waiting out the
        // tap guard.
        setField(cashier, "lastClickTime", 0L);
        // The payment switch is off in this test, so the Alipay payment ends unpaid and opens the
        // order list.
        assertEquals(OrderActivity.class.getName(), pay(cashier).getComponent().getClassName());
        CashierActivity leaving = boxCashier();
        choose(leaving, 2);
        // Counting toasts first lets the wait spot the new toast even when its text matches an
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        leaving.findViewById(R.id.btnPay).performClick();
        Shop.await(() -> ShadowToast.shownToastCount() > toasts);
        leaving.onBackPressed();
        assertTrue(leaving.isFinishing());

        // with WeChat there, coming back asks the shop, which has no payment: the order list
        PackageInfo wechat = new PackageInfo();
        // Installing a package named com.tencent.mm, with one signature, makes WeChat present for
        // the last part.
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        AppNavigator.openOrderConfirm(app, "29.90", 1, 1, null, false, null, false);
        ActivityController<CashierActivity> cmb = cashier();
        choose(cmb.get(), 2);
        cmb.get().findViewById(R.id.btnPay).performClick();
        // Waiting for payStarted makes the pause and resume below count as a return from the
        // hand-off rather than an ordinary pause.
        Shop.await(() -> payStarted(cmb.get()));
        // The resume makes the cashier ask the server about the order; with no payment recorded it
        // starts the order list and finishes.
        cmb.pause().resume();
        Intent list = awaitNext(cmb.get());
        assertEquals(OrderActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(cmb.get().isFinishing());
    }

    @Test
    public void alipayH5HandsItsAlipayLinkToAlipay() {
        // Registers an activity for the alipays scheme, so the intent started for such a link
        // resolves to an installed app.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        CashierActivity cashier = boxCashier();
        // Row 3 loads a web page whose client must catch alipays links.
        choose(cashier, 3);
        cashier.findViewById(R.id.btnPay).performClick();
        WebView web = cashier.webView;
        Shop.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String link = "alipays://platformapi/startApp?appId=20000125";
        // A true return means the WebView does not load the link itself; instead the link goes out
        // as a started intent with the same data string.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(app).getNextStartedActivity().getDataString());
    }
}
