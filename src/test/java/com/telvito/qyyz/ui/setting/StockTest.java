/*
 * Exercises the stock screen's goods and box tabs against a new server. setUp logs in and opens
 * the seed's first box order through the data manager, so the stock holds one goods item, which is
 * kept for comparison. next() reads back each started intent, and open() builds it after checking
 * its class. row() waits for a tab's first bound row. click() taps a view in the window with the
 * main looper idled before and after. The new-user tests replace the session with a new account
 * that has one paid box.
 */
package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.mall.PreviewActivity;
import com.telvito.qyyz.ui.order.OpenBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import app.dialog.ClickGuard;
import app.storage.UserSession;
import shop.ShopServer;
import support.Shop;

/** Job 25: the stock's goods and box tabs, selling for beans, free extract and delivery, the sell success page. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    private ShopServer server;
    private Application app;
    /**
     * The data manager, used both to set up server state and to read results straight from the
     * server.
     */
    private ApiServiceImpl data;
    /**
     * The goods item that opening the box produced, compared against rows, intents and prices.
     */
    private StockEntity.DataBean goods;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        data = App.getInstance().getDataManager();
        Shop.login("13800138000", "123456");
        // one box of the seed's paid box order is opened, so the stock holds one goods item
        Map<String, String> map = new HashMap<>();
        // The same map, orderType included, is also passed to getStockGoodsPage below.
        map.put("orderType", "2");
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        // The order id comes back as a string while openBoxByOrderId takes an int, hence the
        // parse.
        int order = Integer.parseInt(Shop.value(data.getBoxAndGoodsOrderList(map)).getData().get(0).getId());
        Shop.value(data.openBoxByOrderId(order));
        goods = Shop.value(data.getStockGoodsPage(map)).getData().get(0);
        // the rows ignore a tap within a second of an earlier test's tap
        ClickGuard.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent next() {
        Intent[] next = new Intent[1];
        // The start may follow an asynchronous call, so it is polled, and the array carries the
        // intent out of the lambda.
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails at once, naming both classes, if a different screen was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first row of the page, once laid out. */
    private View row(StockActivity stock, int page) {
        View[] row = new View[1];
        Shop.await(() -> {
            // Pages are tagged "f" plus their index, so page 0 is the goods tab and page 1 the box
            // tab.
            Fragment f = stock.getSupportFragmentManager().findFragmentByTag("f" + page);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
            RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(0);
            // a row, not the empty view shown before the page arrives
            row[0] = holder == null ? null : holder.itemView;
            // tv_buy exists only in a bound row, so the wait passes over the empty view.
            return row[0] != null && row[0].findViewById(R.id.tv_buy) != null;
        });
        return row[0];
    }

    private static void click(Activity activity, int id) {
        // Idling first runs queued work so the view is in place; idling after runs whatever the
        // click posts.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sellingGoodsForBeansOpensTheSuccessPage() {
        // The bean count before selling, so the gain can be checked as this plus the item's
        // getCsFb.
        int beans = Shop.value(data.getUserTreasure()).getFbCount();
        AppNavigator.startBackpack(app);
        StockActivity stock = open(StockActivity.class, next());
        View row = row(stock, 0);
        assertEquals(goods.getName(), ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.findViewById(R.id.tv_buy).performClick();
        // tv_buy brings up the sell choice, and this click on sell confirms it.
        click(stock, R.id.sell);
        SuccessSellGoodsActivity success = open(SuccessSellGoodsActivity.class, next());
        assertEquals(String.valueOf(goods.getCsFb()), ((TextView) success.findViewById(R.id.number)).getText().toString());
        // For example, with 1000 beans before and an item worth 50, the server must report 1050.
        assertEquals(beans + goods.getCsFb(), Shop.value(data.getUserTreasure()).getFbCount());

        success.findViewById(R.id.back_view).performClick();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing TAB extra fail, rather than pass as 0.
        assertEquals(0, main.getIntExtra(MainActivity.TAB, -1));
    }

    @Test
    public void freeExtractAsksForDelivery() {
        AppNavigator.startBackpack(app);
        StockActivity stock = open(StockActivity.class, next());
        // tv_minus on the row starts the free extract, and tv_cancel in what follows leads on to
        // delivery, as the next intent shows.
        row(stock, 0).findViewById(R.id.tv_minus).performClick();
        Shop.await(() -> stock.getWindow().getDecorView().findViewById(R.id.tv_cancel) != null);
        click(stock, R.id.tv_cancel);
        Intent delivery = next();
        assertEquals(PreviewActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals(goods.getId(), delivery.getIntExtra("commodityId", 0));
        // The delivery preview receives the item's id and a commodityMode of 1.
        assertEquals(1, delivery.getIntExtra("commodityMode", 0));
    }

    /** A new user, who has paid for one box. */
    private void newUserWithABox() {
        // Asks for a login code with type "2", then logs in with the code the server recorded for
        // that number and keeps the session.
        Shop.value(data.sendCode("13700137000", "2"));
        UserSession.getInstance().login(Shop.value(data.loginByCode("13700137000", server.smsCode("13700137000", "2"))));
        Map<String, String> box = new HashMap<>();
        box.put("boxId", "1");
        box.put("count", "1");
        // A one-box order for box 1 is marked paid on the server directly, so no payment screen is
        // involved.
        server.markPaid(String.valueOf(Shop.value(data.saveBoxOrder(box, "test-device")).getId()));
    }

    @Test
    public void aNewUsersBoxTabOffersToOpenTheFirstBoxOnce() {
        newUserWithABox();
        // The argument 1 opens the stock on its box tab.
        AppNavigator.openStock(app, 1);
        StockActivity stock = open(StockActivity.class, next());
        Shop.await(() -> stock.getWindow().getDecorView().findViewById(R.id.tv_open_box) != null);
        click(stock, R.id.tv_open_box);
        assertEquals(OpenBoxActivity.class.getName(), next().getComponent().getClassName());
        // Opening the first box clears the new-user guide flag, which is why the offer appears
        // only once.
        assertFalse(UserSession.getInstance().getLoginEntity().isNewUserGuide());
    }

    @Test
    public void reopenedForTheBoxTabTheStockShowsItAndItsOffer() {
        newUserWithABox();
        AppNavigator.startBackpack(app);
        // The stock is first opened on its default tab. A second openStock intent is then
        // delivered to the same instance through newIntent.
        ActivityController<StockActivity> controller = Robolectric.buildActivity(StockActivity.class, next()).setup();
        AppNavigator.openStock(app, 1);
        controller.newIntent(next());
        StockActivity stock = controller.get();
        Shop.await(() -> stock.getWindow().getDecorView().findViewById(R.id.tv_open_box) != null);
        // The new intent alone moved the pager to the box tab.
        assertEquals(1, stock.vpStock.getCurrentItem());
        click(stock, R.id.tv_open_box);
        assertEquals(OpenBoxActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void boxTabOpensAStoredBox() {
        AppNavigator.openStock(app, 1);
        StockActivity stock = open(StockActivity.class, next());
        View row = row(stock, 1);
        // The seed user's stored box count of 4 is shown through the count_num format.
        assertEquals(app.getString(R.string.count_num, "4"), ((TextView) row.findViewById(R.id.count)).getText().toString());
        row.findViewById(R.id.tv_buy).performClick();
        OpenBoxActivity box = open(OpenBoxActivity.class, next());
        TextView name = box.findViewById(R.id.name);
        Shop.await(() -> name.getText().length() > 0);

        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        // Opening one box from the row leaves 3 in storage: 4 minus 1.
        assertEquals(3, Shop.value(data.getBoxStorage(map)).getData().get(0).getCount());
        // The box screen names the goods item that is now first in the stock.
        assertEquals(Shop.value(data.getStockGoodsPage(map)).getData().get(0).getName(), name.getText().toString());
    }
}
