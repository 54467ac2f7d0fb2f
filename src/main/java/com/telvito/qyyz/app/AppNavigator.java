/*
 * Static helpers that build one Intent per screen, with that screen's extras, and start it through
 * the private start method, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 * Many public methods are aliases that share one private builder; for example all five openBox
 * variants end in product. note is the one asynchronous path: it fetches the box first and opens
 * the purchase-confirm screen only when the answer arrives. The two screens opened for a result
 * take an Activity and call startActivityForResult directly, bypassing start.
 */
package com.telvito.qyyz.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.ImageActivity;
import com.telvito.qyyz.ui.KillerActivity;
import com.telvito.qyyz.ui.LuckyRouletteActivity;
import com.telvito.qyyz.ui.MainActivity;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.ui.MoreActivity;
import com.telvito.qyyz.ui.NoteActivity;
import com.telvito.qyyz.ui.PaymentActivity;
import com.telvito.qyyz.ui.ProcessActivity;
import com.telvito.qyyz.ui.RankActivity;
import com.telvito.qyyz.ui.ShareActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.WishActivity;
import com.telvito.qyyz.ui.home.ProductActivity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.login.LoginActivity;
import com.telvito.qyyz.ui.mall.BookActivity;
import com.telvito.qyyz.ui.mall.PreviewActivity;
import com.telvito.qyyz.ui.order.OpenBoxActivity;
import com.telvito.qyyz.ui.order.OrderActivity;
import com.telvito.qyyz.ui.order.OrderDetailsActivity;
import com.telvito.qyyz.ui.setting.AccountCancellationActivity;
import com.telvito.qyyz.ui.setting.ChangeNameActivity;
import com.telvito.qyyz.ui.setting.CollectionActivity;
import com.telvito.qyyz.ui.setting.CouponActivity;
import com.telvito.qyyz.ui.setting.GroupActivity;
import com.telvito.qyyz.ui.setting.ManageActivity;
import com.telvito.qyyz.ui.setting.NewActivity;
import com.telvito.qyyz.ui.setting.SettingActivity;
import com.telvito.qyyz.ui.setting.StockActivity;

import java.util.ArrayList;

import app.storage.UserSession;

/**
 * Every screen change of the app. The ...OrLogin methods, openOrderList and openCouponList open the
 * login screen instead while no user is logged in.
 */
public final class AppNavigator {

    /**
     * Callers number the main tabs 0 to 4 with home at 2, mall at 3 and mine at 4 (PaymentActivity's
     * home button, CollectionActivity, LoginActivity); MainActivity's pager holds home, mall,
     * group-buy, mine.
     */
    private static final int[] TABS = {0, 2, 0, 1, 3};

