/*
 * Wraps one ApiService instance. Each public method either forwards to a single ApiService call or
 * first packs its arguments into a fresh map and forwards that. No method adds operators,
 * schedulers or caching, so each result is the ApiService Observable as returned, and subscribing,
 * threading and error handling stay with the caller. Several public names lead to the same
 * underlying call, and getApiService and getApi return this object itself. The login and register
 * paths also attach a user agent string and the push device id as extra arguments.
 */
package api;

import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.entity.AllMoneyReturnEntity;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.FloatWinDataEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.NewPlayerBoxAfterNextEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.AreaEntity;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.CancellationEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.MallListTypeEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.entity.response.LoginEntity;

import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 数据层入口：页面和弹窗按各自用到的方法名取数据，这里转给 ApiService 对应的接口
 */
public class ApiServiceImpl {
    /**
     * The only state. It is set once in the constructor and never reassigned, so every method
     * shares the same ApiService.
     */
    private final ApiService apiService;

    /**
     * There is no null check here. A null argument surfaces only on the first forwarded call, as a
     * NullPointerException.
     */
    public ApiServiceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    // App.getDataManager().getApiService()
    public ApiServiceImpl getApiService() {
        // Returns this, not the wrapped ApiService, so a chain such as getApiService().getConfig()
        // still resolves to the methods of this class.
        return this;
    }

    // App.getNetwork()/getRepository().getApi()
    public ApiServiceImpl getApi() {
        // Same behaviour as getApiService: it yields this instance.
        return this;
    }

    /*---------------- 账号 ----------------*/

    public Observable<BaseResponse<String>> sendCode(String phone, String type) {
        // Builds a new map on every call. A null phone or type is stored as a null value, since
        // HashMap allows it.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        return apiService.sendCode(map);
    }

    public Observable<BaseResponse<String>> cancelAccount(CancellationEntity entity) {
        return apiService.cancelAccount(entity);
    }

    public Observable<BaseResponse<ConfigEntity>> getConfig() {
        return apiService.getConfig();
    }

    // 推送设备上报 {deviceId, deviceType}
    public Observable<BaseResponse<String>> saveDeviceInfo(Map<String, String> map) {
        // Unlike sendCode, the caller builds the map. This method adds no keys and passes the same
        // map object on.
        return apiService.postExcludeBind(map);
    }

    /*---------------- 盒子 ----------------*/

    public Observable<BaseResponse<CaseEntity>> getTargetBox(int boxId) {
        // boxId goes through as an int. Unlike openBoxByOrderId, it is not turned into a string
        // map entry.
        return apiService.getTargetBox(boxId);
    }

    public Observable<BaseResponse<BoxEntity>> getDailyOpenBoxInfo() {
        return apiService.getSelectDaydayOpenBox();
    }

    /**
     * Makes the same no-argument ApiService call, with the same return type, as
     * getDailyOpenBoxInfo above. Both names therefore issue identical requests, and changing the
     * call here is the only way to split them.
     */
    public Observable<BaseResponse<BoxEntity>> getNewPlayerBox() {
        return apiService.getSelectDaydayOpenBox();
    }

    public Observable<BaseResponse<NewPlayerBoxAfterNextEntity>> getNewPlayerBoxAfterNext() {
        return apiService.getSelectBuyedDayDayOpenBoxDialog();
    }

    public Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturn() {
        return apiService.getSelectIndexFullReturnImage();
    }

    public Observable<BaseResponse<FloatWinDataEntity>> getFloatWindow() {
        return apiService.getFloatingWindowSort();
    }

    public Observable<BaseResponse<String>> getDayDayImage() {
        return apiService.getDayDayImage();
    }

    public Observable<BaseResponse<FreeExtractEntity>> getFirstLevel() {
        return apiService.getFirstLevel();
    }

