/*
 * Drives the box detail screen and the more-boxes list against the test shop server. open() asks
 * AppNavigator to open box 1 and takes the intent it recorded from the shadow application. It then
 * builds ProductActivity from that intent and polls until the product adapter has rows, because
 * the data arrives after setup. The tests check three things: a logged-in buy shows the BoxDialog
 * fragment, a logged-out buy starts LoginActivity instead, and the home tab's more button lists
 * the same boxes the data manager returns, with a row opening that box's detail.
 */
package com.telvito.qyyz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.MoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telvito.qyyz.app.App;

import java.util.ArrayList;
import java.util.List;

import shop.ShopServer;
import support.Shop;

/** Job 12: the box detail shows the box's price, odds and prizes; buying opens BoxDialog, or login first. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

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

    private ProductActivity open() {
        // Under Robolectric the navigator's start is only recorded, not run, so the activity is
        // built by hand from the recorded intent.
        AppNavigator.openBoxById(app, 1);
        Intent next = shadowOf(app).getNextStartedActivity();
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, next).setup().get();
        Shop.await(() -> product.productAdapter.getItemCount() > 0);
        return product;
    }

    @Test
    public void theBoxShowsItsLevelsAndPrizesAndBuyingOpensTheBoxDialog() {
        // A session is what sends the buy tap to the dialog; the logged-out test shows the other
        // path.
        Shop.login("13800138000", "123456");
        ProductActivity product = open();
        assertTrue(product.typeAdapter.getItemCount() > 0);
        // The price text is filled in after loading, so waiting for its per-unit suffix waits for
        // the price to be shown.
        Shop.await(() -> product.tvAmount.getText().toString().endsWith("/个"));

        product.findViewById(R.id.btn_two).performClick();
        // The dialog is added asynchronously, so the test polls for its fragment tag instead of
        // checking right after the click.
        Shop.await(() -> product.getSupportFragmentManager().findFragmentByTag("BoxDialog") != null);
    }

    @Test
    public void buyingWhenLoggedOutAsksForLogin() {
        ProductActivity product = open();
        product.findViewById(R.id.btn_get).performClick();
        // With no session the tap starts the login screen at once, so the recorded intent is read
        // without polling, and no BoxDialog fragment may have been added.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.telvito.qyyz.ui.login.LoginActivity", next.getComponent().getClassName());
        assertEquals(null, product.getSupportFragmentManager().findFragmentByTag("BoxDialog"));
    }

    @Test
    public void moreFromTheHomeListsTheBoxesAndARowOpensItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda store the found fragment, since a local captured by
        // a lambda must be effectively final.
        HomeFragment[] home = new HomeFragment[1];
        // The home fragment is tagged f0 and is polled until both it and its view exist, because
        // its view is created after the activity's setup returns.
        Shop.await(() -> (home[0] = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0")) != null
                && home[0].getView() != null);
        home[0].requireView().findViewById(R.id.iv_more).performClick();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("更多盲盒", more.tvAction.getText().toString());
        List<String> boxes = new ArrayList<>();
        // Shop.value reads the boxes for "0" straight from the data manager, giving the expected
        // names in order to compare with what the screen lists.
        for (BoxEntity box : Shop.value(App.getInstance().getDataManager().getBox("0"))) {
            boxes.add(box.getName());
        }
        Shop.await(() -> more.adapter.getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        for (BoxEntity box : more.adapter.getData()) {
            shown.add(box.getName());
        }
        assertEquals(boxes, shown);

        // Measuring and laying out at 1080 by 4000 makes the RecyclerView bind its rows; without a
        // layout, findViewHolderForAdapterPosition(1) returns null.
        more.rvBox.measure(0, 0);
        more.rvBox.layout(0, 0, 1080, 4000);
        more.rvBox.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole BoxEntity under boxData, and its id must match the
        // id of the tapped row.
        assertEquals(more.adapter.getItem(1).getId(), ((BoxEntity) detail.getSerializableExtra("boxData")).getId());
    }
}