    /**
     * The private constructor stops instances; every member is static.
     */
    private AppNavigator() {
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from an application or service context requires
        // FLAG_ACTIVITY_NEW_TASK; when the context is an Activity, the new screen joins that
        // Activity's task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The mine-tab rows need a logged-in user, as SettingAdapter's rows do. */
    private static void startLoggedIn(Context context, Intent intent) {
        // When no user is logged in, the given intent is dropped rather than kept for after login,
        // and the plain login screen opens in its place.
        start(context, UserSession.getInstance().isLoggedIn() ? intent : new Intent(context, LoginActivity.class));
    }

    private static Intent named(Context context, String name) {
        // The class is resolved by name only when the intent is started, e.g.
        // "login.ResetActivity" becomes com.telvito.qyyz.ui.login.ResetActivity. A misspelt name
        // therefore fails at startActivity, not at compile time.
        return new Intent().setClassName(context, "com.telvito.qyyz.ui." + name);
    }

    private static void main(Context context, int position) {
        // position is MainActivity's pager index, not the callers' tab number; callers that hold a
        // tab number go through TABS first.
        start(context, new Intent(context, MainActivity.class).putExtra(MainActivity.TAB, position));
    }

    private static Intent web(Context context, int businessMode) {
        // Every web page goes through here with its businessMode extra; the callers add a title,
        // URL, ids or data on top.
        return new Intent(context, WebActivity.class).putExtra("businessMode", businessMode);
    }

    private static Intent stock(Context context, int index) {
        return new Intent(context, StockActivity.class).putExtra(StockActivity.EXTRA_INDEX, index);
    }

    private static void preview(Context context, int id, int mode, boolean show001) {
        // Goods detail: the id, the mode and the SHOW_001 flag go under PreviewActivity's keys;
        // the two-argument forms pass mode 0 and false.
        start(context, new Intent(context, PreviewActivity.class).putExtra("commodityId", id)
                .putExtra("commodityMode", mode).putExtra("SHOW_001", show001));
    }

    /** Box detail by id: ProductActivity fetches the rest of the box itself. */
    private static BoxEntity boxOf(int id) {
        // Only the id is filled in: name, icon and price are null and the level list is empty.
        return new BoxEntity(id, null, null, null, new ArrayList<>());
    }

    private static void product(Context context, BoxEntity box) {
        // Every box-detail entry point ends here, whether it starts from an entity or from an id.
        start(context, new Intent(context, ProductActivity.class).putExtra("boxData", box));
    }

    /** Purchase confirm for a box id, count and coupon id ("" for none), with the box as the server has it now. */
    private static void note(Context context, String boxId, String count, boolean multipleOpen, String couponId) {
        // A non-numeric boxId makes Integer.parseInt throw before any request is made; count and
        // couponId are parsed only later, in onSuccess.
        App.getInstance().getDataManager().getTargetBox(Integer.parseInt(boxId))
                .compose(api.ResponseTransformer.responseTransformer())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new api.SuccessObserver<com.telvito.qyyz.entity.response.CaseEntity>() {
                    @Override
                    public void onSuccess(com.telvito.qyyz.entity.response.CaseEntity box) {
                        // Runs on the main thread because of observeOn, and this onSuccess is the
                        // only place the screen is opened. The box is rebuilt from the fresh
                        // answer, so NoteActivity sees the current name, icon, price and levels. A
                        // couponId of "" or null becomes -1, while "7" becomes 7.
                        start(context, new Intent(context, NoteActivity.class).putExtra("launchMode", 1)
                                .putExtra("boxData", new BoxEntity(box.getId(), box.getName(), box.getIcon(), box.getPrice(), box.getLevelList()))
                                .putExtra("boxCount", Integer.parseInt(count))
                                .putExtra("couponId", TextUtils.isEmpty(couponId) ? -1 : Integer.parseInt(couponId))
                                .putExtra("multipleOpen", multipleOpen));
                    }
                });
    }

    private static Intent boxOrder(Context context, Class<?> screen, boolean multipleOpen, String boxCount,
                                   int orderId, String boxId, boolean isGroup, boolean isNew) {
        // Shared extras for a paid box order, used by both the open-box screen and the payment
        // result. boxCount stays a string here, while note parses its count to an int.
        return new Intent(context, screen).putExtra("multipleOpen", multipleOpen).putExtra("boxCount", boxCount)
                .putExtra("orderId", orderId).putExtra("boxId", boxId)
                .putExtra("IS_GROUP", isGroup).putExtra("ORDER_IS_NEW", isNew);
    }

    private static void openedBox(Context context, OrderBoxEntity entity) {
        // Only the goods name, icon and rank icon are sent; OpenBoxActivity gets no order id on
        // this path.
        start(context, new Intent(context, OpenBoxActivity.class).putExtra("GOODS_NAME", entity.getGoodsName())
                .putExtra("ICON", entity.getIcon()).putExtra("RANK_ICON", entity.getRankIcon()));
    }

    private static Intent payResult(Context context, int sourceState) {
        // The sourceState values used in this class: 2 from the box-order openPayResult and 3 from
        // openOrderByTime; the other openPayResult passes the caller's own value.
        return new Intent(context, PaymentActivity.class).putExtra("sourceState", sourceState);
    }

    private static void service(Context context, String uri, String title) {
        // Opens the customer-service chat with the page uri and title as its consult source; both
        // public customer-service methods end here.
        Unicorn.openServiceActivity(context, title, new ConsultSource(uri, title, null));
    }

