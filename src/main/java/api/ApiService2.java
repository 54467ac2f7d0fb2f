package api;

import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.entity.AllMoneyReturnEntity;
import com.telvito.qyyz.entity.BeanExchangeListEntity;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.CardRuleEntity;
import com.telvito.qyyz.entity.ChessAwardEntity;
import com.telvito.qyyz.entity.ChoiceRepeatGoodsVoEntity;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.FloatWinDataEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.HotSearchEntity;
import com.telvito.qyyz.entity.KdStateEntity;
import com.telvito.qyyz.entity.LoginImageEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.MenuEntity;
import com.telvito.qyyz.entity.MhBeanExchangeEntity;
import com.telvito.qyyz.entity.MhChessCombinationVoEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.NewPlayerBoxAfterNextEntity;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.ProblemEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.SelectBoxConfirmEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.SwitchReYunEntity;
import com.telvito.qyyz.entity.WishEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.BoxResponse;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.CancellationEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.CollectionEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.MallListTypeEntity;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.entity.response.SecResponse;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import w3.n_2;

/**
 * Every method wraps its payload in BaseResponse, so callers pass the result through
 * ResponseTransformer.responseTransformer() to get the data or an ApiException for a nonzero code.
 * Many methods share the same parameter and return types, so calling the wrong one still compiles;
 * the name is the only guard.
 */
public interface ApiService2 {

    n_2<BaseResponse<Boolean>> checkStatus(@QueryMap Map<String, String> params);

    /**
     * The first three arguments are in the same order as in secureSubmit and secureLogin. All are
     * Strings, so swapping two of them compiles without complaint.
     */
    n_2<BaseResponse<SecResponse>> secureVerify(String username, String captcha, String type, String source, String key);

    /**
     * offset is an int but limit is a String, so callers must turn the page size into text.
     */
    n_2<BaseResponse<Paging<DiscountEntity>>> pageDiscounts(int category, int offset, String limit);

    n_2<BaseResponse<String>> applyAction(int id, String value);

    /**
     * This has the same signature as getBoxDetails; only the name tells the two apart.
     */
    n_2<BaseResponse<BoxDetailsEntity>> getBoxDetailsById(@QueryMap Map<String, String> params);

    n_2<BaseResponse<List<MenuEntity>>> getMenuList();

    n_2<BaseResponse<String>> sendRequest(Map<String, String> params);

    n_2<BaseResponse<List<OrderBoxEntity>>> getOrderBoxList(String orderId, boolean flag);

