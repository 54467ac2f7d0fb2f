/*
 * Tests the mall tab and the goods-list screen against the test shop server. until() steps the
 * main looper 100 ms at a time inside Shop.await, so delayed refreshes fire while it polls.
 * names() reads the goods names from a list's adapter, and findText() searches a view tree depth
 * first for a visible TextView with the given text. The first test checks the tab's type pages,
 * the search entry and the category page's sub-categories. The second drives keyword search,
 * sorting, search history, the layout switch and the wish form shown when nothing matches.
 */
package com.telvito.qyyz.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.entity.MenuEntity;
import com.telvito.qyyz.entity.WishEntity;
import com.telvito.qyyz.ui.MainActivity;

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
import java.util.function.BooleanSupplier;

import shop.ShopServer;
import support.Shop;

/** Jobs 17 and 18: the mall tab with a page per type, and the goods list with search, sort, layout and wish. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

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

    /** Runs the main looper, its clock moving, until done holds (refreshes start after a delay). */
    public static void until(BooleanSupplier done) {
        // Each poll moves the clock on 100 ms before checking, so delayed posts run between checks
        // and done sees their effects.
        Shop.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /**
     * Returns names in adapter order; rows with a null name are left out, so only named goods are
     * compared.
     */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Assumes a BaseQuickAdapter holding MallListEntity rows; any other row type throws
        // ClassCastException.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (((MallListEntity) row).getName() != null) {
                names.add(((MallListEntity) row).getName());
            }
        }
        return names;
    }

    @Test
    public void theMallTabShowsATypePageOfGoodsAndItsSearchOpensTheGoodsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        // Selecting tab 1 shows the mall fragment, tagged f1; polling waits for its view and pager
        // adapter, which appear only after the tab change.
        Fragment[] mall = new Fragment[1];
        until(() -> (mall[0] = main.getSupportFragmentManager().findFragmentByTag("f1")) != null
                && mall[0].getView() != null
                && ((ViewPager) mall[0].getView().findViewById(R.id.mall_pager)).getAdapter() != null);
        View tab = mall[0].getView();
        // Three pages are expected, with the 潮玩 type at tab index 1.
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.mall_pager)).getAdapter().getCount());
        assertEquals("潮玩", ((TabLayout) tab.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString());

        Fragment[] page = new Fragment[1];
        until(() -> {
            for (Fragment f : mall[0].getChildFragmentManager().getFragments()) {
                // Looks for the ChildFragment built with argument ID 1 among the child fragments,
                // then waits until at least three named goods are in its list.
                if (f instanceof ChildFragment && f.getView() != null && f.requireArguments().getInt("ID") == 1) {
                    page[0] = f;
                }
            }
            return page[0] != null && names((RecyclerView) page[0].requireView().findViewById(R.id.list)).size() >= 3;
        });
        List<String> goods = names(page[0].requireView().findViewById(R.id.list));
        // The page must hold the three listed goods and must not hold 毛绒玩具, so the list is
        // filtered by type.
        assertTrue(goods.toString(), goods.containsAll(List.of("无线蓝牙耳机", "智能手表", "充电宝")));
        assertFalse(goods.contains("毛绒玩具"));

        tab.findViewById(R.id.search).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), next.getComponent().getClassName());
        // From the tab, the search opens BookActivity with an empty ID string.
        assertEquals("", next.getStringExtra("ID"));

        // the last tab, the category page: first-level types on the left, their sub-categories on
        // the right, each opening its goods
        ((TabLayout) tab.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView[] menus = new RecyclerView[2];
        until(() -> {
            for (Fragment f : mall[0].getChildFragmentManager().getFragments()) {
                // The category page is the ChildFragment with ID 0, which holds the left and right
                // menus.
                if (f instanceof ChildFragment && f.getView() != null && f.requireArguments().getInt("ID") == 0) {
                    menus[0] = f.requireView().findViewById(R.id.rv_menu_left);
                    menus[1] = f.requireView().findViewById(R.id.rv_menu_right);
                }
            }
            // Loading is done when the left menu has two rows and the right menu has three.
            return menus[0] != null && menus[0].getAdapter().getItemCount() == 2 && menus[1].getAdapter().getItemCount() == 3;
        });
        assertEquals("潮玩", ((MenuEntity) ((BaseQuickAdapter<?, ?>) menus[0].getAdapter()).getData().get(1)).getName());
        // Exact measure specs of 800 by 2000 make the right menu lay out and bind its first row,
        // whose nested list holds the sub-categories.
        menus[1].measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menus[1].layout(0, 0, 800, 2000);
        RecyclerView sons = menus[1].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mItemHotRecyclerView);
        ((View) findText(sons, "充电").getParent()).performClick();
        // Tapping the parent of the 充电 label opens BookActivity with ID "12".
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("ID"));
    }


    @Test
    public void aKeywordSearchListsTheMatchingGoodsSortsAndKeepsTheKeywordAndNoMatchTakesAWish() {
        Shop.login("13800138000", "123456");
        // The opener needs an activity context, so a bare Activity is built only to start
        // BookActivity with an empty type.
        AppNavigator.openCategory(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "");
        BookActivity book = Robolectric.buildActivity(BookActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = book.findViewById(R.id.list);
        SmartRefreshLayout refresh = book.findViewById(R.id.refreshLayout);
        // a search or sort starts a refresh only once the one before has settled
        BooleanSupplier settled = () -> refresh.getState() == RefreshState.None;
        // Six goods are expected with no keyword, and the refresh must be back at None before the
        // next search starts.
        until(() -> names(list).size() == 6 && settled.getAsBoolean());

        EditText search = book.findViewById(R.id.search);
        search.setText("手");
        // onEditorAction with IME_ACTION_SEARCH goes down the same path as the keyboard's search
        // key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword 手 matches two goods.
        until(() -> names(list).size() == 2 && settled.getAsBoolean());
        assertTrue(names(list).containsAll(List.of("智能手表", "手办公仔")));
        // by sales, then by price from the highest
        book.findViewById(R.id.xl).performClick();
        // Sorting by sales and then by price gives the two goods in opposite orders, so each sort
        // can be seen to take effect.
        until(() -> names(list).equals(List.of("手办公仔", "智能手表")) && settled.getAsBoolean());
        book.findViewById(R.id.jg).performClick();
        until(() -> names(list).equals(List.of("智能手表", "手办公仔")) && settled.getAsBoolean());
        // The history table must hold exactly one row, the keyword 手; moveToNext returning false
        // shows there is no second entry.
        try (Cursor c = SQLiteDatabase.openDatabase(app.getDatabasePath("search_history.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT name FROM history", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("手", c.getString(0));
            assertFalse(c.moveToNext());
        }
        // the grid turns into a one-column list of wide cards
        book.findViewById(R.id.ivOption).performClick();
        // The layout button swaps the grid for a non-grid layout manager, and the first row's
        // index becomes 2.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, ((MallListEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getIndex());

        search.setText("钢琴");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter is read after the layout switch, because its empty layout is checked next.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // No goods match, so the data is empty and the empty layout shows the add-wish text.
        until(() -> adapter.getData().isEmpty() && adapter.getEmptyLayout() != null
                && findText(adapter.getEmptyLayout(), "添加心愿") != null);
        findText(adapter.getEmptyLayout(), "添加心愿").performClick();
        View decor = book.getWindow().getDecorView();
        // The wish dialog lives in the window's decor view and opens asynchronously, so it is
        // polled for.
        until(() -> decor.findViewById(R.id.etName) != null);
        // no name: the dialog stays and sends nothing
        decor.findViewById(R.id.tvSubmit).performClick();
        assertNotNull(decor.findViewById(R.id.etName));
        ((EditText) decor.findViewById(R.id.etName)).setText("钢琴");
        ((EditText) decor.findViewById(R.id.etDesc)).setText("雅马哈");
        decor.findViewById(R.id.tvSubmit).performClick();
        // Polls the server's wish pool until the submitted wish is stored.
        until(() -> !Shop.value(App.getInstance().getDataManager().getWishPoolList(new HashMap<>())).getData().isEmpty());
        List<WishEntity> wishes = Shop.value(App.getInstance().getDataManager().getWishPoolList(new HashMap<>())).getData();
        // Exactly one wish, with the name and brand as typed, shows that the empty-name submit
        // sent nothing.
        assertEquals(1, wishes.size());
        assertEquals("钢琴", wishes.get(0).getGoodsName());
        assertEquals("雅马哈", wishes.get(0).getBrand());
    }


    /**
     * Returns the first visible TextView in depth-first order whose text equals text, or null;
     * only the TextView's own visibility is checked, not its parents'.
     */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