    // Login

    public static void goLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    /**
     * openLogin, startLogin and toLogin are aliases of goLogin and all open the same plain login
     * screen.
     */
    public static void openLogin(Context context) {
        goLogin(context);
    }

    public static void startLogin(Context context) {
        goLogin(context);
    }

    public static void toLogin(Context context) {
        goLogin(context);
    }

    public static void startRegister(Context context) {
        // Register and reset share ResetActivity and are told apart only by the mode extra,
        // "register" or "reset".
        start(context, named(context, "login.ResetActivity").putExtra("mode", "register"));
    }

    public static void startResetPassword(Context context, int mode) {
        start(context, named(context, "login.ResetActivity").putExtra("mode", "reset"));
    }

    public static void startFreeExtract(Context context, int index) {
        start(context, stock(context, index));
    }

    /** Logs out the cancelled account and returns to the mine tab. */
    public static void onAccountCancelled(Context context) {
        // Logout runs before navigation, so the mine tab at pager index 3 opens for a user who is
        // already logged out.
        UserSession.getInstance().logout();
        main(context, 3);
    }

    // Main screen

    public static void openMain(Context context) {
        // openMain, startMain(context) and startHome open pager index 0 directly, without going
        // through TABS.
        main(context, 0);
    }

    public static void startMain(Context context) {
        main(context, 0);
    }

    public static void startHome(Context context) {
        main(context, 0);
    }

    public static void startMine(Context context, int index) {
        main(context, 3);
    }

    public static void startMain(Context context, int tab) {
        // Examples: tab 2 maps through TABS to pager 0, tab 3 to pager 1 and tab 4 to pager 3. A
        // tab outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        main(context, TABS[tab]);
    }

    public static void toMain(Context context, int tab) {
        // toMain and the tab methods that follow use the same TABS mapping as startMain(context,
        // tab) and differ only in name.
        main(context, TABS[tab]);
    }

    public static void openMainTab(Context context, int tab) {
        main(context, TABS[tab]);
    }

    public static void startMainTab(Context context, int tab) {
        main(context, TABS[tab]);
    }

    public static void openTab(Context context, int tab) {
        main(context, TABS[tab]);
    }

    public static void openHomeTab(Context context, int tab) {
        main(context, TABS[tab]);
    }

    public static void openCategoryPage(Context context, int tab) {
        main(context, TABS[tab]);
    }

    // Boxes

    public static void openBox(Context context, BoxEntity box) {
        product(context, box);
    }

    public static void openBoxPage(Context context, BoxEntity box) {
        product(context, box);
    }

    public static void openBoxDetail(Context context, BoxEntity box) {
        product(context, box);
    }

    public static void toBoxDetail(Context context, BoxEntity box) {
        product(context, box);
    }

    public static void startBoxDetail(Context context, BoxEntity box) {
        product(context, box);
    }

    public static void openBoxById(Context context, int boxId) {
        // Opens the detail from an id alone; ProductActivity receives a box with only that id set.
        product(context, boxOf(boxId));
    }

    public static void openBoxDetail(Context context, String boxId, boolean unused) {
        // A non-numeric boxId throws NumberFormatException before anything starts.
        product(context, boxOf(Integer.parseInt(boxId)));
    }

    public static void openPurchaseConfirm(Context context, String boxId, String count, boolean multipleOpen, String couponId) {
        // openPurchaseConfirm, startOpenBox and openNewPlayerBox all go through note, so each
        // waits for the box request before any screen appears.
        note(context, boxId, count, multipleOpen, couponId);
    }

    public static void startOpenBox(Context context, String boxId, String count, boolean multipleOpen, String couponId) {
        note(context, boxId, count, multipleOpen, couponId);
    }

    public static void openNewPlayerBox(Context context, String boxId, String count, boolean multipleOpen, String couponId) {
        note(context, boxId, count, multipleOpen, couponId);
    }