    n_2<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@QueryMap Map<String, String> params);

    n_2<BaseResponse<String>> deleteItem(int id);

    n_2<BaseResponse<StockEntity>> getStock(Map<String, String> params);

    n_2<BaseResponse<String>> cancelItems(List<Integer> ids);

    n_2<BaseResponse<Paging<MhGroupActivityVo>>> pageGroupActivities(@QueryMap Map<String, String> params);

    n_2<BaseResponse<RecommendEntity>> getRecommendData(Map<String, String> params);

    n_2<BaseResponse<MhBeanExchangeEntity>> exchangeBeans(@Body Map<String, String> body);

    n_2<BaseResponse<String>> submitAction(int id, String value);

    n_2<BaseResponse<NewPlayerBoxAfterNextEntity>> getNewPlayerBox();

    n_2<BaseResponse<SecResponse>> secureSubmit(String username, String captcha, String type, String serialNo);

    /**
     * The name sent is the annotation string "roomCode". Renaming the Java parameter changes
     * nothing on the wire, but editing the string does. The same holds for roomId, boxId and
     * orderId below.
     */
    n_2<BaseResponse<GroupBookingDetailEntity>> getGroupBookingByRoom(@Query("roomCode") String roomCode);

    n_2<BaseResponse<SecResponse>> secureLogin(String username, String captcha, String type);

    /**
     * This has the same signature as getLuckyRouletteInfo, and getRouletteAward matches
     * getLuckyRouletteAward; pick each one by name.
     */
    n_2<BaseResponse<LuckyRouletteInfoEntity>> fetchRouletteInfo();

    n_2<BaseResponse<List<RushEntity>>> getRushList(int page, int size);

    /**
     * Map<String, Object> lets values of any type reach the body converter, unlike the String-only
     * maps used elsewhere.
     */
    n_2<BaseResponse<ChoiceRepeatGoodsVoEntity>> getChoiceRepeatGoods(@Body Map<String, Object> body);

    n_2<BaseResponse<List<OrderBoxEntity>>> getOrderBoxesFiltered(@Body Map<String, Object> body, boolean queryOrder);

    n_2<BaseResponse<String>> submitCancellation(CancellationEntity entity);

    /**
     * type is a boxed Integer, so it is the only parameter in this method that can be null.
     */
    n_2<BaseResponse<BoxResponse>> getBoxResponse(int num, int size, Integer type, String search);

    /**
     * getZsPay, getZsPayStatus, getZsPayment and getPayInfo share one signature; a mix-up between
     * them compiles.
     */
    n_2<BaseResponse<ZSPayEntity>> getZsPay(@QueryMap Map<String, String> params);

    n_2<BaseResponse<String>> deleteItems(List<Integer> ids);

    n_2<BaseResponse<Integer>> getTotalCount();

    n_2<BaseResponse<String>> updateItem(int id, String first, String second);

    n_2<BaseResponse<Boolean>> getSwitchState();

    n_2<BaseResponse<List<GiftEntity>>> getGifts(int id);

    n_2<BaseResponse<List<HotSearchEntity>>> getHotSearch(Map<String, String> params);

    n_2<BaseResponse<Paging<WishEntity>>> pageWishes(@QueryMap Map<String, String> params);

    n_2<BaseResponse<Paging<MhGroupActivityVo>>> pageGroupTasks(@QueryMap Map<String, String> params);

    n_2<BaseResponse<ByGoodsContEntity>> getGoodsContent();

    n_2<BaseResponse<String>> submitForm(@Body Map<String, String> body);

    n_2<BaseResponse<String>> updateRecord(@QueryMap Map<String, String> params);

    n_2<BaseResponse<SelectBoxConfirmEntity>> confirmBoxSelection(Map<String, Object> params);

    n_2<BaseResponse<List<OrderBoxEntity>>> queryOrderBoxes(@Body OrderBoxEntity entity);

    n_2<BaseResponse<KdStateEntity>> getKdState(@QueryMap Map<String, String> params);

    n_2<BaseResponse<List<AreaEntity>>> getAreas(int parentId);

    n_2<BaseResponse<String>> sellGoods(@Body SellGoodsEntity entity);

    n_2<BaseResponse<ManageEntity>> addNewAddress(AddressEntity address);

    n_2<BaseResponse<FreeExtractEntity>> getFreeExtract();

    n_2<BaseResponse<OrderBoxEntity>> saveOrderBox(@Body OrderBoxEntity entity);

    n_2<BaseResponse<String>> fetchMessage();

    n_2<BaseResponse<ZSPayEntity>> getZsPayStatus(@QueryMap Map<String, String> params);

    n_2<BaseResponse<String>> cancelCommodity(int commodityId);

    n_2<BaseResponse<String>> changeNotify(int id, int status);

    n_2<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId);

    n_2<BaseResponse<VersionEntity>> checkVersion(String first, String second);

    n_2<BaseResponse<String>> collectCommodity(int commodityId);

    /**
     * images sits between fourth and fifth. The five Strings are checked only by position, so keep
     * the order existing callers use.
     */
    n_2<BaseResponse<String>> commitSheet(String first, String second, String third, String fourth, List<String> images, String fifth);

    n_2<BaseResponse<Paging<MyCardEntity>>> pageMyCards(@QueryMap Map<String, String> params);

    n_2<BaseResponse<Paging<LuckyRouletteRecordEntity>>> pageRouletteRecords(@QueryMap Map<String, String> params);

    /**
     * getRecommendData, getRecommendedCards and getRecommendedBoxes share one signature.
     */
    n_2<BaseResponse<RecommendEntity>> getRecommendedCards(Map<String, String> params);

    n_2<BaseResponse<BoxDetailsEntity>> getBoxDetails(@QueryMap Map<String, String> params);

    n_2<BaseResponse<ManageEntity>> editAddress(AddressEntity address);

    n_2<BaseResponse<MhChessCombinationVoEntity>> getChessCombination();

    n_2<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(int version);

    n_2<BaseResponse<Paging<CouponEntity>>> pageCoupons(Map<String, String> params);

    n_2<BaseResponse<SwitchReYunEntity>> getSwitchReYun();

    n_2<BaseResponse<List<BoxEntity>>> getBox(String id);

    n_2<BaseResponse<List<GiftEntity>>> getBoxList(int id);

    n_2<BaseResponse<Integer>> getCardCount();

    n_2<BaseResponse<CommodityEntity>> getCommodity(int commodityId);

    n_2<BaseResponse<AttributeEntity>> getCommodityPrice(String id);

    n_2<BaseResponse<ConfigEntity>> getConfig();

    n_2<BaseResponse<Integer>> getCouponCount();

    n_2<BaseResponse<Paging<CouponEntity>>> getCouponList(int page, int size, int type);

    n_2<BaseResponse<String>> getDayDayImage();

    n_2<BaseResponse<ManageEntity>> getDefaultAddress();

    n_2<BaseResponse<FreeExtractEntity>> getFirstLevel();

    n_2<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int page, int size);

    n_2<BaseResponse<List<LanternEntity>>> getLanternData();

    n_2<BaseResponse<ManageEntity>> getLocationData(int id);

    n_2<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward();

    n_2<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo();

    n_2<BaseResponse<String>> getMediaData(String key);

    n_2<BaseResponse<List<PaymentEntity>>> getPaymentMethod();

    n_2<BaseResponse<String>> getPlayInstructions();

    n_2<BaseResponse<List<PointEntity>>> getPointData();

    n_2<BaseResponse<String>> getPostageByAddress(int addressId);

    n_2<BaseResponse<ClockEntity>> getPunchClockData();

    n_2<BaseResponse<List<RankEntity>>> getRankData();

    n_2<BaseResponse<DiscountEntity>> getShareGift();

    n_2<BaseResponse<Boolean>> getShareInfo();

    n_2<BaseResponse<CaseEntity>> getTargetBox(int id);

    n_2<BaseResponse<TreasureEntity>> getUserTreasure();

    n_2<BaseResponse<Paging<DrawEntity>>> pageDraws(int page, int size);

    n_2<BaseResponse<OrderEntity>> createOrder(Map<String, String> params);

    n_2<BaseResponse<List<DurationEntity>>> getDurations();

    n_2<BaseResponse<List<CardBoxIdEntity>>> getCardBoxIds(@QueryMap Map<String, String> params);

    /**
     * This has the same signature as getStock.
     */
    n_2<BaseResponse<StockEntity>> getStockInfo(Map<String, String> params);

    n_2<BaseResponse<Paging<ManageEntity>>> pageManageItems(int page, int size);

    n_2<BaseResponse<FloatWinDataEntity>> getFloatWinData();

    /**
     * This has the same signature as submitCancelOrder and takes the same CancelOrderEntity body.
     */
    n_2<BaseResponse<String>> cancelOrder(@Body CancelOrderEntity entity);

    n_2<BaseResponse<String>> submitReview(@Body Map<String, String> body);

    n_2<BaseResponse<CardRuleEntity>> getCardRule();

    n_2<BaseResponse<LoginEntity>> loginByCode(String phone, String code);

    n_2<BaseResponse<LoginEntity>> loginByPwd(String phone, String password);

    n_2<BaseResponse<String>> submitFeedback(@Body Map<String, String> body);

    n_2<BaseResponse<String>> submitRequest(@Body Map<String, String> body);

    /**
     * modify, register and reset each take three Strings named only by position, so a reordered
     * call compiles silently.
     */
    n_2<BaseResponse<String>> modify(String first, String second, String third);

    n_2<BaseResponse<DrawGroupBookingAwardEntity>> getGroupBookingAward(@Body Map<String, String> body);

    n_2<BaseResponse<String>> submitCancelOrder(@Body CancelOrderEntity entity);

    n_2<BaseResponse<List<LoginImageEntity>>> getLoginImages();

    n_2<BaseResponse<CollectionEntity>> getCollection(int page, int size);

    n_2<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int orderId);

    n_2<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturn();

    n_2<BaseResponse<Paging<BeanExchangeListEntity>>> pageBeanExchanges(@QueryMap Map<String, String> params);

    /**
     * amount is the only long parameter. A swap among the int arguments first, second and third
     * still compiles.
     */
    n_2<BaseResponse<PayEntity>> pay(int first, int second, long amount, int third, String extra);

    n_2<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO award);

    n_2<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO task);

    n_2<BaseResponse<PunchEntity>> punchTheClock();

    n_2<BaseResponse<String>> markNotice(int id);

    n_2<BaseResponse<List<ProblemEntity>>> getProblems();

    n_2<BaseResponse<WelfareCenterEntity>> getWelfareCenter();

    n_2<BaseResponse<ZSPayEntity>> getPayInfo(@QueryMap Map<String, String> params);

    n_2<BaseResponse<LoginEntity>> register(String first, String second, String third);

    n_2<BaseResponse<String>> removeAddress(int addressId);

    n_2<BaseResponse<String>> reset(String first, String second, String third);

    n_2<BaseResponse<List<GroupAwardListEntity>>> getGroupAwards(@QueryMap Map<String, String> params);

    n_2<BaseResponse<List<OrderBoxEntity>>> getOrderBoxes(@Body Map<String, String> body);

    n_2<BaseResponse<String>> sendCode(String phone, String type);

    n_2<BaseResponse<ZSPayEntity>> getZsPayment(@QueryMap Map<String, String> params);

    n_2<BaseResponse<String>> submitDailyAward(@Body DailyActivityAwardEntity.ListBean award);

    n_2<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward();

    n_2<BaseResponse<BoxEntity>> getDefaultBox();

    n_2<BaseResponse<Boolean>> checkFlag(@QueryMap Map<String, String> params);

    n_2<BaseResponse<RecommendEntity>> getRecommendedBoxes(Map<String, String> params);

    n_2<BaseResponse<LuckyRouletteAwardEntity>> getRouletteAward();

    n_2<BaseResponse<List<MallListTypeEntity>>> getMallTypes();

    n_2<BaseResponse<NoticeEntity>> getNotice();

    n_2<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId);

    n_2<BaseResponse<GroupBookingDetailEntity>> getGroupBookingByOrder(@Query("orderId") String orderId);

    n_2<BaseResponse<String>> updateSettings(@Body Map<String, String> body);

    n_2<BaseResponse<String>> queryStatus(@QueryMap Map<String, String> params);

    n_2<BaseResponse<LoginEntity>> loginByToken(String key);
}
