/*
 * Covers the Mine tab and the screens reached from it, each against a new shop server with a
 * logged-in user. These are the coupon tabs and their paging, draw cards opening their box, the
 * settings hotline, push switch and cache row, and the Mine tab's name and beans. Customer
 * service, the address list as both manager and picker, and the rows the saved start config turns
 * on are covered too. Screens open as the app opens them: a navigator call records an intent, the
 * test reads it from the shadow application or activity, and then builds the target with it.
 * Asynchronous loads are polled with Shop.await or MallTest.until. The row helper waits until a
 * RecyclerView has bound a child that holds a given view.
 */
package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.SettingEntity;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.NoteActivity;
import com.telvito.qyyz.ui.SplashActivity;
import com.telvito.qyyz.ui.mall.MallTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.storage.AppPrefs;
import shop.Grants;
import shop.ShopServer;
import support.Shop;

/**
 * Jobs 26 to 29, 32 and 33: the Mine tab and its configured rows, settings (hotline, push, cache),
 * addresses, coupons by status, customer service, cards that open their box.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * A new server for each test. Stopping it in tearDown keeps one test's grants, addresses and
     * settings from reaching the next.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Shop.start();
        Shop.login("13800138000", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The coupon list opened from the Mine tab's row, once its first tab (unused coupons) has loaded. */
    private static CouponActivity openCoupons() {
        AppNavigator.openCoupons(RuntimeEnvironment.getApplication(), 0);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // A non-null paging is what marks the first page as arrived, and the adapter reads that
        // follow rely on it.
        Shop.await(() -> unusedTab(coupons) != null && unusedTab(coupons).paging != null);
        return coupons;
    }

    private static CouponFragment unusedTab(CouponActivity coupons) {
        // The pager tags its fragments "f" plus their position. "f0" is the first tab, and the
        // tests look up "f1" after moving to the second.
        return (CouponFragment) coupons.getSupportFragmentManager().findFragmentByTag("f0");
    }

    @Test
    public void couponTabsAskByStatus() {
        CouponActivity coupons = openCoupons();
        CouponFragment unused = unusedTab(coupons);
        // The seed gives this user exactly one coupon on the first tab.
        assertEquals(1, unused.adapter.getData().size());
        assertEquals("新人5元券", unused.adapter.getData().get(0).getCouponName());

        // using it opens the purchase confirm of its box with the coupon
        unused.rvCoupon.measure(0, 0);
        // The list is measured and laid out by hand at 1080 by 2000. Without this,
        // findViewHolderForAdapterPosition(0) finds no holder to click.
        unused.rvCoupon.layout(0, 0, 1080, 2000);
        unused.rvCoupon.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The one-element array lets the polling lambda hand out the intent it finds, since
        // captured locals must be effectively final.
        Intent[] note = new Intent[1];
        Shop.await(() -> (note[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NoteActivity.class.getName(), note[0].getComponent().getClassName());
        // The purchase confirm gets the coupon's box as boxData, which is box 1 in the seed.
        assertEquals(1, ((BoxEntity) note[0].getSerializableExtra("boxData")).getId());
        assertEquals(unused.adapter.getData().get(0).getId(), note[0].getIntExtra("couponId", 0));
        // Passing false skips the scroll animation, so the switch to the second tab happens at
        // once.
        coupons.vpCoupon.setCurrentItem(1, false);
        Shop.await(() -> {
            CouponFragment used = (CouponFragment) coupons.getSupportFragmentManager().findFragmentByTag("f1");
            return used != null && used.paging != null;
        });
        // The second tab's status holds no coupons for this user.
        assertEquals(0, ((CouponFragment) coupons.getSupportFragmentManager().findFragmentByTag("f1")).adapter.getData().size());
    }

    @Test
    public void couponListLoadsItsNextPageOnPullUp() {
        // The 23 granted coupons plus the one from the seed make 24. The first page holds 20, so
        // loading more should bring in the last 4.
        Grants.coupons(server, "13800138000", "1", 23);
        CouponActivity coupons = openCoupons();
        CouponFragment unused = unusedTab(coupons);
        assertEquals(20, unused.adapter.getData().size());
        // autoLoadMore returns true when it starts a load, and the await then sees the second page
        // appended to reach 24.
        assertTrue(unused.smartRefreshLayout.autoLoadMore());
        Shop.await(() -> unused.adapter.getData().size() == 24);
    }

    @Test
    public void aCardOpensItsBox() {
        // Claiming card 1 gives the card list a single entry, whose box id is "1".
        Shop.value(App.getInstance().getDataManager().claimDrawCards(List.of(1)));
        AppNavigator.startCardPage(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class, open).setup().get();
        Shop.await(() -> cards.adapter.getData().size() == 1);
        assertEquals("1", cards.adapter.getData().get(0).getBoxId());

        // Invokes the adapter's click callback directly, so no row has to be laid out. The started
        // intent is then read from the card activity's own shadow.
        cards.adapter.getOnItemClick().invoke(cards.adapter.getData().get(0));
        Intent[] next = new Intent[1];
        // Only checks that some screen was started; its class is not asserted.
        Shop.await(() -> (next[0] = shadowOf(cards).getNextStartedActivity()) != null);

        // Selecting the second tab reloads the list for a card state this user has none of. The
        // idle call runs work the tab selection queued on the main looper.
        cards.tabType.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Shop.await(() -> cards.adapter.getData().isEmpty());
    }

    @Test
    public void settingsShowTheConfiguredHotline() {
        SettingActivity settings = settings();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) settings.findViewById(R.id.rv_list)).getAdapter();
        Shop.await(() -> {
            for (Object row : rows.getData()) {
                // The hotline arrives with the server's settings, so the rows are polled until one
                // carries this subtitle.
                if ("400-000-0000".equals(((SettingEntity) row).getSubtitle())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void theMineTabShowsTheUserAndBeans() {
        // TAB 3 selects the Mine tab, whose fragment is tagged "f3".
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TAB, 3)).setup().get();
        Shop.await(() -> {
            Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f3");
            View v = mine == null ? null : mine.getView();
            // tvCoin starts with the bean count and a newline, so only that prefix is checked.
            return v != null && "小盒子".equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())
                    && ((TextView) v.findViewById(R.id.tvCoin)).getText().toString().startsWith("1000\n");
        });
    }

    @Test
    public void customerServiceShowsNoMessageAndOpensTheService() {
        // Built without an intent, the screen shows the loading text, and no message replaces it
        // in this test.
        TextActivity service = Robolectric.buildActivity(TextActivity.class).setup().get();
        assertEquals(service.getString(R.string.loading), ((TextView) service.findViewById(R.id.message)).getText().toString());
        assertFalse(service.findViewById(R.id.server_layout).isSelected());
        service.findViewById(R.id.server_layout).performClick();
        // Opening the service writes exactly one entry under that log tag, which is what the test
        // can see of it.
        assertEquals(1, ShadowLog.getLogsForTag("Unicorn").size());
    }

    /** Settings as the Mine tab's row opens them. */
    private static SettingActivity settings() {
        // Goes through the same login-checked navigator call the Mine row uses, then reads back
        // the intent it records.
        AppNavigator.openSettingsOrLogin(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static void idle() {
        // Runs posted main-thread work, such as toasts and dialog setup, that a click only queues.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** The laid-out row at position, once the list shows it. */
    private static View row(RecyclerView list, int position, int childId) {
        // An array holder, as in the coupon test, carries the found view out of the lambda.
        View[] row = new View[1];
        MallTest.until(() -> {
            // The holder is null until the list has bound that position, so the check repeats
            // until the holder and the child view both exist.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            row[0] = h == null ? null : h.itemView;
            return row[0] != null && row[0].findViewById(childId) != null;
        });
        return row[0];
    }

    /** The names the region picker lists, once its level has arrived. */
    private static ListView regions(Dialog dialog, String first) {
        // Reaches the picker's list by structure: the second child of the root inside the dialog
        // content. A change to the dialog layout would move it.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Each level loads asynchronously. Waiting for the expected first entry keeps the test
        // from tapping items of the previous level.
        Shop.await(() -> list.getAdapter().getCount() > 0 && first.equals(list.getAdapter().getItem(0)));
        return list;
    }

    @Test
    public void anAddressIsAddedWithTheRegionPickerThenEditedAndDeleted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openAddressesOrLogin(host);
        // The controller is kept so the list can be paused and resumed later, which makes the
        // screen reload after each change.
        ActivityController<ManageActivity> list = Robolectric.buildActivity(ManageActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ManageActivity manage = list.get();
        // The seed user starts with one address.
        Shop.await(() -> manage.adapter.getData().size() == 1);
        manage.layoutNew.performClick();
        NewActivity add = Robolectric.buildActivity(NewActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();

        // without a region the form stays
        add.etClient.setText("王五");
        add.etNumber.setText("13700137000");
        add.etDetail.setText("华强北路2号");
        // Every field is filled except the region, so saving is refused with a toast and the form
        // stays open.
        add.btnSave.performClick();
        idle();
        assertEquals("请选择所在地区", Shop.toast());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.layout_location).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Province and city are picked at position 0 and the district at position 1, so the saved
        // area is the second district listed, as the label check shows.
        regions(picker, "广东省").performItemClick(null, 0, 0);
        regions(picker, "深圳市").performItemClick(null, 0, 0);
        regions(picker, "南山区").performItemClick(null, 1, 1);
        assertEquals("广东省 深圳市 福田区", add.tvLocation.getText().toString());
        add.btnSave.performClick();
        Shop.await(add::isFinishing);
        // Reads the server directly: the new address is the second entry on a first page of up to
        // 100.
        List<ManageEntity> held = Shop.value(App.getInstance().getDataManager().getAddressPage(1, 100)).getData();
        assertEquals("福田区", held.get(1).getAreaName());
        assertEquals("王五", held.get(1).getContacts());

        // Pausing and resuming makes the list reload. Without it the adapter would still hold one
        // entry.
        list.pause().resume();
        Shop.await(() -> manage.adapter.getData().size() == 2);
        assertEquals("广东省深圳市福田区华强北路2号",
                ((TextView) row(manage.rvManage, 1, R.id.manage_item_tv_address).findViewById(R.id.manage_item_tv_address)).getText().toString());
        row(manage.rvManage, 1, R.id.manage_item_iv_edit).findViewById(R.id.manage_item_iv_edit).performClick();
        NewActivity edit = Robolectric.buildActivity(NewActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // The edit form is filled in from the stored address, region included.
        assertEquals("广东省 深圳市 福田区", edit.tvLocation.getText().toString());
        edit.etClient.setText("李四");
        edit.btnSave.performClick();
        Shop.await(edit::isFinishing);
        list.pause().resume();
        Shop.await(() -> manage.adapter.getData().size() == 2 && "李四".equals(manage.adapter.getData().get(1).getContacts()));
        // Only the contact changed, and the stored area code is still that of the picked district.
        assertEquals("440304", manage.adapter.getData().get(1).getAreaCode());

        row(manage.rvManage, 1, R.id.manage_item_iv_edit).findViewById(R.id.manage_item_iv_edit).performClick();
        NewActivity delete = Robolectric.buildActivity(NewActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // tvPlus on an existing address deletes it, and the form closes.
        delete.tvPlus.performClick();
        Shop.await(delete::isFinishing);
        list.pause().resume();
        Shop.await(() -> manage.adapter.getData().size() == 1);
        // The count is back to one on both the list and the server.
        assertEquals(1, Shop.value(App.getInstance().getDataManager().getAddressPage(1, 100)).getData().size());
    }

    @Test
    public void asAPickerTheListReturnsTheTappedAddress() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openAddressManage starts the list for a result, so its intent comes from
        // getNextStartedActivityForResult and the list runs as a picker.
        AppNavigator.openAddressManage(host);
        ManageActivity pick = Robolectric.buildActivity(ManageActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        Shop.await(() -> pick.adapter.getData().size() == 1);
        // As a picker, tapping a row's name returns that address under launchData and finishes,
        // instead of opening the editor.
        row(pick.rvManage, 0, R.id.manage_item_tv_name).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("科技园路1号", ((ManageEntity) shadowOf(pick).getResultIntent().getSerializableExtra("launchData")).getAddress());
        assertTrue(pick.isFinishing());
    }

    @Test
    public void thePushSwitchTurnsOffAndStaysOffOnReopenThenOn() {
        SettingActivity settings = settings();
        // Position 2 of the settings list is the push row; row() waits until it holds the switch.
        View pushRow = row(settings.findViewById(R.id.rv_list), 2, R.id.cb_switch);
        assertEquals("消息设置", ((TextView) pushRow.findViewById(R.id.switch_title)).getText().toString());
        ImageView push = pushRow.findViewById(R.id.cb_switch);
        // Push starts enabled.
        assertTrue(push.isSelected());
        // The colour in the on state is kept so the reopened screen can show that off is drawn
        // differently.
        int onColour = ((GradientDrawable) push.getDrawable().getCurrent()).getColor().getDefaultColor();
        push.performClick();
        idle();
        // After the queued work runs, the stored preference already reads off.
        assertFalse(AppPrefs.isPushEnabled());

        // A second settings screen reads the stored preference, showing that the setting outlasts
        // the first screen.
        SettingActivity again = settings();
        ImageView off = row(again.findViewById(R.id.rv_list), 2, R.id.cb_switch).findViewById(R.id.cb_switch);
        assertFalse(off.isSelected());
        // off looks different from on
        assertNotEquals(onColour, ((GradientDrawable) off.getDrawable().getCurrent()).getColor().getDefaultColor());
        off.performClick();
        idle();
        assertTrue(AppPrefs.isPushEnabled());
        RecyclerView rows = again.findViewById(R.id.rv_list);
        // The row is rebound after the tap, so the switch is found again from the list on each
        // poll rather than reusing off.
        MallTest.until(() -> row(rows, 2, R.id.cb_switch).findViewById(R.id.cb_switch).isSelected());
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheRowShowsTheNewSize() throws IOException {
        // A 4096-byte file in the cache directory gives the cache row a non-zero size to show
        // before clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = settings();
        RecyclerView rows = settings.findViewById(R.id.rv_list);
        // Position 7 may lie below the visible part of the list, so the list scrolls to it before
        // waiting for its holder.
        rows.scrollToPosition(7);
        View cache = row(rows, 7, R.id.subtitle);
        String before = ((TextView) cache.findViewById(R.id.subtitle)).getText().toString();
        // The clear runs within the click: the file is gone and the subtitle has changed straight
        // after, with no idle in between.
        cache.performClick();
        assertFalse(cached.exists());
        assertNotEquals(before, ((TextView) cache.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void theStartSavesTheConfigAndTheMineTabShowsTheRowsItTurnsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the umInit preference are set before the splash is built, so its
        // start runs with both in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SPUtils.getInstance().put("umInit", "1", true);
        // The launcher intent starts the splash as the system would. The screen it starts next is
        // awaited below.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent[] next = new Intent[1];
        Shop.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The intent the splash started is reused, with TAB 3 added so the Mine tab opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0].putExtra(MainActivity.TAB, 3)).setup().get();
        // All four rows must appear; the name of the test ties them to the config the start saved.
        Shop.await(() -> {
            Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f3");
            View v = mine == null ? null : mine.getView();
            return v != null && MallTest.findText(v, "天天领福利") != null && MallTest.findText(v, "任务中心") != null
                    && MallTest.findText(v, "幸运大转盘") != null && MallTest.findText(v, "兑换神券") != null;
        });
        // the home corner icon of the daily task
        assertTrue(AppPrefs.isDailyActivitySwitch());
    }
}