    public static void openCouponSelector(Activity activity, int boxId, int boxCount, int requestCode) {
        // Starts for a result with the caller's requestCode, so the chosen coupon comes back in
        // the caller's onActivityResult; start is bypassed because a result needs an Activity.
        activity.startActivityForResult(named(activity, "setting.SelectorCouponActivity")
                .putExtra("boxId", boxId).putExtra("boxCount", boxCount), requestCode);
    }

    /** The paid box order, opened on OpenBoxActivity. */
    public static void openBoxResult(Context context, boolean multipleOpen, String boxCount, int orderId,
                                     String boxId, boolean isGroup, boolean isNew) {
        start(context, boxOrder(context, OpenBoxActivity.class, multipleOpen, boxCount, orderId, boxId, isGroup, isNew));
    }

    public static void startOpenBox(Context context, OrderBoxEntity entity) {
        // startOpenBox(context, entity) and showOpenedGoods both show one already-opened item from
        // its OrderBoxEntity.
        openedBox(context, entity);
    }

    public static void showOpenedGoods(Context context, OrderBoxEntity entity) {
        openedBox(context, entity);
    }

    public static void openStock(Context context, int index) {
        // openStock, openMyOrders, startBackpack, startFbPage and startFreeExtract all open
        // StockActivity; startBackpack always passes index 0.
        start(context, stock(context, index));
    }

    public static void openMyOrders(Context context, int index) {
        start(context, stock(context, index));
    }

    public static void startBackpack(Context context) {
        start(context, stock(context, 0));
    }

    public static void startFbPage(Context context, int index) {
        start(context, stock(context, index));
    }

    public static void openRankPage(Context context, int modeUniversal) {
        // modeUniversal is passed through unchanged; startBoxes is an alias of this method.
        start(context, new Intent(context, MoreActivity.class).putExtra("modeUniversal", modeUniversal));
    }

    public static void startBoxes(Context context, int modeUniversal) {
        openRankPage(context, modeUniversal);
    }

    public static void openLanternPage(Context context) {
        // Opens RankActivity with no extras.
        start(context, new Intent(context, RankActivity.class));
    }

    public static void openPointPage(Context context) {
        start(context, new Intent(context, KillerActivity.class));
    }

    // Paying

    public static void openOrderConfirm(Context context, String amount, int boxId, int count, Integer couponId,
                                        boolean multipleOpen, ConfigEntity config, boolean isNew) {
        // launchMode 1 is used for a box purchase. A null couponId is sent as -1, while 5 stays 5,
        // and the config travels whole as MARKETST.
        start(context, new Intent(context, CashierActivity.class).putExtra("launchMode", 1)
                .putExtra("orderAmount", amount).putExtra("boxId", boxId).putExtra("orderCount", count)
                .putExtra("couponId", couponId == null ? -1 : couponId).putExtra("multipleOpen", multipleOpen)
                .putExtra("MARKETST", config).putExtra("IS_NEW", isNew));
    }

    public static void openOrderConfirm(Context context, String amount, int addressId, int count, long skuId,
                                        int payType, String remark, String coin, boolean show001) {
        // launchMode 2 carries a goods order: the address, the SKU, the payment type, the remark
        // and the coin travel under the order-prefixed keys.
        start(context, new Intent(context, CashierActivity.class).putExtra("launchMode", 2)
                .putExtra("orderAmount", amount).putExtra("orderAddress", addressId).putExtra("orderCount", count)
                .putExtra("orderSku", skuId).putExtra("orderPayment", payType).putExtra("orderRemark", remark)
                .putExtra("orderCoin", coin).putExtra("SHOW_001", show001));
    }

    public static void toOrderPayment(Context context, int launchMode, String amount, int orderId, String coin,
                                      int payType, String orderTime, boolean multipleOpen, boolean isNew) {
        // Pays an order that already exists: the caller chooses launchMode, and the order id and
        // order time identify the order.
        start(context, new Intent(context, CashierActivity.class).putExtra("launchMode", launchMode)
                .putExtra("orderAmount", amount).putExtra("orderId", orderId).putExtra("orderCoin", coin)
                .putExtra("orderPayment", payType).putExtra("orderTime", orderTime)
                .putExtra("multipleOpen", multipleOpen).putExtra("IS_NEW", isNew));
    }

