/*
 * Drives HomeDialogManager's home popups end to end under Robolectric, against a ShopServer
 * started fresh for each test. Each test logs in, opens MainActivity on the home tab and closes
 * the startup popups, then posts a HomeEvent whose first argument picks the popup. Assertions
 * check both the popup's views and the server's state afterwards, read back through ApiServiceImpl
 * with Shop.value. Every asynchronous step is waited on with Shop.await rather than timed. main
 * and popups are set by home(), and later steps search main's window for the award view that some
 * popups open.
 */
package com.telvito.qyyz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.NoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiServiceImpl;
import app.dialog.HomeDialogManager;
import app.storage.AppPrefs;
import eventbus.EventBusHelper;
import shop.ShopServer;
import support.Shop;

/** Job 9: the home popups of HomeDialogManager past the new-player and coupon ones. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {

    /**
     * Started in setUp and stopped in tearDown, so no server state carries from one test to the
     * next.
     */
    private ShopServer server;
    private Application app;
    private ApiServiceImpl api;
    /**
     * Set by home() or directly by a test; awaitView searches this activity's window.
     */
    private MainActivity main;
    private HomeDialogManager popups;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        // The same API object the app uses, so reads here see exactly what the UI's requests
        // changed on the server.
        api = App.getInstance().getNetwork().getApi();
        // Logs in before any screen is built, so the home tab opens for a signed-in user.
        Shop.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        // Runs queued main-thread work while the server still answers, before it is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Opens the main screen on the home tab, with no popup up. */
    private HomeFragment home() {
        // setup() takes the activity through create, start and resume, so the home fragment gets
        // attached.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment[] home = new HomeFragment[1];
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so "f0" is
        // the home tab. Waiting for a non-empty box list also waits for the first network load to
        // finish.
        Shop.await(() -> (home[0] = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0")) != null
                && home[0].boxAdapter.getItemCount() > 0);
        popups = HomeDialogManager.getInstance();
        // Closes the popups the app queued at start, so only the test's own HomeEvent decides what
        // shows.
        popups.closeAllDialogs();
        return home[0];
    }

    /** Pays an order of count boxes today. */
    private void buy(String boxId, int count) {
        Map<String, String> box = new HashMap<>();
        box.put("boxId", boxId);
        box.put("count", String.valueOf(count));
        // Saves an order through the data manager, takes the returned order's id and has the
        // server mark it paid. This is how a test raises today's spending before the screen opens.
        server.markPaid(String.valueOf(Shop.value(App.getInstance().getDataManager().saveBoxOrder(box, "test-device")).getId()));
    }

    private Intent awaitStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each recorded start can be read
        // only once.
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private View awaitView(int id) {
        View[] v = new View[1];
        // isShown also requires every ancestor to be visible, so a view still inside a hidden
        // layer does not count.
        Shop.await(() -> (v[0] = main.getWindow().getDecorView().findViewById(id)) != null && v[0].isShown());
        return v[0];
    }

    private int fb() {
        // Reads the user's current fb balance from the server, for before-and-after comparisons.
        return Shop.value(api.getUserTreasure()).getFbCount();
    }

    @Test
    public void rouletteSpinsToTheStandInsPrizeAndClosesWhenNoDrawIsLeft() {
        home();
        // Event type 1 opens the roulette, and this user starts with one draw left, as the counter
        // shows.
        EventBusHelper.getInstance().post(new HomeEvent(1, 0));
        Shop.await(() -> popups.luckyRouletteDialog != null && popups.luckyRouletteDialog.isShow());
        TextView left = popups.luckyRouletteDialog.getView(R.id.tv_lucky_roulette_dialog_draw_num);
        assertEquals("1", left.getText().toString());

        popups.luckyRouletteDialog.getView(R.id.tv_lucky_roulette_dialog_btn_start).performClick();
        // luckyRouletteAward is filled once the server answers the start tap, before the wheel
        // animation ends.
        Shop.await(() -> popups.luckyRouletteAward != null);
        LuckyRouletteAwardEntity prize = popups.luckyRouletteAward;
        // the wheel turns on the looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five seconds of looper time the spin has finished and the draw counter has dropped
        // from 1 to 0.
        assertEquals("0", left.getText().toString());
        TextView text = (TextView) awaitView(R.id.tv_award_text);
        assertEquals(prize.getAwardGetText(), text.getText().toString());

        // The server's draw log must hold exactly this one spin, with the same icon and count as
        // the prize shown.
        List<LuckyRouletteRecordEntity> log = Shop.value(api.pageRouletteRecords(new HashMap<>())).getData();
        assertEquals(1, log.size());
        assertEquals(prize.getAwardIcon(), log.get(0).getAwardIcon());
        assertEquals(prize.getAwardCount(), log.get(0).getAwardCount());
        assertEquals(0, Shop.value(api.getLuckyRouletteInfo()).getResidueDrawCount());

        // the last draw used: confirming the prize closes the wheel
        main.getWindow().getDecorView().findViewById(R.id.btn_award_confirm).performClick();
        // A null field shows that the manager dropped the wheel, because no draw is left.
        Shop.await(() -> popups.luckyRouletteDialog == null);
    }

    @Test
    public void dailyTaskClaimsTheReachedAward() {
        // Turns the daily activity entry on. Buying two of box "1" then raises today's spending
        // enough for the first award row.
        AppPrefs.setDailyActivitySwitch("1");
        buy("1", 2);
        // Read before the claim, so the final check expects exactly one more coupon.
        int coupons = Shop.value(api.getCouponCount());
        HomeFragment home = home();
        View icon = home.requireView().findViewById(R.id.iv_botton_left_icon);
        // The bottom-left icon turns visible only after the switch and the spending data have
        // loaded.
        Shop.await(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        Shop.await(() -> popups.dailyTaskDialog != null && popups.dailyTaskDialog.isShow());
        RecyclerView list = popups.dailyTaskDialog.getView(R.id.list_content);
        Shop.await(() -> list.findViewHolderForAdapterPosition(0) != null);

        // txt_opt on row 0 claims that row's award. The task popup then closes and the award view
        // shows the row's prize text.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_opt).performClick();
        Shop.await(() -> popups.dailyTaskDialog == null);
        TextView text = (TextView) awaitView(R.id.tv_award_text);
        assertEquals("消费满30元x1", text.getText().toString());

        List<DailyActivityAwardEntity.ListBean> items = Shop.value(api.getDailyActivityAward()).getList();
        // The server's status values for the first two rows after the claim.
        assertEquals("0", items.get(0).getStatus());
        assertEquals("2", items.get(1).getStatus());
        // The claimed award arrives as exactly one extra coupon.
        assertEquals(coupons + 1, (int) Shop.value(api.getCouponCount()));
    }

    @Test
    public void drawCardPopupClaimsAllItsCards() {
        int cards = Shop.value(api.getCardCount());
        home();
        // Event type 3 opens the automatic draw-card popup, which lists two cards for this user.
        EventBusHelper.getInstance().post(new HomeEvent(3, 0));
        Shop.await(() -> popups.anewDrawCardAutoDialog != null && popups.anewDrawCardAutoDialog.isShow());
        RecyclerView list = popups.anewDrawCardAutoDialog.getView(R.id.rvDraw);
        assertEquals(2, list.getAdapter().getItemCount());

        // ivRedraw claims every card at once and turns itself off when the claim is done.
        popups.anewDrawCardAutoDialog.getView(R.id.ivRedraw).performClick();
        Shop.await(() -> !popups.anewDrawCardAutoDialog.getView(R.id.ivRedraw).isEnabled());
        for (DrawEntity d : Shop.value(api.getDrawPage(1, 500)).getData()) {
            assertFalse(d.isCanGet());
        }
        // The card balance grows by exactly the two rows shown.
        assertEquals(cards + 2, (int) Shop.value(api.getCardCount()));
    }

    /** Taps the get_tv of row pos in the popup's list, once the row is bound. */
    private void tapRow(RecyclerView list, int pos) {
        // findViewHolderForAdapterPosition returns null until the row has been laid out and bound.
        Shop.await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.get_tv).performClick();
    }

    private static boolean canGet(RecyclerView list, int pos) {
        // Reads the adapter's data instead of the row's views, so the check works whatever the row
        // currently displays. Rows are DiscountEntity in the coupon popup and DrawEntity in the
        // draw-card popup; any other type fails the cast.
        Object row = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(pos);
        return row instanceof DiscountEntity ? ((DiscountEntity) row).isCanGet() : ((DrawEntity) row).isCanGet();
    }

    @Test
    public void couponPopupClaimsOneCouponThenUsesItOnItsBox() {
        int coupons = Shop.value(api.getCouponCount());
        home();
        Shop.unthrottle();
        // Event type 5 opens the coupon popup.
        EventBusHelper.getInstance().post(new HomeEvent(5, 0));
        Shop.await(() -> popups.couponDialog != null && popups.couponDialog.isShow());
        RecyclerView list = popups.couponDialog.getView(R.id.rvCoupon);
        // row 1: the coupon for box 1
        tapRow(list, 1);
        Shop.await(() -> !canGet(list, 1));
        // Fetches the first page of up to 500 rows, in the same order the popup lists them, so
        // only index 1 is claimed.
        List<DiscountEntity> rows = Shop.value(api.getDiscountPage(1, 500, "1")).getData();
        assertTrue(rows.get(0).isCanGet());
        assertFalse(rows.get(1).isCanGet());
        assertTrue(rows.get(2).isCanGet());
        assertEquals(coupons + 1, (int) Shop.value(api.getCouponCount()));
        // Claim-all stays enabled while some rows remain unclaimed.
        assertTrue(popups.couponDialog.getView(R.id.ivGetCoupon).isEnabled());
        // claim all then claims the popup's other coupons
        int shown = list.getAdapter().getItemCount();
        popups.couponDialog.getView(R.id.ivGetCoupon).performClick();
        Shop.await(() -> Shop.value(api.getCouponCount()) == coupons + shown);

        // Drains the intents already recorded, so awaitStarted returns only the one from the next
        // tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Tapping the same row again, now that it is claimed, opens the coupon's target box in
        // ProductActivity and closes the popup.
        tapRow(list, 1);
        Intent detail = awaitStarted();
        assertEquals(ProductActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows.get(1).getTargetId(), ((BoxEntity) detail.getSerializableExtra("boxData")).getId());
        Shop.await(() -> popups.couponDialog == null);
    }

    @Test
    public void drawCardPopupClaimsOneCardThenUsesItOnItsBox() {
        int cards = Shop.value(api.getCardCount());
        home();
        EventBusHelper.getInstance().post(new HomeEvent(3, 0));
        Shop.await(() -> popups.anewDrawCardAutoDialog != null && popups.anewDrawCardAutoDialog.isShow());
        RecyclerView list = popups.anewDrawCardAutoDialog.getView(R.id.rvDraw);
        // Claims only the card in row 1, then checks on the server that row 0 is still claimable.
        tapRow(list, 1);
        Shop.await(() -> !canGet(list, 1));
        List<DrawEntity> rows = Shop.value(api.getDrawPage(1, 500)).getData();
        assertTrue(rows.get(0).isCanGet());
        assertFalse(rows.get(1).isCanGet());
        // claim all then claims the popup's other card
        popups.anewDrawCardAutoDialog.getView(R.id.ivRedraw).performClick();
        // Claim-all adds the one remaining card, so the balance reaches cards+2.
        Shop.await(() -> Shop.value(api.getCardCount()) == cards + 2);

        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        tapRow(list, 1);
        Intent detail = awaitStarted();
        assertEquals(ProductActivity.class.getName(), detail.getComponent().getClassName());
        // getBoxId is a string, so the box's numeric id is converted before the comparison.
        assertEquals(rows.get(1).getBoxId(), String.valueOf(((BoxEntity) detail.getSerializableExtra("boxData")).getId()));
        Shop.await(() -> popups.anewDrawCardAutoDialog == null);
    }

    @Test
    public void drawCardPopupIsSkippedWhenNothingIsLeftToClaim() {
        List<Integer> ids = new ArrayList<>();
        ids.add(1);
        ids.add(2);
        // Claims both cards through the API before the screen opens, so the popup would have
        // nothing to offer.
        Shop.value(api.claimDrawCards(ids));
        home();
        EventBusHelper.getInstance().post(new HomeEvent(3, 0));
        // the chain goes on to the system notice
        Shop.await(() -> popups.systemNoticeDialog != null && popups.systemNoticeDialog.isShow());
        // The manager skips to the next popup without ever creating the draw-card one.
        assertNull(popups.anewDrawCardAutoDialog);
    }

    @Test
    public void fullReturnPopupOpensItsBox() {
        home();
        // Event type 2 opens the full-return popup. Its open button starts ProductActivity and
        // closes the popup.
        EventBusHelper.getInstance().post(new HomeEvent(2, 0));
        Shop.await(() -> popups.allMoneyReturnAutoDialog != null && popups.allMoneyReturnAutoDialog.isShow());
        popups.allMoneyReturnAutoDialog.getView(R.id.ivOpenBoxSmall).performClick();
        Intent detail = awaitStarted();
        assertEquals(ProductActivity.class.getName(), detail.getComponent().getClassName());
        Shop.await(() -> popups.allMoneyReturnAutoDialog == null);
    }

    @Test
    public void fullReturnPopupShowsOncePerDay() {
        home();
        // Records a showing for today, so event 2 has to pass over this popup.
        AppPrefs.updateAllMoneyReturnTime();
        EventBusHelper.getInstance().post(new HomeEvent(2, 0));
        // the chain goes on to the coupons
        Shop.await(() -> popups.couponDialog != null && popups.couponDialog.isShow());
        assertNull(popups.allMoneyReturnAutoDialog);
    }

    @Test
    public void systemNoticeRewardIsClaimedOnce() {
        home();
        int before = fb();
        // Event type 4 opens the system notice. Its button grants 100 fb, after which the server
        // reports the reward as claimed.
        EventBusHelper.getInstance().post(new HomeEvent(4, 0));
        Shop.await(() -> popups.systemNoticeDialog != null && popups.systemNoticeDialog.isShow());
        popups.systemNoticeDialog.getView(R.id.ivOpenBoxSmall).performClick();
        Shop.await(() -> fb() == before + 100);
        assertEquals("0", Shop.value(api.getSystemNotice()).getCanGetData());
    }

    @Test
    public void systemNoticeShowsOncePerDay() {
        home();
        // Marks the notice as already shown today, so event 4 moves straight on.
        AppPrefs.updateSystemNoticeTime();
        EventBusHelper.getInstance().post(new HomeEvent(4, 0));
        // the chain goes on to the lucky roulette
        Shop.await(() -> popups.luckyRouletteDialog != null && popups.luckyRouletteDialog.isShow());
        assertNull(popups.systemNoticeDialog);
    }

    @Test
    public void redPacketRainAfterTheDailyBoxLeadsToItsNextBox() {
        // Buys one box "3" before start. MainActivity is then built without home(), so the startup
        // popups run by themselves instead of being closed.
        buy("3", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        popups = HomeDialogManager.getInstance();
        // the rain plays through, then the notice of the daily box follows
        Shop.await(() -> popups.systemNoticeDialog != null && popups.systemNoticeDialog.isShow());
        assertNull(popups.redPacketRainDialog);
        // The notice opened after the rain hides its close button, so it can only be left through
        // its action.
        assertEquals(View.GONE, popups.systemNoticeDialog.getView(R.id.ivClose).getVisibility());

        // the start's permission requests
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The action opens NoteActivity with the box count carried in the intent.
        popups.systemNoticeDialog.getView(R.id.tv_get_ticket).performClick();
        Intent open = awaitStarted();
        assertEquals(NoteActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("boxCount", 0));
    }
}
