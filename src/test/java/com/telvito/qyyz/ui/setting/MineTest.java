package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.SettingEntity;
import com.telvito.qyyz.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.storage.UserSession;
import shop.ShopServer;
import support.Shop;

/**
 * Jobs 26 to 29, 32 and 33: the Mine tab, settings with the configured hotline, addresses, coupons by
 * status, customer service, cards that open their box.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = Shop.start();
        UserSession.getInstance().login(Shop.value(App.getInstance().getDataManager().loginByPwd("13800138000", "123456")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addressesListTheUsersOwn() {
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        Shop.await(() -> manage.adapter != null && manage.adapter.getData().size() == 1);
    }

    @Test
    public void couponTabsAskByStatus() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Shop.await(() -> {
            CouponFragment unused = (CouponFragment) coupons.getSupportFragmentManager().findFragmentByTag("f0");
            return unused != null && unused.paging != null;
        });
        CouponFragment unused = (CouponFragment) coupons.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(1, unused.adapter.getData().size());
        assertEquals("新人5元券", unused.adapter.getData().get(0).getCouponName());
        coupons.vpCoupon.setCurrentItem(1, false);
        Shop.await(() -> {
            CouponFragment used = (CouponFragment) coupons.getSupportFragmentManager().findFragmentByTag("f1");
            return used != null && used.paging != null;
        });
        assertEquals(0, ((CouponFragment) coupons.getSupportFragmentManager().findFragmentByTag("f1")).adapter.getData().size());
    }

    @Test
    public void aCardOpensItsBox() {
        Shop.value(App.getInstance().getDataManager().claimDrawCards(List.of(1)));
        AppNavigator.startCardPage(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class, open).setup().get();
        Shop.await(() -> cards.adapter.getData().size() == 1);
        assertEquals("1", cards.adapter.getData().get(0).getBoxId());

        cards.adapter.getOnItemClick().invoke(cards.adapter.getData().get(0));
        Intent[] next = new Intent[1];
        Shop.await(() -> (next[0] = shadowOf(cards).getNextStartedActivity()) != null);

        cards.tabType.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Shop.await(() -> cards.adapter.getData().isEmpty());
    }

    @Test
    public void settingsShowTheConfiguredHotline() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) settings.findViewById(R.id.rv_list)).getAdapter();
        Shop.await(() -> {
            for (Object row : rows.getData()) {
                if ("400-000-0000".equals(((SettingEntity) row).getSubtitle())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void theMineTabShowsTheUserAndBeans() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TAB, 3)).setup().get();
        Shop.await(() -> {
            Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f3");
            View v = mine == null ? null : mine.getView();
            return v != null && "小盒子".equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())
                    && ((TextView) v.findViewById(R.id.tvCoin)).getText().toString().startsWith("1000\n");
        });
    }

    @Test
    public void customerServiceShowsNoMessageAndOpensTheService() {
        TextActivity service = Robolectric.buildActivity(TextActivity.class).setup().get();
        assertEquals(service.getString(R.string.loading), ((TextView) service.findViewById(R.id.message)).getText().toString());
        assertFalse(service.findViewById(R.id.server_layout).isSelected());
        service.findViewById(R.id.server_layout).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Unicorn").size());
    }
}