    public static void toPayment(Context context, int launchMode, String amount, int orderId, String coin,
                                 int payType, String orderTime, boolean isNew) {
        // Same as toOrderPayment with multipleOpen set to false.
        toOrderPayment(context, launchMode, amount, orderId, coin, payType, orderTime, false, isNew);
    }

    public static void openRushOrder(Context context, RushEntity rush) {
        // launchMode 6 carries the whole RushEntity as DATA_S, with its seckill price as the order
        // amount.
        start(context, new Intent(context, CashierActivity.class).putExtra("launchMode", 6)
                .putExtra("orderAmount", rush.getSeckillPrice()).putExtra("DATA_S", rush));
    }

    public static void startGroupRush(Context context, RushEntity rush) {
        openRushOrder(context, rush);
    }

    public static void openPayResult(Context context, boolean multipleOpen, String boxCount, int orderId,
                                     String boxId, boolean isGroup, boolean isNew) {
        // Box-order result: the shared box-order extras plus sourceState 2.
        start(context, boxOrder(context, PaymentActivity.class, multipleOpen, boxCount, orderId, boxId, isGroup, isNew)
                .putExtra("sourceState", 2));
    }

    public static void openPayResult(Context context, int sourceState, int orderId, boolean isGroup, boolean isNew) {
        // Carries the order id and the two flags but no multipleOpen, boxCount or boxId; the
        // caller chooses sourceState.
        start(context, payResult(context, sourceState).putExtra("orderId", orderId)
                .putExtra("IS_GROUP", isGroup).putExtra("ORDER_IS_NEW", isNew));
    }

    public static void openOrderByTime(Context context, String orderTime, boolean show001) {
        // Uses sourceState 3, with the order time under orderGet; the flag goes under SHOW001,
        // without the underscore used in the preview and cashier intents.
        start(context, payResult(context, 3).putExtra("orderGet", orderTime).putExtra("SHOW001", show001));
    }

    public static void openPaySuccess(Context context, String orderTime, boolean show001) {
        openOrderByTime(context, orderTime, show001);
    }

    // Orders and goods

    public static void openOrderList(Context context, int position) {
        // The list position reaches OrderActivity only when a user is logged in; otherwise the
        // login screen opens.
        startLoggedIn(context, new Intent(context, OrderActivity.class).putExtra("choosePosition", position));
    }

    public static void openOrderDetail(Context context, String orderId) {
        // The order id travels as a string under ORDERID; openBoxOrderDetail opens the same
        // screen.
        start(context, new Intent(context, OrderDetailsActivity.class).putExtra("ORDERID", orderId));
    }

    public static void openBoxOrderDetail(Context context, String orderId) {
        openOrderDetail(context, orderId);
    }

    public static void openLogistics(Context context, String orderId) {
        // The logistics screen is resolved by class name and gets the same ORDERID key as the
        // order detail.
        start(context, named(context, "LogisticsActivity").putExtra("ORDERID", orderId));
    }

    public static void toLogistics(Context context, String orderId) {
        openLogistics(context, orderId);
    }

    public static void openGoodsDetail(Context context, int id) {
        preview(context, id, 0, false);
    }

    public static void toGoodsDetails(Context context, int id) {
        preview(context, id, 0, false);
    }

    public static void openGoodsDetail(Context context, int id, int mode, boolean show001) {
        preview(context, id, mode, show001);
    }

    public static void startGoodsDetail(Context context, int id, int mode, boolean show001) {
        preview(context, id, mode, show001);
    }

    /** Only the stock's box page calls this form: its rows are paid box orders, one box of which opens. */
    public static void openStockBox(Context context, int id, int mode, boolean show001, boolean multipleOpen) {
        // Passes id as the order id, a count of "1", a null boxId and both flags false, together
        // with the caller's multipleOpen.
        openBoxResult(context, multipleOpen, "1", id, null, false, false);
    }

