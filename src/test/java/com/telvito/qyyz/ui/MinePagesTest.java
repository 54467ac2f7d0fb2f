/*
 * Drives the Mine pages against a local shop server that each test starts and stops, signed in as
 * one seeded account. Each test opens its screen through AppNavigator, builds the intent that call
 * started with Robolectric, and steps it by clicks. idle runs posted main-thread work, and
 * Shop.await waits for server answers to reach the adapters or the toasts. The wish test relies
 * only on its own additions, so it expects an empty list at first. The task test reads the bean
 * count before and after, so it checks the award without assuming a starting balance.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.WishEntity;
import com.telvito.qyyz.ui.adapter.WishAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import api.ApiServiceImpl;
import shop.ShopServer;
import support.Shop;

/** Jobs 30, 31 and 40: the wish list, feedback, the task centre and the bean exchange. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another's wishes, feedback
     * or beans.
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

    /**
     * Runs the tasks posted to the main looper, so dialogs shown by a post exist before their
     * views are looked up.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWishNeedsANameThenIsAddedAndDeleted() {
        // the Mine tab's wish row
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openWebPage(host, "2", "");
        // getNextStartedActivity pops the intent AppNavigator started, so the wish screen is built
        // with the same extras the app would pass.
        WishActivity wish = Robolectric.buildActivity(WishActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WishAdapter adapter = (WishAdapter) ((RecyclerView) wish.findViewById(R.id.list)).getAdapter();
        // The add form is a dialog, so its fields are found under the window's decor view rather
        // than the activity's content.
        View root = wish.getWindow().getDecorView();
        wish.findViewById(R.id.enter).performClick();
        idle();
        // Submitting with an empty name must keep the form open, and the assert below finds its
        // button still attached.
        root.findViewById(R.id.btn_enter).performClick();
        idle();
        assertNotNull(root.findViewById(R.id.btn_enter));

        ((EditText) root.findViewById(R.id.et_name)).setText("游戏机");
        ((EditText) root.findViewById(R.id.et_desc)).setText("任天堂");
        root.findViewById(R.id.btn_enter).performClick();
        // The add goes through the server, so the adapter is polled until the row arrives instead
        // of being checked at once.
        Shop.await(() -> adapter.getData().size() == 1);
        WishEntity added = adapter.getData().get(0);
        assertEquals("游戏机", added.getGoodsName());
        assertEquals("任天堂", added.getBrand());

        // a second wish; deleting the first row alone leaves the other, still in delete mode
        wish.findViewById(R.id.enter).performClick();
        idle();
        ((EditText) root.findViewById(R.id.et_name)).setText("耳机");
        root.findViewById(R.id.btn_enter).performClick();
        Shop.await(() -> adapter.getData().size() == 2);
        // After tvPlus the enter button deletes the rows whose onClick flag is set instead of
        // opening the form; row 0 is marked directly on its entity.
        wish.findViewById(R.id.tvPlus).performClick();
        WishEntity kept = adapter.getData().get(1);
        adapter.getData().get(0).setOnClick(true);
        wish.findViewById(R.id.enter).performClick();
        // Waits for fewer than two rows, then compares the exact list, so removing the wrong row
        // fails.
        Shop.await(() -> adapter.getData().size() < 2);
        assertEquals(java.util.Collections.singletonList(kept), adapter.getData());
        assertFalse(wish.findViewById(R.id.enter).isSelected());

        // The last row is deleted through the same flag and button, which ends with an empty list.
        kept.setOnClick(true);
        wish.findViewById(R.id.enter).performClick();
        Shop.await(() -> adapter.getData().isEmpty());
    }

    /** The list laid out, so its rows can be tapped. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An unlaid RecyclerView has no children, so findViewHolderForAdapterPosition would return
        // null; exact 1080 by 2000 specs make it bind the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void theTaskCentreMovesForAFinishedTaskAndBeansBuyACoupon() {
        ApiServiceImpl data = App.getInstance().getDataManager();
        // Signing in first completes the sign-in task, and fb is read after it, so the later check
        // counts only the square's award.
        Shop.value(data.punchTheClock());
        int fb = Shop.value(data.getUserTreasure()).getFbCount();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openTaskCenterOrLogin(host);
        Intent tasks = shadowOf(host).getNextStartedActivity();
        TaskCenterActivity centre = Robolectric.buildActivity(TaskCenterActivity.class, tasks).setup().get();
        // Both lists load from the server, so the test waits for two tasks and eight squares
        // before touching any row.
        Shop.await(() -> centre.taskAdapter.getData().size() == 2 && centre.chessAdapter.getData().size() == 8);

        // the sign-in done, its task moves the piece onto the first square, whose award is then claimed
        laidOut(centre.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mTaskLayout).performClick();
        // Position 1 of the task list is taken as the finished sign-in; waiting on both the toast
        // and the square's isCan flag shows the move has reached the board.
        Shop.await(() -> "前进一格".equals(Shop.toast()) && centre.chessAdapter.getData().get(0).getIsCan() == 1);
        assertEquals(2, centre.taskAdapter.getData().get(1).getFinishType());
        laidOut(centre.findViewById(R.id.rv_chess)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_task).performClick();
        Shop.await(() -> "领取成功".equals(Shop.toast()));
        // Claiming the first square raises the bean count by 50, read back from the server rather
        // than from the screen.
        assertEquals(fb + 50, Shop.value(data.getUserTreasure()).getFbCount());

        AppNavigator.openBeanExchangeOrLogin(host);
        BeanExchangeActivity beans = Robolectric.buildActivity(BeanExchangeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = beans.findViewById(R.id.list);
        // the row, not the empty view shown before the list arrives
        Shop.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.exchange) != null);
        // Read before the tap; the await then needs exactly one more coupon, so a double exchange
        // or none fails.
        int before = Shop.value(App.getInstance().getDataManager().getCouponCount());
        list.getChildAt(0).findViewById(R.id.exchange).performClick();
        Shop.await(() -> Shop.value(App.getInstance().getDataManager().getCouponCount()) == before + 1);
    }

    @Test
    public void feedbackNeedsATypeAndContentThenIsSent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openFeedbackOrLogin(host);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // A submit with neither type nor content comes first, and the later assert shows the
        // screen stays.
        feedback.btnSubmit.performClick();
        idle();
        feedback.findViewById(R.id.feedback_activity_rl_select).performClick();
        idle();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // performItemClick at position 0 picks the first entry of the type list, which sets the
        // activity's type field to 0.
        types.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(0, feedback.type);
        feedback.btnSubmit.performClick();
        idle();
        // With a type but no content the screen still stays open.
        assertFalse(feedback.isFinishing());

        feedback.etContent.setText("开盒太慢");
        // The counter shows the content length over the 200-character limit, four characters here.
        assertEquals("4/200", feedback.tvLength.getText().toString());
        feedback.btnSubmit.performClick();
        // Finishing marks a sent feedback, so the server's records are read only once the screen
        // closes.
        Shop.await(feedback::isFinishing);
        // kept by the shop with its type
        assertEquals("开盒太慢", server.feedback("13800138000").get(0).get("content").getAsString());
        // The stored type is the text of the chosen entry in feedback_type, not its index.
        assertEquals(feedback.getResources().getStringArray(R.array.feedback_type)[0],
                server.feedback("13800138000").get(0).get("type").getAsString());
    }
}
