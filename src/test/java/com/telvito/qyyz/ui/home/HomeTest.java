/*
 * Exercises the home tab of MainActivity under Robolectric: the box carousel, the draw button's
 * BoxDialog with its agreement and spend limit, the winner marquee and balance badges, the welfare
 * menu, the floating window, some popups, the music toggle and the guide video. Each test starts
 * its own ShopServer and clears HomeDialogManager's shared instance. Tests log in only where the
 * scenario needs a user, which lets one test first hit the login screen. Clicks are followed by
 * draining the main looper, asynchronous results are waited on with Shop.await, and started
 * screens are read in order from the shadow application.
 */
package com.telvito.qyyz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.NoteActivity;
import com.telvito.qyyz.ui.RankActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.login.LoginActivity;
import com.telvito.qyyz.widget.dialog.BoxDialog;
import com.telvito.qyyz.widget.dialog.GuideDialog;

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
import java.util.function.BooleanSupplier;

import app.dialog.HomeDialogManager;
import app.storage.AppPrefs;
import eventbus.EventBusHelper;
import per.goweii.anylayer.Layer;
import shop.ShopServer;
import support.Shop;

/** Jobs 5, 6, 8, 9 and 10: the home tab's carousel, draw button, floating window, popups and media. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Shop.start();
        app = RuntimeEnvironment.getApplication();
        // Drops the manager left by an earlier test, so its popup fields don't leak into this one.
        HomeDialogManager.instance = null;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Unlike the popup tests, leaves the startup popups open; tests that need a clear screen close
     * them themselves.
     */
    private HomeFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment[] home = new HomeFragment[1];
        Shop.await(() -> (home[0] = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0")) != null
                && home[0].boxAdapter.getItemCount() > 0);
        return home[0];
    }

    private Intent awaitStarted() {
        Intent[] next = new Intent[1];
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Clicks the view with this id under root, then runs whatever the click posted to the main
     * thread.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // lets butterknife take clicks again
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void carouselArrowsMoveAndTappingABoxOpensItsDetail() {
        HomeFragment home = home();
        View root = home.requireView();
        ViewPager2 boxes = root.findViewById(R.id.vp_box);
        // The page shown first. The arrows are checked against it, which needs at least one page
        // after it.
        int at = boxes.getCurrentItem();
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, where the page
        // holders can be looked up.
        RecyclerView pages = (RecyclerView) boxes.getChildAt(0);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        Shop.await(() -> (holder[0] = pages.findViewHolderForAdapterPosition(at)) != null);
        // the box's picture is fetched from the stand-in and drawn
        Shop.await(() -> ((ImageView) holder[0].itemView.findViewById(R.id.image_iv)).getDrawable() instanceof BitmapDrawable);
        holder[0].itemView.performClick();
        Intent detail = awaitStarted();
        assertEquals(ProductActivity.class.getName(), detail.getComponent().getClassName());

        // The right arrow moves one page on and the left arrow one back, so the position goes at+1
        // and then at again.
        click(root, R.id.iv_tap_box_r);
        assertEquals(at + 1, boxes.getCurrentItem());
        click(root, R.id.iv_tap_box_l);
        assertEquals(at, boxes.getCurrentItem());
    }


    @Test
    public void drawButtonOpensBoxDialogWhichNeedsTheAgreementThenConfirmsTheChosenCount() {
        HomeFragment home = home();
        View root = home.requireView();
        // The box on the current page is the one the dialog must name.
        BoxEntity box = home.boxAdapter.getItem(((ViewPager2) root.findViewById(R.id.vp_box)).getCurrentItem());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // With no user logged in, the draw button opens LoginActivity instead of the dialog.
        click(root, R.id.iv_draw);
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        Shop.login("13800138000", "123456");
        click(root, R.id.iv_draw);
        BoxDialog[] dialog = new BoxDialog[1];
        // Waits until the dialog fragment is attached and its parameter list has laid out at least
        // one row.
        Shop.await(() -> (dialog[0] = (BoxDialog) home.getChildFragmentManager().findFragmentByTag("BoxDialog")) != null
                && dialog[0].rvParam.getAdapter() != null && dialog[0].rvParam.getChildCount() > 0);
        View dialogRoot = dialog[0].requireView();
        assertEquals(box.getName(), dialog[0].tvBox.getText().toString());
        // the agreement, rules and close sit inside the dialog at the default screen size
        assertTrue(dialogRoot.findViewById(R.id.tv_dismiss).getBottom() <= dialogRoot.getHeight());

        // the agreement is not ticked yet: no purchase, a hint
        dialog[0].rvParam.getChildAt(0).performClick();
        // Runs the posted work, so the toast is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.tips_no_agree_notice), Shop.toast());
        // With no ticked agreement, nothing is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        click(dialogRoot, R.id.iv_rule);
        assertEquals(WebActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // Ticks the agreement, then raises the count from 1 to 2, which the note intent must
        // carry.
        click(dialogRoot, R.id.layout_agree);
        click(dialogRoot, R.id.layout_increase);
        assertEquals("2", dialog[0].etCount.getText().toString());
        dialog[0].rvParam.getChildAt(0).performClick();
        Intent note = awaitStarted();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(box.getId(), ((BoxEntity) note.getSerializableExtra("boxData")).getId());
        assertEquals(2, note.getIntExtra("boxCount", 0));
        // Defaults to true, so the assertion proves the extra was actually set to false.
        assertFalse(note.getBooleanExtra("multipleOpen", true));
    }

    @Test
    public void aBoxDearerThanTheSpendLimitKeepsItsCountAtZero() {
        Shop.login("13800138000", "123456");
        // A spend limit of "10" is below the price of the box shown, so the count field starts at
        // "0".
        AppPrefs.setLimitBoxMoney("10");
        HomeFragment home = home();
        click(home.requireView(), R.id.iv_draw);
        BoxDialog[] dialog = new BoxDialog[1];
        Shop.await(() -> (dialog[0] = (BoxDialog) home.getChildFragmentManager().findFragmentByTag("BoxDialog")) != null
                && dialog[0].etCount != null);
        assertEquals("0", dialog[0].etCount.getText().toString());
        dialog[0].etCount.setText("5");
        // A typed value does not stick: the field goes back to "0".
        assertEquals("0", dialog[0].etCount.getText().toString());
    }

    @Test
    public void lanternShowsTheLatestWinnersAndOpensTheirPageAndTheBadgesShowTheUsersCounts() {
        Shop.login("13800138000", "123456");
        HomeFragment home = home();
        // The winner list is read from the server, which must have more than one entry for the
        // marquee to move.
        List<LanternEntity> winners = Shop.value(App.getInstance().getDataManager().getLanternData());
        assertTrue(winners.size() > 1);
        RecyclerView lanterns = (RecyclerView) home.vpLantern.getChildAt(0);
        RecyclerView.ViewHolder[] first = new RecyclerView.ViewHolder[1];
        // The adapter holds one item more than the winner list.
        Shop.await(() -> home.lanternAdapter.getItemCount() == winners.size() + 1
                && (first[0] = lanterns.findViewHolderForAdapterPosition(0)) != null);
        assertEquals(winners.get(0).getMessage(),
                ((TextView) first[0].itemView.findViewById(R.id.lantern_item_tv_message)).getText().toString());
        // the marquee moves on by itself
        List<Integer> shown = new ArrayList<>();
        home.vpLantern.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                shown.add(position);
            }
        });
        // Each poll advances the looper clock by 100 ms, so the marquee's timer fires until page 1
        // has been selected.
        Shop.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.contains(1);
        });

        String coins = String.valueOf(Shop.value(App.getInstance().getDataManager().getUserTreasure()).getFbCount());
        String coupons = String.valueOf(Shop.value(App.getInstance().getDataManager().getCouponCount()));
        // The badges must show the server's coin and coupon counts exactly, as plain numbers.
        Shop.await(() -> coins.equals(home.tvBalance.getText().toString()) && coupons.equals(home.tvCouponDot.getText().toString()));
        assertEquals(View.VISIBLE, home.tvCouponDot.getVisibility());
        assertEquals(0, (int) Shop.value(App.getInstance().getDataManager().getCardCount()));
        // With no cards, the draw badge is hidden rather than showing zero.
        assertEquals(View.GONE, home.tvDrawDot.getVisibility());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Tapping the current marquee item opens RankActivity.
        lanterns.findViewHolderForAdapterPosition(home.vpLantern.getCurrentItem()).itemView.performClick();
        assertEquals(RankActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void huaweiModeShowsTheRulesAsStyledText() {
        // the splash records the first start, which turns Huawei mode on
        AppPrefs.updateHuaWeiTime();
        // The rules text is visible in this mode.
        HomeFragment home = home();
        TextView rules = home.requireView().findViewById(R.id.iv_huawei);
        assertEquals(View.VISIBLE, rules.getVisibility());
        String text = rules.getText().toString();
        assertTrue(text, text.startsWith("1．本平台禁止未成年消费。"));
        // The HTML has been turned into styled text: no raw font tag is left, and exactly one
        // color span is applied.
        assertFalse(text, text.contains("<font"));
        assertEquals(1, ((Spanned) rules.getText()).getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void wechatWelfareShowsTheQrCodeUntilClosed() {
        HomeFragment home = home();
        HomeDialogManager popups = HomeDialogManager.getInstance();
        // Clears the startup popups so that only the QR code popup can answer the tap.
        popups.closeAllDialogs();
        click(home.requireView(), R.id.iv_wx_welfare);
        Shop.await(() -> popups.wxWelfareOfficeQrcodeDialog != null && popups.wxWelfareOfficeQrcodeDialog.isShow());
        popups.wxWelfareOfficeQrcodeDialog.getView(R.id.ivClose).performClick();
        Shop.await(() -> popups.wxWelfareOfficeQrcodeDialog == null);
    }

    @Test
    public void welfareMenuRowsLeadToTheirPagesAndPopups() {
        Shop.login("13800138000", "123456");
        HomeFragment home = home();
        View root = home.requireView();
        HomeDialogManager popups = HomeDialogManager.getInstance();
        // rows: today's box (offered, but this user's first-buy gift is over), the free page,
        // draw cards (the picked-cards switch), coupons (the coupon switch), sign-in
        BooleanSupplier[] rows = {
                () -> "活动已结束".equals(Shop.toast()),
                () -> started(WebActivity.class),
                () -> popups.anewDrawCardDialog != null && popups.anewDrawCardDialog.isShow(),
                () -> popups.couponDialog != null && popups.couponDialog.isShow(),
                () -> started(SignActivity.class)};
        // Each pass opens the menu again and taps one row, because every row's action closes the
        // menu.
        for (int i = 0; i < rows.length; i++) {
            int at = i;
            popups.closeAllDialogs();
            shadowOf(Looper.getMainLooper()).idle();
            Shop.unthrottle();
            click(root, R.id.iv_label);
            Shop.await(() -> popups.woolWelfareDialog != null && popups.woolWelfareDialog.isShow());
            RecyclerView list = popups.woolWelfareDialog.getView(R.id.rvBoxAction);
            // The menu must list exactly as many rows as there are outcomes to check.
            assertEquals(rows.length, list.getAdapter().getItemCount());
            // Scrolls first, because rows off screen have no holder to tap.
            list.scrollToPosition(at);
            RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
            Shop.await(() -> (holder[0] = list.findViewHolderForAdapterPosition(at)) != null);
            Shop.unthrottle();
            ((ViewGroup) holder[0].itemView).getChildAt(0).performClick();
            // Waits for this row's own outcome, then for the menu to be gone.
            Shop.await(rows[at]);
            Shop.await(() -> popups.woolWelfareDialog == null);
        }
    }

    private boolean started(Class<?> screen) {
        // Removes the intent it reads, so inside Shop.await any other screen started first is used
        // up and lost.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void floatingWindowCountsDownAndOpensTheNewPlayerBoxPopup() {
        // Logs in as a different user, one for whom the floating window and its countdown appear.
        Shop.login("13900139000", "abc12345");
        HomeFragment home = home();
        View image = home.requireView().findViewById(R.id.float_win_image);
        Shop.await(() -> image.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.float_win_countdown_layout).getVisibility());

        image.performClick();
        Shop.await(() -> HomeDialogManager.getInstance().newPlayerGiftDialog != null
                && HomeDialogManager.getInstance().newPlayerGiftDialog.isShow());
    }

    @Test
    public void couponPopupClaimsAllItsCoupons() {
        Shop.login("13800138000", "123456");
        home();
        HomeDialogManager popups = HomeDialogManager.getInstance();
        popups.closeAllDialogs();
        Shop.unthrottle();
        EventBusHelper.getInstance().post(new HomeEvent(5, 0));
        Shop.await(() -> popups.couponDialog != null && popups.couponDialog.isShow());
        RecyclerView list = popups.couponDialog.getView(R.id.rvCoupon);
        ImageView claim = popups.couponDialog.getView(R.id.ivGetCoupon);
        assertTrue(claim.isEnabled());

        claim.performClick();
        // Waits until no row in the popup's own data is still claimable; the server is then
        // checked to agree.
        Shop.await(() -> {
            for (Object d : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                if (((DiscountEntity) d).isCanGet()) {
                    return false;
                }
            }
            return true;
        });
        for (DiscountEntity d : Shop.value(App.getInstance().getNetwork().getApi().getDiscountPage(1, 500, "1")).getData()) {
            assertFalse(d.isCanGet());
        }
    }

    @Test
    public void drawCardAndCouponPopupsStopRefreshingTheirRowsOnceClosed() {
        Shop.login("13800138000", "123456");
        home();
        HomeDialogManager popups = HomeDialogManager.getInstance();
        // Event 6 opens the manual draw-card popup and event 5 the coupon popup; both take the
        // same steps.
        for (int event : new int[]{6, 5}) {
            popups.closeAllDialogs();
            shadowOf(Looper.getMainLooper()).idle();
            Shop.unthrottle();
            EventBusHelper.getInstance().post(new HomeEvent(event, 0));
            Layer[] popup = new Layer[1];
            Shop.await(() -> (popup[0] = event == 6 ? popups.anewDrawCardDialog : popups.couponDialog) != null && popup[0].isShow());
            RecyclerView list = popup[0].getView(event == 6 ? R.id.rvDraw : R.id.rvCoupon);
            int[] refreshes = new int[1];
            // notifyItemChanged reaches this three-argument overload even without a payload, so
            // every row refresh is counted.
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    refreshes[0]++;
                }
            });
            // the rows are refreshed every second while the popup shows
            Shop.await(() -> refreshes[0] > 0);
            popup[0].getView(R.id.ivClose).performClick();
            Shop.await(() -> !popup[0].isShow());
            // The first wait lets a refresh that was already queued pass. After the reset, a
            // one-second timer still running would fire within the second 1.5 s.
            waitMillis(1500);
            refreshes[0] = 0;
            waitMillis(1500);
            assertEquals(0, refreshes[0]);
        }
    }

    private static void waitMillis(long millis) {
        // Uses the wall clock, so real time passes whatever the looper does.
        long until = System.currentTimeMillis() + millis;
        Shop.await(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void musicToggleAndGuideVideo() {
        HomeFragment home = home();
        View root = home.requireView();
        View player = root.findViewById(R.id.iv_player);
        // The starting state can be either value; the click must flip it.
        boolean paused = player.isSelected();
        click(root, R.id.iv_player);
        assertEquals(!paused, player.isSelected());

        click(root, R.id.tv_steme_page_wawaji_shop_way);
        Shop.await(() -> home.getChildFragmentManager().findFragmentByTag("GuideDialog") instanceof GuideDialog);
        // Opening the guide video leaves the player selected, whatever its state before.
        assertTrue(player.isSelected());
    }
}