    /** Mode 1 is PreviewActivity's declare (delivery) flow. */
    public static void startDelivery(Context context, int id, int mode, boolean show001) {
        preview(context, id, mode, show001);
    }

    public static void toOrder(Context context, AttributeEntity sku, String name, int limit, int count,
                               int payType, boolean show001) {
        // All values travel under pay-prefixed keys, with the flag under PAY_SHOW_001; the SKU is
        // passed as a whole object.
        start(context, new Intent(context, ProcessActivity.class).putExtra("paySku", sku).putExtra("payCommodity", name)
                .putExtra("payLimit", limit).putExtra("payCount", count).putExtra("payType", payType)
                .putExtra("PAY_SHOW_001", show001));
    }

    public static void openCategory(Context context, String id) {
        // NAME is always sent empty; the category is identified by its ID alone.
        start(context, new Intent(context, BookActivity.class).putExtra("ID", id).putExtra("NAME", ""));
    }

    public static void startTypeGoods(Context context, String id) {
        openCategory(context, id);
    }

    // Group-buy

    public static void startGroupRoom(Context context, String roomCode, String orderId) {
        // The room code and the order id both travel as strings; toGroupBookingDetail and
        // openGroupOrderDetail are aliases of this method.
        start(context, new Intent(context, GroupBookingActivity.class).putExtra("roomCode", roomCode)
                .putExtra("orderId", orderId));
    }

    public static void toGroupBookingDetail(Context context, String roomCode, String orderId) {
        startGroupRoom(context, roomCode, orderId);
    }

    public static void openGroupOrderDetail(Context context, String roomCode, String orderId) {
        startGroupRoom(context, roomCode, orderId);
    }

    public static void openMyGroup(Context context) {
        // Opens GroupActivity without a login check, unlike openMyGroupOrLogin below.
        start(context, new Intent(context, GroupActivity.class));
    }

    /** 我的拼团 (SettListItemAdapter id 16). */
    public static void openMyGroupOrLogin(Context context) {
        startLoggedIn(context, new Intent(context, GroupActivity.class));
    }

    // Mine-tab and settings rows, by their labels

    /** 任务中心 (SettListItemAdapter id 5). */
    public static void openTaskCenterOrLogin(Context context) {
        // Where a row has both an ...OrLogin form and a plain form, both open the same screen, and
        // only the OrLogin form checks for a logged-in user first.
        startLoggedIn(context, named(context, "TaskCenterActivity"));
    }

    /** Task centre row of the welfare dialog (type 8). */
    public static void openTaskCenter(Context context) {
        start(context, named(context, "TaskCenterActivity"));
    }

    /** 兑换神券 (SettListItemAdapter id 7). */
    public static void openBeanExchangeOrLogin(Activity activity) {
        // The Activity is passed on as a Context, so start adds no new-task flag for it.
        startLoggedIn(activity, named(activity, "BeanExchangeActivity"));
    }

    /** Coupon exchange row of the welfare dialog (type 6). */
    public static void openBeanExchange(Context context) {
        start(context, named(context, "BeanExchangeActivity"));
    }

    /** 意见反馈 (SettingAdapter id 3). */
    public static void openFeedback(Activity activity) {
        start(activity, named(activity, "FeedbackActivity"));
    }

    /** 意见反馈 (SettListItemAdapter id 13). */
    public static void openFeedbackOrLogin(Context context) {
        startLoggedIn(context, named(context, "FeedbackActivity"));
    }

    /** 我的卡包 (SettListItemAdapter id 11). */
    public static void openMyCardOrLogin(Context context) {
        startLoggedIn(context, named(context, "setting.MyCardActivity"));
    }

    public static void startCardPage(Context context) {
        // Same screen as openMyCardOrLogin, without the login check.
        start(context, named(context, "setting.MyCardActivity"));
    }

    /** 幸运大转盘 (SettListItemAdapter id 6). */
    public static void openLuckyRouletteOrLogin(Context context) {
        startLoggedIn(context, new Intent(context, LuckyRouletteActivity.class));
    }

