/*
 * Drives the activity pages under Robolectric against a local shop server that is started fresh
 * for each test and stopped after it. Most tests reach a screen the way the app does: a navigator
 * call runs on a blank host activity, and the intent it started is then built into the real
 * screen. Server results arrive asynchronously, so steps wait on a condition with Shop.await or
 * advance the main looper's clock. A login made through Shop.login carries into the screens opened
 * after it.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.ui.login.LoginActivity;
import com.telvito.qyyz.ui.welfare.WelfareActivity;
import com.telvito.qyyz.ui.welfare.WelfareFragment;
import com.telvito.qyyz.widget.dialog.SignWelfareDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dialog.ClickGuard;
import app.storage.AppPrefs;
import shop.Grants;
import shop.ShopServer;
import support.Shop;

/** Jobs 7, 11, 34 to 39: flash sale, sign-in, web pages, notices, ranking, share, welfare, roulette. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPagesTest {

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

    /** Follows the intent the navigator started from a host activity, as Android would. */
    private <T extends Activity> T open(Class<T> screen, java.util.function.Consumer<Context> go) {
        // A blank activity serves as the Context the navigator needs; its intent is recorded by
        // the shadow application instead of being launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(host);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails when the navigator started any screen other than the expected one, so each test
        // also checks the navigator's routing.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }


    private static int count(RecyclerView list) {
        // An adapter that is not yet attached counts as zero rows, so await conditions can poll
        // before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void flashSaleShowsSegmentsAsTabsAndTheirBoxes() {
        KillerActivity killer = open(KillerActivity.class, AppNavigator::openPointPage);
        // Both the adapter and its items come from the server, so the test waits for them before
        // reading the tabs.
        Shop.await(() -> killer.adapter != null && killer.adapter.getItemCount() > 0);
        assertTrue(killer.tabDuration.getTabCount() > 0);

        // the rules page is behind login
        killer.findViewById(R.id.tv_rule).performClick();
        // Reading the next started intent also removes it from the queue, so the later read sees
        // only the second click's intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Shop.login("13800138000", "123456");
        // Runs the main-thread work queued by the login before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        killer.findViewById(R.id.tv_rule).performClick();
        // Logged in, the same click opens the web page in mode 0, with -1 as the fallback when the
        // extra is missing.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("businessMode", -1));
    }

    @Test
    public void signInShowsTheCalendarAndPunches() {
        Shop.login("13800138000", "123456");
        SignActivity sign = open(SignActivity.class, AppNavigator::openSign);
        // The calendar rows arrive from the server, and the sign button is clicked only after they
        // do.
        Shop.await(() -> sign.signAdapter.getItemCount() > 0);
        sign.ivSign.performClick();
        // A successful punch shows the dialog tagged GiftDialog and the success toast.
        Shop.await(() -> sign.getSupportFragmentManager().findFragmentByTag("GiftDialog") != null);
        assertEquals("签到成功", Shop.toast());
    }

    @Test
    public void signInShowsAUserWhoHasPaidNothingTheWayToTheNextLevel() {
        // what the splash does with the server's config
        AppPrefs.saveConfig(Shop.value(App.getInstance().getDataManager().getConfig()));
        // This account has spent nothing, so the sign click shows the level gate dialog instead of
        // punching.
        Shop.login("13900139000", "abc12345");
        SignActivity sign = open(SignActivity.class, AppNavigator::openSign);
        Shop.await(() -> sign.clockEntity != null);
        sign.ivSign.performClick();
        Shop.await(() -> sign.getSupportFragmentManager().findFragmentByTag("SignWelfareDialog") != null);
        SignWelfareDialog gate = (SignWelfareDialog) sign.getSupportFragmentManager().findFragmentByTag("SignWelfareDialog");
        // Zero spending shows 0% progress and the full amount still needed for the next level.
        assertEquals("0%", gate.progressText.getText().toString());
        assertEquals("再消费100元升级白银", gate.contentTv.getText().toString());
        // The server still reports no continuous days, so the gated click did not punch the clock.
        assertEquals(0, Shop.value(App.getInstance().getDataManager().getPunchClockData()).getContinuousSignDay());
    }

    @Test
    public void webPagesLoadTheAgreementAndANoticeFromTheServer() {
        // the login screen's agreement link: the config's agreement is shown as a page
        WebActivity agreement = open(WebActivity.class, c -> AppNavigator.startAgreement(c, 1));
        WebView web = agreement.findViewById(R.id.web_view);
        // The agreement body is loaded as data with a base URL rather than fetched, so the test
        // waits for that load.
        Shop.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(app.getString(R.string.user_arg), agreement.tvAction.getText().toString());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>用户协议</h3>"));
        // a secure page loads no plain-http resources, before or after a page finishes
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.rules-site.example/appRule.html");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // A notice page is opened directly with mode 6 and the notice id in BUSINESS_IDS; it too
        // loads its content as data.
        WebActivity notice = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("businessMode", 6).putExtra("BUSINESS_IDS", "1")).setup().get();
        WebView noticeWeb = notice.findViewById(R.id.web_view);
        Shop.await(() -> shadowOf(noticeWeb).getLastLoadDataWithBaseURL() != null);

        // the rules page names its address; WebView under Robolectric fetches nothing
        WebActivity rules = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("businessMode", 0)).setup().get();
        // Mode 0 loads a URL rather than data, so only the ending of the last loaded URL is
        // checked.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("appRule.html"));

        // the image rule fills the bundled web.html with the image address
        String image = server.url() + "rule.png";
        // Mode 8 takes the image address from businessUrl and must embed it in the HTML it loads.
        WebActivity imageRule = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("businessMode", 8).putExtra("businessUrl", image)).setup().get();
        assertTrue(shadowOf((WebView) imageRule.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains(image));
    }

    @Test
    public void imagePageShowsItsTitle() {
        // The title passed to the navigator becomes the text of the page's title view.
        ImageActivity page = open(ImageActivity.class, c -> AppNavigator.startImagePage(c, "成长值规则", server.url() + "rule.png"));
        assertEquals("成长值规则", page.titleView.getText().toString());
    }

    @Test
    public void noticesListTheServersArticles() {
        Shop.login("13800138000", "123456");
        // With a logged-in session the navigator must open the notices list, which open asserts.
        MatchActivity match = open(MatchActivity.class, c -> AppNavigator.openNoticesOrLogin(c));
        Shop.await(() -> count(match.rvMatch) > 0);

        // a notice shown as a dialog ("2") opens HomeDialogManager's notice dialog
        int row = 0;
        while (!"2".equals(match.adapter.getItem(row).getShowNotice())) row++;
        // Measuring and laying out the list by hand creates view holders, so
        // findViewHolderForAdapterPosition can return the chosen row. The 10000-pixel height keeps
        // rows beyond the first screen laid out.
        match.rvMatch.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        match.rvMatch.layout(0, 0, 1080, 10000);
        try { Thread.sleep(600); } catch (InterruptedException e) { throw new AssertionError(e); } // past the notice throttle
        match.rvMatch.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Advances the looper clock 200 ms per try, for at most 50 tries or 10 seconds of looper
        // time, until the dialog's view is in the window.
        for (int i = 0; i < 50 && match.getWindow().getDecorView().findViewById(R.id.iv_notice) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the dialog is shown deferred
        }
        assertNotNull(match.getWindow().getDecorView().findViewById(R.id.iv_notice));
        // the notice's picture, fetched from the stand-in, is drawn in the dialog
        ImageView picture = match.getWindow().getDecorView().findViewById(R.id.ivOpenBoxSmall);
        // The picture loads in the background, so the test waits until a bitmap is set on the
        // view.
        Shop.await(() -> picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void rankingShowsTheTopList() {
        RankActivity rank = open(RankActivity.class, AppNavigator::openLanternPage);
        Shop.await(() -> count(rank.rvRank) > 0);
        // The header is the fixed prefix followed by the number of loaded rows, e.g. 10 rows give
        // TOP10.
        assertEquals("每周更新 TOP" + count(rank.rvRank), rank.tvRank.getText().toString());
    }

    @Test
    public void shareCopiesTheLinkAndClaimsTheFreeBox() {
        Shop.login("13800138000", "123456");
        ShareActivity share = open(ShareActivity.class, AppNavigator::openGiftPage);
        // The copy click must show the toast and place a clip on the system clipboard.
        share.findViewById(R.id.ll_copy).performClick();
        assertEquals("已复制链接", Shop.toast());
        assertNotNull(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());

        share.findViewById(R.id.open_one).performClick();
        // the box animation plays, then the coupon shows
        for (int i = 0; i < 100 && (share.discount == null || share.findViewById(R.id.coupon_view).getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(share.findViewById(R.id.coupon_view).isShown());

        // its coupon opens the box it is for
        share.findViewById(R.id.action_image).performClick();
        Intent[] next = new Intent[1];
        // The array holds the intent caught inside the lambda, because a lambda can only assign to
        // an element of an effectively final variable.
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(com.telvito.qyyz.ui.home.ProductActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void welfareCentreShowsLevelsAndPrivileges() {
        Shop.login("13800138000", "123456");
        ActivityController<WelfareActivity> controller = Robolectric.buildActivity(WelfareActivity.class).setup();
        // The welfare page is a fragment hosted in the fl_container slot of the welfare activity.
        WelfareFragment fragment = (WelfareFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        Shop.await(() -> count(fragment.privilegeList) > 0);
        // Once the privileges list has rows, the grade banner must be filled as well.
        assertTrue(fragment.gradeBanner.getAdapter().getCount() > 0);

        // turning the screen keeps one welfare page
        controller.recreate();
        // After recreation, the restored fragment must be the only WelfareFragment; a second one
        // would mean the activity added the page again.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WelfareFragment).count());
    }

    @Test
    public void luckyRouletteLoadsPrizesAndShowsRecords() {
        Shop.login("13800138000", "123456");
        LuckyRouletteActivity roulette = open(LuckyRouletteActivity.class, AppNavigator::openLuckyRouletteOrLogin);
        Shop.await(() -> roulette.awardList != null && !roulette.awardList.isEmpty());
        View decor = roulette.getWindow().getDecorView();
        // Reset before each click so that the time of an earlier click cannot make ClickGuard drop
        // this one.
        ClickGuard.lastClickTime = 0;
        roulette.findViewById(R.id.tv_record).performClick();
        // The record list is looked up from the decor view, which also holds views outside the
        // content layout.
        Shop.await(() -> decor.findViewById(R.id.rv_record) != null);

        // spin: the drawn prize turns the wheel and is shown when it stops
        ClickGuard.lastClickTime = 0;
        roulette.llStart.performClick();
        // Either the award view appears or a toast is shown; if a toast is shown, it must not be a
        // network error.
        Shop.await(() -> decor.findViewById(R.id.tv_award_text) != null || Shop.toast() != null);
        assertTrue(Shop.toast() == null || !Shop.toast().contains("网络"));
    }

    @Test
    public void luckyRouletteShowsAPrizeItsLoadedWheelDoesNotHold() {
        Shop.login("13800138000", "123456");
        LuckyRouletteActivity roulette = open(LuckyRouletteActivity.class, AppNavigator::openLuckyRouletteOrLogin);
        Shop.await(() -> roulette.awardList != null && !roulette.awardList.isEmpty());
        // the award set changes after the wheel loaded: the drawn prize has no slot on it
        Grants.renumberWheel(server);
        ClickGuard.lastClickTime = 0;
        roulette.llStart.performClick();
        Shop.await(() -> roulette.getWindow().getDecorView().findViewById(R.id.tv_award_text) != null);
        // Even with no slot for the prize, the award is shown and the wheel is unlocked: the start
        // button is enabled and the loading cover is hidden.
        assertTrue(roulette.llStart.isEnabled());
        assertEquals(View.GONE, roulette.flLoading.getVisibility());
    }

    @Test
    public void pagesRefuseARepeatedSignInOrGiftAndASpinWithoutBeansOrPrizesAndSendTheLoggedOutWelfareHeaderToLogin() {
        // logged out, the welfare centre shows the levels; its header leads to login
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        WelfareFragment fragment = (WelfareFragment) welfare.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The grade banner fills while logged out, so the levels can be read without a session.
        Shop.await(() -> fragment.gradeBanner.getAdapter() != null && fragment.gradeBanner.getAdapter().getCount() > 0);
        fragment.viewLayout.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // signed in today already: the sign button is off
        Shop.login("13800138000", "123456");
        // Punches the clock through the data manager first, so the screen opens on a day that is
        // already signed.
        Shop.value(App.getInstance().getDataManager().punchTheClock());
        SignActivity sign = open(SignActivity.class, AppNavigator::openSign);
        Shop.await(() -> sign.signAdapter.getItemCount() > 0);
        assertFalse(sign.ivSign.isEnabled());

        // the share gift claimed already: no box opens
        Shop.value(App.getInstance().getDataManager().getShareGift());
        ShareActivity share = open(ShareActivity.class, AppNavigator::openGiftPage);
        share.findViewById(R.id.open_one).performClick();
        Shop.await(() -> "分享礼已领取".equals(Shop.toast()));
        // A refused claim leaves no coupon and keeps the result view hidden.
        assertNull(share.discount);
        assertEquals(View.GONE, share.findViewById(R.id.result_view).getVisibility());

        // the free spin used and no beans (those it won spent on the wheel): the spin is refused
        // and the wheel unlocked again
        Shop.login("13900139000", "abc12345");
        // Draws through the data manager until the server refuses, using up the free spin and any
        // beans; the loop ends on the first error.
        while (Shop.error(App.getInstance().getDataManager().getLuckyRouletteAward()) == null) {
            Thread.yield();
        }
        LuckyRouletteActivity roulette = open(LuckyRouletteActivity.class, AppNavigator::openLuckyRouletteOrLogin);
        Shop.await(() -> roulette.awardList != null && !roulette.awardList.isEmpty());
        ClickGuard.lastClickTime = 0;
        roulette.llStart.performClick();
        // The refused spin shows the server's message as a toast and unlocks the start button
        // again.
        Shop.await(() -> "奇豆不足".equals(Shop.toast()));
        assertTrue(roulette.llStart.isEnabled());

        // a wheel that loads without prizes refuses the spin and stays unlocked for a later one
        Grants.emptyWheel(server);
        LuckyRouletteActivity empty = open(LuckyRouletteActivity.class, AppNavigator::openLuckyRouletteOrLogin);
        // An empty wheel shows a load error as a toast when it opens.
        Shop.await(() -> "数据请求失败,请联系客服".equals(Shop.toast()));
        ClickGuard.lastClickTime = 0;
        empty.llStart.performClick();
        // A spin on this wheel is refused with a loading toast and leaves the button enabled.
        Shop.await(() -> "数据加载中,请稍后再试".equals(Shop.toast()));
        assertTrue(empty.llStart.isEnabled());
    }
}