    public Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int orderId) {
        Map<String, String> map = new HashMap<>();
        // The int id becomes text under the key orderId, because the ApiService call takes a
        // string-to-string map. For example, 42 is sent as {orderId: "42"}.
        map.put("orderId", String.valueOf(orderId));
        return apiService.getOrderBoxInfo(map);
    }

    public Observable<BaseResponse<List<BoxEntity>>> getBox(String isIndex) {
        // isIndex is passed exactly as given, as a string. No conversion from a flag happens here.
        return apiService.getBox(isIndex);
    }

    public Observable<BaseResponse<List<HomeBoxParamsEntity>>> getBoxTimesAndDiscount(int boxId) {
        return apiService.getBoxTimesAndDiscount(boxId);
    }

    public Observable<BaseResponse<List<GiftEntity>>> getBoxList(int boxId) {
        return apiService.getBoxList(boxId);
    }

    public Observable<BaseResponse<List<LanternEntity>>> getLanternData() {
        return apiService.getLanternData();
    }

    public Observable<BaseResponse<List<PointEntity>>> getPointData() {
        return apiService.getPointData();
    }

    // code "1" 新手引导视频，"2" 首页音乐
    public Observable<BaseResponse<String>> getMediaData(String code) {
        return apiService.getMediaData(code);
    }

    /*---------------- 订单 ----------------*/

    public Observable<BaseResponse<BoxDetailsEntity>> getOrderBoxDetails(Map<String, String> map) {
        return apiService.getOrderBoxDetails(map);
    }

    /**
     * Takes the same map and returns the same BoxDetailsEntity type as getOrderBoxDetails, but
     * reaches a different ApiService call. The caller picks the endpoint only by method name.
     */
    public Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(Map<String, String> map) {
        return apiService.getOrderMGoodsDetails(map);
    }

    public Observable<BaseResponse<String>> confirmReceive(CancelOrderEntity entity) {
        return apiService.postConfirmReceive(entity);
    }

    /**
     * Shares the CancelOrderEntity argument type with confirmReceive, so one entity object fits
     * either call.
     */
    public Observable<BaseResponse<String>> cancelOrder(CancelOrderEntity entity) {
        return apiService.postCancelOrder(entity);
    }

    /*---------------- 优惠券、抽卡 ----------------*/

    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int pageNo, int pageSize, String type) {
        return apiService.getDiscountList(pageNo, pageSize, type);
    }

    /**
     * An alias of getDiscountList. It has identical arguments and makes the same ApiService call,
     * so both names always send the same request.
     */
    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountPage(int pageNo, int pageSize, String type) {
        return apiService.getDiscountList(pageNo, pageSize, type);
    }

    public Observable<BaseResponse<String>> claimDiscountCards(List<Integer> ids) {
        Map<String, Object> map = new HashMap<>();
        // The ids stay a List in an Object-valued map rather than being joined into text. Compare
        // deleteWishPool, where the caller passes ids as one comma-separated string. An empty list
        // is sent as it is.
        map.put("ids", ids);
        return apiService.postCoupon(map);
    }

    public Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(int pageNo, int pageSize) {
        return apiService.getCards(pageNo, pageSize);
    }

    /**
     * An alias of getDrawList. Both pass pageNo and pageSize straight to the same ApiService call.
     */
    public Observable<BaseResponse<Paging<DrawEntity>>> getDrawPage(int pageNo, int pageSize) {
        return apiService.getCards(pageNo, pageSize);
    }

    public Observable<BaseResponse<String>> claimDrawCards(List<Integer> ids) {
        Map<String, Object> map = new HashMap<>();
        // Packs ids the same way as claimDiscountCards, but the map goes to the card call instead
        // of the coupon call.
        map.put("ids", ids);
        return apiService.postCard(map);
    }

    public Observable<BaseResponse<Paging<MyCardEntity>>> getMyCards(Map<String, String> map) {
        return apiService.getCardList(map);
    }

    /*---------------- 活动 ----------------*/

    public Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward() {
        return apiService.getDailyLimitAward();
    }

    /**
     * The bean is the nested ListBean type of DailyActivityAwardEntity, which
     * getDailyActivityAward yields. The usual order is therefore to fetch the award first and then
     * send one of its beans back.
     */
    public Observable<BaseResponse<String>> receiveDailyActivityAward(DailyActivityAwardEntity.ListBean bean) {
        return apiService.postDailyLimitAward(bean);
    }

    public Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo() {
        return apiService.getLuckyRouletteInfo();
    }

    public Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward() {
        return apiService.getLuckyRouletteAward();
    }

    public Observable<BaseResponse<List<DurationEntity>>> getDurations() {
        // The list of DurationEntity comes back in whatever order ApiService delivers it. Nothing
        // here sorts or filters it.
        return apiService.getSeckillSegment();
    }

    public Observable<BaseResponse<String>> getWxWelfareQrcode() {
        return apiService.selectWxWelfareImage();
    }

    public Observable<BaseResponse<NoticeEntity>> getSystemNotice() {
        return apiService.getArticle();
    }

    public Observable<BaseResponse<String>> receiveNoticeReward(Map<String, String> map) {
        return apiService.postArticle(map);
    }

    /**
     * roomCode is a string. getGroupBookingByOrderId reaches the same GroupBookingDetailEntity
     * type from an order id instead.
     */
    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(String roomCode) {
        return apiService.getGroupRoomDetails(roomCode);
    }

    /*---------------- 个人中心 ----------------*/

    public Observable<BaseResponse<TreasureEntity>> getUserTreasure() {
        return apiService.getUserTreasure();
    }

    public Observable<BaseResponse<Integer>> getCouponCount() {
        return apiService.getCouponCount();
    }

    public Observable<BaseResponse<Integer>> getCardCount() {
        return apiService.getCardCount();
    }

    public Observable<BaseResponse<ClockEntity>> getPunchClockData() {
        return apiService.getPunchClockData();
    }

    public Observable<BaseResponse<ByGoodsContEntity>> getOrderByGroupCount() {
        return apiService.getOrderByGroupCount();
    }

    /*---------------- 商城 ----------------*/

    public Observable<BaseResponse<List<MallListTypeEntity>>> getOneTypeList() {
        return apiService.getOneTypeList();
    }

    public Observable<BaseResponse<RecommendEntity>> getGoodsPage(Map<String, String> map) {
        return apiService.getGoodsPage(map);
    }

    public Observable<BaseResponse<String>> addWishPool(Map<String, String> map) {
        return apiService.postAddWishPool(map);
    }

    /*---------------- 拼团 ----------------*/

    public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupActivityList(Map<String, String> map) {
        return apiService.getGroupActivityList(map);
    }

    public Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(Map<String, String> map) {
        return apiService.getMhGroupActivityAwardList(map);
    }

    /*---------------- 地址 ----------------*/

    public Observable<BaseResponse<List<AreaEntity>>> getAreaList(int pid) {
        return apiService.getAreaList(pid);
    }

    /*---------------- 启动、主页 ----------------*/

    public Observable<BaseResponse<com.telvito.qyyz.entity.response.VersionEntity>> checkVersion(String appType, String storeType, String versionCode) {
        // All three version fields travel as strings, so a numeric version code such as 120 must
        // be passed as "120".
        return apiService.checkVersion(appType, storeType, versionCode);
    }

    public Observable<BaseResponse<List<com.telvito.qyyz.entity.MenuEntity>>> getAllType() {
        return apiService.getAllType();
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.RecommendEntity>> getMallGoodsTypeBanner(Map<String, String> map) {
        return apiService.getMallGoodsTypeBanner(map);
    }

    /*---------------- 登录、注册、资料 ----------------*/

    // 登录、注册请求带 ua 与设备号（推送设备号）请求头
    private static String ua() {
        // Builds the user agent from the platform release and the device model, with one space
        // between them. For example, release 13 and model X1 give "Android/13 X1".
        return "Android/" + android.os.Build.VERSION.RELEASE + " " + android.os.Build.MODEL;
    }

    private static String deviceId() {
        // Reads the device id from the push service each time it is called. The login and register
        // methods below call it while building their request, so the id is read when the
        // Observable is created, not when it is subscribed.
        return com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.getCloudPushService().getDeviceId();
    }

    public Observable<BaseResponse<LoginEntity>> loginByPwd(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // Uses the same ua and deviceId pair as loginByCode, loginByToken and register. A change
        // to either helper therefore affects all four entry calls at once.
        return apiService.loginByPassword(map, ua(), deviceId());
    }

    public Observable<BaseResponse<LoginEntity>> loginByCode(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        return apiService.loginByCode(map, ua(), deviceId());
    }

    // 一键登录 token
    public Observable<BaseResponse<LoginEntity>> loginByToken(String key) {
        Map<String, String> map = new HashMap<>();
        // The one-tap key is sent under the key accessToken, so the parameter name and the map key
        // differ.
        map.put("accessToken", key);
        return apiService.loginByAliyun(map, ua(), deviceId());
    }

    public Observable<BaseResponse<LoginEntity>> register(String phone, String code, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        // Unlike reset below, register sends the ua and device id arguments; reset forwards only
        // its body map.
        return apiService.register(map, ua(), deviceId());
    }

    // 验证码重置密码
    public Observable<BaseResponse<String>> reset(String phone, String code, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        return apiService.postUpPwdByCaptcha(map);
    }

    public Observable<BaseResponse<String>> updateNickName(String nickName) {
        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickName);
        // Each profile update builds a one-key map, so nickName and headerUrl are changed by
        // separate requests.
        return apiService.updateNickName(map);
    }

    public Observable<BaseResponse<String>> updateHeaderUrl(String headerUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("headerUrl", headerUrl);
        return apiService.updateHeaderUrl(map);
    }

    /*---------------- 下单、支付 ----------------*/

    public Observable<BaseResponse<Paging<com.telvito.qyyz.entity.CouponEntity>>> getCouponBox(Map<String, String> map) {
        return apiService.getCouponBox(map);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.OpenBoxShowGoods>> getOpenBoxShowGoodsList(String boxId) {
        // boxId is a String here, while getTargetBox takes an int, so callers convert the id
        // before calling.
        return apiService.getOpenBoxShowGoodsList(boxId);
    }

    public Observable<BaseResponse<List<OrderBoxEntity>>> getOrderMultipleBox(Map<String, Object> map) {
        // Takes an Object-valued map, so callers can put numbers or lists in it. Most other order
        // calls take string-only maps.
        return apiService.getOrderMultipleBox(map);
    }

    public Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(Map<String, Object> map) {
        return apiService.postRepeatOpenBox(map);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.SwitchReYunEntity>> getSwitchReYun() {
        return apiService.getSwitchReYunEntity();
    }

    public Observable<BaseResponse<List<com.telvito.qyyz.entity.response.PaymentEntity>>> getPaymentMethod() {
        return apiService.getPaymentMethod();
    }

    // 盲盒 / 秒杀盲盒 / 拼团盲盒下单，xDeviceid 为设备号
    public Observable<BaseResponse<com.telvito.qyyz.entity.response.SecResponse>> saveBoxOrder(Map<String, String> map, String deviceId) {
        // The device id comes from the caller here, not from the private deviceId helper, so the
        // caller decides which id is sent.
        return apiService.getSaveBoxOrder(map, deviceId);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.response.SecResponse>> saveSeckillBoxOrder(Map<String, String> map, String deviceId) {
        return apiService.getSeckillBox(map, deviceId);
    }

    /**
     * Has the same map and device id shape as saveBoxOrder and saveSeckillBoxOrder. The three
     * differ only in which ApiService call they reach, and all return SecResponse.
     */
    public Observable<BaseResponse<com.telvito.qyyz.entity.response.SecResponse>> saveGroupBoxOrder(Map<String, String> map, String deviceId) {
        return apiService.getGroupActivityBoxNew(map, deviceId);
    }

    /**
     * Goods orders take no device id and return PayEntity rather than SecResponse.
     */
    public Observable<BaseResponse<com.telvito.qyyz.entity.response.PayEntity>> saveGoodsOrder(Map<String, String> map) {
        return apiService.saveGoodsOrder(map);
    }

    // 支付 {orderId, payType}：支付宝 App 支付串 / 微信 H5 地址 / 招行与慧收银下单
    public Observable<BaseResponse<String>> getOrderPay(Map<String, String> map) {
        return apiService.getOrderPay(map);
    }

    public Observable<BaseResponse<String>> payPostage(Map<String, String> map) {
        // Uses the same map shape as getOrderPay, but the postage payment reaches its own
        // ApiService call.
        return apiService.payPostage(map);
    }

    public Observable<BaseResponse<String>> payHstyH5(Map<String, String> map) {
        // payHstyH5 and payHstyH5Postage form the same main-and-postage pair for the H5 path, each
        // with its own ApiService call.
        return apiService.payHstyH5(map);
    }

    public Observable<BaseResponse<String>> payHstyH5Postage(Map<String, String> map) {
        return apiService.payHstyH5Postage(map);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.ZSPayEntity>> getCMBPay(Map<String, String> map) {
        return apiService.getCMBPay(map);
    }

    /**
     * The postage variant of getCMBPay. It forwards to getCMPPostage, whose spelling differs from
     * the facade name, so search for that spelling when tracing it.
     */
    public Observable<BaseResponse<com.telvito.qyyz.entity.ZSPayEntity>> getCMBPostage(Map<String, String> map) {
        return apiService.getCMPPostage(map);
    }

    /**
     * The Hsty Ali pair forwards to getSYHAliPay and getSYHAliPost. The facade names and the
     * ApiService names do not line up letter for letter.
     */
    public Observable<BaseResponse<com.telvito.qyyz.entity.ZSPayEntity>> getHstyAliPay(Map<String, String> map) {
        return apiService.getSYHAliPay(map);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.ZSPayEntity>> getHstyAliPostage(Map<String, String> map) {
        return apiService.getSYHAliPost(map);
    }

    /**
     * Both pay queries pass the caller's map unchanged and yield a Boolean inside the response.
     */
    public Observable<BaseResponse<Boolean>> queryCMBPay(Map<String, String> map) {
        return apiService.getQueryCMBPay(map);
    }

    public Observable<BaseResponse<Boolean>> queryHstyPay(Map<String, String> map) {
        return apiService.getPayHsty(map);
    }

    /*---------------- 商品、收藏、收货地址 ----------------*/

    public Observable<BaseResponse<com.telvito.qyyz.entity.response.CommodityEntity>> getCommodity(int commodityId) {
        return apiService.getCommodity(commodityId);
    }

    // attr: 所选规格值 id，逗号分隔
    public Observable<BaseResponse<com.telvito.qyyz.entity.response.AttributeEntity>> getCommodityPrice(String attr) {
        return apiService.getCommodityPrice(attr);
    }

    public Observable<BaseResponse<String>> collectCommodity(int commodityId) {
        Map<String, String> map = new HashMap<>();
        // Adding sends the id as text under goodsId, while cancelCommodity passes the bare int.
        // The two directions therefore send the id in different forms; for example, 7 becomes
        // {goodsId: "7"} here.
        map.put("goodsId", String.valueOf(commodityId));
        return apiService.addCollection(map);
    }

    public Observable<BaseResponse<String>> cancelCommodity(int commodityId) {
        return apiService.deleteCollection(commodityId);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.response.CollectionEntity>> getCollection(int page, int size) {
        // page and size pass straight through; no paging defaults are applied here.
        return apiService.getCollectionList(page, size);
    }

    /**
     * The collected state comes back as a String, not a Boolean, so callers interpret the text
     * themselves.
     */
    public Observable<BaseResponse<String>> getIsCollect(int goodsId) {
        return apiService.getIsCollect(goodsId);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.ManageEntity>> getDefaultAddress() {
        return apiService.getDefaultAddress();
    }

    /**
     * addressId is an int here, as in getPostageByAddress and removeAddress, so one id from an
     * address result works for all three.
     */
    public Observable<BaseResponse<com.telvito.qyyz.entity.ManageEntity>> getLocationData(int addressId) {
        return apiService.getLocationData(addressId);
    }

    public Observable<BaseResponse<String>> getPostageByAddress(int addressId) {
        return apiService.getPostageByAddress(addressId);
    }

    /*---------------- 订单列表、物流、库存 ----------------*/

    public Observable<BaseResponse<com.telvito.qyyz.entity.OrderEntity>> getBoxAndGoodsOrderList(Map<String, String> map) {
        return apiService.getBoxAndGoodsOrderList(map);
    }

    public Observable<BaseResponse<String>> deleteOrder(Map<String, String> map) {
        return apiService.deleteOrder(map);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.KdStateEntity>> getOrderKd(Map<String, String> map) {
        return apiService.getOrderKd(map);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.StockEntity>> getStockGoodsPage(Map<String, String> map) {
        return apiService.getStockGoodsPage(map);
    }

    /**
     * Uses the same caller map and StockEntity result as getStockGoodsPage but reaches a different
     * ApiService call.
     */
    public Observable<BaseResponse<com.telvito.qyyz.entity.StockEntity>> getBoxStorage(Map<String, String> map) {
        return apiService.getBoxStorage(map);
    }

    /**
     * Has the same no-argument shape and FreeExtractEntity result as getFirstLevel, but a
     * different ApiService method.
     */
    public Observable<BaseResponse<FreeExtractEntity>> getIsCanFreeExtract() {
        return apiService.getIsCanFreeExtract();
    }

    public Observable<BaseResponse<String>> saveGoodsToFbS(com.telvito.qyyz.entity.SellGoodsEntity entity) {
        return apiService.saveGoodsToFbS(entity);
    }

    /*---------------- 地址管理、优惠券、心愿池、投诉、兑换、下棋 ----------------*/

    public Observable<BaseResponse<Paging<com.telvito.qyyz.entity.ManageEntity>>> getAddressPage(int pageNo, int pageSize) {
        // Paging here is two ints, unlike the list calls that take a map of pageNo and pageSize.
        return apiService.getAddressPage(pageNo, pageSize);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.ManageEntity>> addNewAddress(com.telvito.qyyz.entity.request.AddressEntity entity) {
        return apiService.addNewAddress(entity);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.ManageEntity>> editAddress(com.telvito.qyyz.entity.request.AddressEntity entity) {
        // Add and edit both take the request-side AddressEntity and both return ManageEntity.
        // Which one runs depends only on the method called, not on any field of the entity.
        return apiService.editAddress(entity);
    }

    public Observable<BaseResponse<String>> removeAddress(int addressId) {
        return apiService.removeAddress(addressId);
    }

    public Observable<BaseResponse<Paging<com.telvito.qyyz.entity.CouponEntity>>> getCouponList(int pageNo, int pageSize, int status) {
        // status is an int here, while getDiscountList takes its type filter as a String.
        return apiService.getCouponList(pageNo, pageSize, status);
    }

    // {pageNo, pageSize}
    public Observable<BaseResponse<Paging<com.telvito.qyyz.entity.WishEntity>>> getWishPoolList(Map<String, String> map) {
        return apiService.getWishPoolList(map);
    }

    // {ids: "1,2"}
    public Observable<BaseResponse<String>> deleteWishPool(Map<String, String> map) {
        return apiService.deleteWishPool(map);
    }

    /**
     * Takes a ready MultipartBody, so building the parts is left to the caller.
     */
    public Observable<BaseResponse<String>> addComplaint(okhttp3.MultipartBody body) {
        return apiService.addComplaint(body);
    }

    // {pageNo, pageSize}
    public Observable<BaseResponse<Paging<com.telvito.qyyz.entity.BeanExchangeListEntity>>> beanExchangeList(Map<String, String> map) {
        return apiService.beanExchangeList(map);
    }

    // {id}
    public Observable<BaseResponse<com.telvito.qyyz.entity.MhBeanExchangeEntity>> exchangeById(Map<String, String> map) {
        return apiService.exchangeById(map);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.MhChessCombinationVoEntity>> selectChessActivityVo() {
        return apiService.selectChessActivityVo();
    }

    public Observable<BaseResponse<String>> playChess(com.telvito.qyyz.entity.MhChessCombinationVoEntity.ActivityTaskVoListDTO task) {
        // Play and award take nested DTO types of MhChessCombinationVoEntity. The usual order is
        // to call selectChessActivityVo first and then pass one of its task or award items back.
        return apiService.postPlayChess(task);
    }

    public Observable<BaseResponse<com.telvito.qyyz.entity.ChessAwardEntity>> getChessAward(com.telvito.qyyz.entity.MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO award) {
        return apiService.postChessAward(award);
    }

    /*---------------- 抢购、签到、公告、排行、分享、福利、转盘记录 ----------------*/

    public Observable<BaseResponse<List<RushEntity>>> getRushData(int activityId, int segmentId) {
        // Both ids pass through as separate ints, in activityId then segmentId order.
        return apiService.getRushData(activityId, segmentId);
    }

    public Observable<BaseResponse<PunchEntity>> punchTheClock() {
        // Sends a fresh empty map on every call, because the sign-in call takes a map argument
        // even when there is nothing to send.
        return apiService.newImmediatelySignIn(new HashMap<>());
    }

    public Observable<BaseResponse<String>> getPlayInstructions() {
        return apiService.getPlayInstructions();
    }

    // 公告详情 {id}
    public Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(Map<String, String> map) {
        return apiService.getMallBannerDetail(map);
    }

    public Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int pageNo, int pageSize) {
        // Returns a Paging of MatchEntity, not NoticeEntity, even though the method is named for
        // notices.
        return apiService.getHistoryNotice(pageNo, pageSize);
    }

    public Observable<BaseResponse<List<RankEntity>>> getRankData() {
        return apiService.getRankData();
    }

    public Observable<BaseResponse<Boolean>> getShareInfo() {
        return apiService.getShareInfo();
    }

    /**
     * getShareInfo yields a Boolean and getShareGift a DiscountEntity. They are separate requests,
     * and nothing here links them.
     */
    public Observable<BaseResponse<DiscountEntity>> getShareGift() {
        return apiService.getShareGift();
    }

    public Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenter() {
        return apiService.getMyWelfare();
    }

    // 转盘记录 {pageNo, pageSize}
    public Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> pageRouletteRecords(Map<String, String> map) {
        // The caller's map is passed unchanged to a differently named ApiService call.
        return apiService.getSelectBigWheelFbLog(map);
    }

    /*---------------- 我的拼团 ----------------*/

    // 我的拼团 {pageNo, pageSize, type}
    public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupActivityList(Map<String, String> map) {
        return apiService.getMyGroupActivityList(map);
    }

    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingByOrderId(String orderId) {
        // orderId is a String here, while openBoxByOrderId takes an int and converts it itself.
        return apiService.getGroupRoomDetailsByOrderId(orderId);
    }

    // 领取拼团奖励 {roomCode}
    public Observable<BaseResponse<com.telvito.qyyz.entity.DrawGroupBookingAwardEntity>> sendGroupAwardToUser(Map<String, String> map) {
        return apiService.sendGroupActivityAwardToUser(map);
    }

    public Observable<BaseResponse<String>> checkCanGroupBooking(String roomId) {
        // The answer comes as a String response rather than a Boolean, unlike queryCMBPay and
        // queryHstyPay.
        return apiService.checkCanGroupBooking(roomId);
    }
}