    /** Lucky roulette row of the welfare dialog (type 7). */
    public static void openLuckyRoulette(Context context) {
        start(context, new Intent(context, LuckyRouletteActivity.class));
    }

    /** Sign-in row of the welfare dialog (type 5). */
    public static void openSign(Context context) {
        start(context, new Intent(context, SignActivity.class));
    }

    /** 我的收藏 (SettingAdapter id 1). */
    public static void openCollection(Activity activity) {
        start(activity, new Intent(activity, CollectionActivity.class));
    }

    public static void openCollectionOrLogin(Context context) {
        startLoggedIn(context, new Intent(context, CollectionActivity.class));
    }

    /** 地址管理 (SettListItemAdapter id 8). */
    public static void openAddressesOrLogin(Context context) {
        startLoggedIn(context, new Intent(context, ManageActivity.class));
    }

    /** 地址管理 (SettingAdapter id 0). */
    public static void openAddresses(Context context) {
        start(context, new Intent(context, ManageActivity.class));
    }

    /** 活动公告 (SettListItemAdapter id 12, SettingAdapter id 6). */
    public static void openNoticesOrLogin(Context context) {
        startLoggedIn(context, new Intent(context, MatchActivity.class));
    }

    /** 设置 (SettListItemAdapter id 14). */
    public static void openSettingsOrLogin(Context context) {
        startLoggedIn(context, new Intent(context, SettingActivity.class));
    }

    /** 设置 (SettingAdapter id 2). */
    public static void openSettings(Context context) {
        start(context, new Intent(context, SettingActivity.class));
    }

    /** 个人信息 (SettingActivity id 0): the row shows the nickname. */
    public static void openProfile(Context context) {
        start(context, new Intent(context, ChangeNameActivity.class));
    }

    /** Rules page of the welfare dialog (type 2). */
    public static void openPage(Context context, int businessMode) {
        start(context, web(context, businessMode));
    }

    /** SettingActivity rows: 1 账号与安全, 2 退换货 (the orders). */
    public static void openPage(Activity activity, int page) {
        // Any page other than 1 opens the order list, e.g. 2 and also 0.
        start(activity, page == 1 ? new Intent(activity, AccountCancellationActivity.class)
                : new Intent(activity, OrderActivity.class));
    }

    /** 心愿墙 (SettingAdapter id 9). */
    public static void openWishWall(Context context) {
        start(context, new Intent(context, WishActivity.class));
    }

    /** The wish row (SettingAdapter id 7) with WishActivity's BOX_ID and INDEX. */
    public static void openWishWall(Context context, String boxId, String index) {
        // Both values travel as strings under WishActivity's BOX_ID and INDEX keys.
        start(context, new Intent(context, WishActivity.class).putExtra("BOX_ID", boxId).putExtra("INDEX", index));
    }

    public static void openCouponList(Context context, int position) {
        startLoggedIn(context, new Intent(context, CouponActivity.class));
    }

    /** 优惠券 (SettingAdapter id 4). */
    public static void openCoupons(Context context, int position) {
        start(context, new Intent(context, CouponActivity.class));
    }

    public static void startCouponPage(Context context, int position) {
        start(context, new Intent(context, CouponActivity.class));
    }

    // Addresses

    public static void openAddressManage(Activity activity) {
        // The request code is always 1, so the caller's onActivityResult has to match 1; the
        // manager is opened with launchMode 1.
        activity.startActivityForResult(new Intent(activity, ManageActivity.class).putExtra("launchMode", 1), 1);
    }

    public static void startAddAddress(Context context) {
        // editMode 0 is used for a new address; startEditAddress uses editMode 1 and passes the
        // address under editData.
        start(context, new Intent(context, NewActivity.class).putExtra("editMode", 0));
    }

    public static void startEditAddress(Context context, ManageEntity address) {
        start(context, new Intent(context, NewActivity.class).putExtra("editMode", 1).putExtra("editData", address));
    }

    // Sign-in and activity pages

