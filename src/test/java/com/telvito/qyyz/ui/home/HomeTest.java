package com.telvito.qyyz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.NoteActivity;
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

import app.dialog.HomeDialogManager;
import eventbus.EventBusHelper;
import app.storage.UserSession;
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
        HomeDialogManager.instance = null;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void login(String phone, String pwd) {
        LoginEntity e = Shop.value(App.getInstance().getDataManager().loginByPwd(phone, pwd));
        UserSession.getInstance().login(e);
    }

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
        int at = boxes.getCurrentItem();
        RecyclerView pages = (RecyclerView) boxes.getChildAt(0);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        Shop.await(() -> (holder[0] = pages.findViewHolderForAdapterPosition(at)) != null);
        holder[0].itemView.performClick();
        Intent detail = awaitStarted();
        assertEquals(ProductActivity.class.getName(), detail.getComponent().getClassName());

        click(root, R.id.iv_tap_box_r);
        assertEquals(at + 1, boxes.getCurrentItem());
        click(root, R.id.iv_tap_box_l);
        assertEquals(at, boxes.getCurrentItem());
    }


    @Test
    public void floatingWindowCountsDownAndOpensTheNewPlayerBoxPopup() {
        login("13900139000", "abc12345");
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
        login("13800138000", "123456");
        home();
        HomeDialogManager popups = HomeDialogManager.getInstance();
        popups.closeAllDialogs();
        EventBusHelper.getInstance().post(new HomeEvent(5, 0));
        Shop.await(() -> popups.couponAutoDialog != null && popups.couponAutoDialog.isShow());
        RecyclerView list = popups.couponAutoDialog.getView(R.id.rvCoupon);
        ImageView claim = popups.couponAutoDialog.getView(R.id.ivGetCoupon);
        assertTrue(claim.isEnabled());

        claim.performClick();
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
    public void musicToggleAndGuideVideo() {
        HomeFragment home = home();
        View root = home.requireView();
        View player = root.findViewById(R.id.iv_player);
        boolean paused = player.isSelected();
        click(root, R.id.iv_player);
        assertEquals(!paused, player.isSelected());

        click(root, R.id.tv_steme_page_wawaji_shop_way);
        Shop.await(() -> home.getChildFragmentManager().findFragmentByTag("GuideDialog") instanceof GuideDialog);
        assertTrue(player.isSelected());
    }
}