    public static void openClockLabel(Context context, ClockEntity entity, int index) {
        // openClockLabel, startClockIn and openClockPage all open SignActivity with no extras.
        start(context, new Intent(context, SignActivity.class));
    }

    public static void startClockIn(Context context, ClockEntity entity, int index) {
        start(context, new Intent(context, SignActivity.class));
    }

    public static void openClockPage(Context context, int index) {
        start(context, new Intent(context, SignActivity.class));
    }

    public static void openFreeExtract(Context context) {
        // shareMode 1 here and 2 in openGiftPage are the two ShareActivity entries in this class.
        start(context, new Intent(context, ShareActivity.class).putExtra("shareMode", 1));
    }

    public static void openGiftPage(Context context) {
        start(context, new Intent(context, ShareActivity.class).putExtra("shareMode", 2));
    }

    public static void startImagePage(Context context, String title, String imgUrl) {
        // The title and the image URL go straight to ImageActivity without any check.
        start(context, new Intent(context, ImageActivity.class).putExtra("title", title).putExtra("imgUrl", imgUrl));
    }

    // Web pages

    public static void openActivity(Context context, int businessMode) {
        // openActivity, openMarketRule, openDetails, openSetting, startAgreement and toRulePage
        // are the same call: a WebActivity with only businessMode set.
        start(context, web(context, businessMode));
    }

    public static void openMarketRule(Context context, int businessMode) {
        start(context, web(context, businessMode));
    }

    public static void openDetails(Context context, int businessMode) {
        start(context, web(context, businessMode));
    }

    public static void openSetting(Context context, int businessMode) {
        start(context, web(context, businessMode));
    }

    public static void startAgreement(Context context, int businessMode) {
        start(context, web(context, businessMode));
    }

    public static void toRulePage(Context context, int businessMode) {
        start(context, web(context, businessMode));
    }

    public static void openPrivacy(Context context) {
        // Always businessMode 2, with no further extras.
        start(context, web(context, 2));
    }

    /** Seckill rules (KillerActivity tv_rule): the activity rules page. */
    public static void startRulePage(Context context, int mode) {
        // Always businessMode 0, whatever mode the caller passes.
        start(context, web(context, 0));
    }

    public static void openContent(Context context, int businessMode, String contentId) {
        // The content id travels as BUSINESS_IDS on top of businessMode.
        start(context, web(context, businessMode).putExtra("BUSINESS_IDS", contentId));
    }

    public static void openNotice(Context context, int businessMode, RecommendEntity.SliderNotifyList notice) {
        // The notice object is passed whole as BUSINESS_DATA.
        start(context, web(context, businessMode).putExtra("BUSINESS_DATA", notice));
    }

    public static void toWeb(Context context, int businessMode, String url) {
        // The URL travels as businessUrl with the caller's businessMode and no title.
        start(context, web(context, businessMode).putExtra("businessUrl", url));
    }

    /** A titled page; the wish row (SettListItemAdapter id 17) passes its BOX_ID and INDEX with no URL. */
    public static void openWebPage(Context context, String title, String url) {
        // An empty or null url switches to the wish wall behind the login check, with title as the
        // box id; any other url opens the web page without a login check.
        if (TextUtils.isEmpty(url)) {
            startLoggedIn(context, new Intent(context, WishActivity.class).putExtra("BOX_ID", title).putExtra("INDEX", url));
        } else {
            startWebPage(context, title, url);
        }
    }

    public static void startWebPage(Context context, String title, String url) {
        // Titled pages always use businessMode 9, with the title and the URL as extras; toWebPage
        // and openWebPage with a URL end here.
        start(context, web(context, 9).putExtra("businessTitle", title).putExtra("businessUrl", url));
    }

    public static void toWebPage(Context context, String title, String url) {
        startWebPage(context, title, url);
    }

    // Customer service

    public static void startCustomerService(Context context, String uri, String title) {
        // startCustomerService and toConsult both hand straight on to service.
        service(context, uri, title);
    }

    public static void toConsult(Context context, String uri, String title) {
        service(context, uri, title);
    }
}
