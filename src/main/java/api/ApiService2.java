/*
 * Declares remote calls as a stateless Retrofit interface. Every method returns an RxJava
 * Observable of a BaseResponse envelope, whose type argument names the expected payload: Boolean
 * flags, counts, Strings, lists, Paging pages or entity objects. Arguments marked @QueryMap become
 * query parameters, one per entry; @Query adds a single named parameter; @Body objects are
 * serialized into the request body by the Retrofit converter. Composing
 * ResponseTransformer.responseTransformer() onto any of these Observables unwraps the payload, or
 * fails the stream on a non-zero code.
 */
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

import io.reactivex.rxjava3.core.Observable;

public interface ApiService2 {

    /**
     * Each map entry is sent as one name=value query parameter, so an empty map adds none, and
     * Retrofit rejects a null key or a null value with IllegalArgumentException.
     */
    Observable<BaseResponse<Boolean>> checkStatus(@QueryMap Map<String, String> params);

    /**
     * All five arguments are Strings taken by position, so swapping username and captcha still
     * compiles but sends the wrong values; keep the declared order username, captcha, type,
     * source, key.
     */
    Observable<BaseResponse<SecResponse>> secureVerify(String username, String captcha, String type, String source, String key);

    /**
     * Offset is an int while limit is a String, so callers pass the page size as text, for example
     * "20". The page comes back wrapped in Paging.
     */
    Observable<BaseResponse<Paging<DiscountEntity>>> pageDiscounts(int category, int offset, String limit);

    Observable<BaseResponse<String>> applyAction(int id, String value);

    /**
     * The signature matches getBoxDetails exactly, so the compiler cannot catch a call to the
     * wrong one; pick by name.
     */
    Observable<BaseResponse<BoxDetailsEntity>> getBoxDetailsById(@QueryMap Map<String, String> params);

    Observable<BaseResponse<List<MenuEntity>>> getMenuList();

    Observable<BaseResponse<String>> sendRequest(Map<String, String> params);

    /**
     * The boolean follows the order id positionally. Both values must be supplied, because neither
     * is boxed and the id has no default.
     */
    Observable<BaseResponse<List<OrderBoxEntity>>> getOrderBoxList(String orderId, boolean flag);

    Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@QueryMap Map<String, String> params);

    Observable<BaseResponse<String>> deleteItem(int id);

    Observable<BaseResponse<StockEntity>> getStock(Map<String, String> params);

    /**
     * Takes the ids as a List, unlike deleteItem, which takes one int, so a batch goes out in a
     * single call; an empty list still makes a call.
     */
    Observable<BaseResponse<String>> cancelItems(List<Integer> ids);

    Observable<BaseResponse<Paging<MhGroupActivityVo>>> pageGroupActivities(@QueryMap Map<String, String> params);

    Observable<BaseResponse<RecommendEntity>> getRecommendData(Map<String, String> params);

    /**
     * The whole map is serialized as the request body, so every value must already be a String;
     * numbers are formatted by the caller.
     */
    Observable<BaseResponse<MhBeanExchangeEntity>> exchangeBeans(@Body Map<String, String> body);

    Observable<BaseResponse<String>> submitAction(int id, String value);

    Observable<BaseResponse<NewPlayerBoxAfterNextEntity>> getNewPlayerBox();

    Observable<BaseResponse<SecResponse>> secureSubmit(String username, String captcha, String type, String serialNo);

    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingByRoom(@Query("roomCode") String roomCode);

    Observable<BaseResponse<SecResponse>> secureLogin(String username, String captcha, String type);

    Observable<BaseResponse<LuckyRouletteInfoEntity>> fetchRouletteInfo();

    Observable<BaseResponse<List<RushEntity>>> getRushList(int page, int size);

    /**
     * The body map takes Object values, so numbers, booleans or lists can go in without first
     * being turned into text, unlike the String-only body maps.
     */
    Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> getChoiceRepeatGoods(@Body Map<String, Object> body);

    /**
     * Combines a serialized body map with a positional boolean. Only the map reaches the body; the
     * boolean has no annotation of its own.
     */
    Observable<BaseResponse<List<OrderBoxEntity>>> getOrderBoxesFiltered(@Body Map<String, Object> body, boolean queryOrder);

    Observable<BaseResponse<String>> submitCancellation(CancellationEntity entity);

    /**
     * Type is a boxed Integer, so it may be null, while num and size are primitives and always
     * carry a number.
     */
    Observable<BaseResponse<BoxResponse>> getBoxResponse(int num, int size, Integer type, String search);

    Observable<BaseResponse<ZSPayEntity>> getZsPay(@QueryMap Map<String, String> params);

    Observable<BaseResponse<String>> deleteItems(List<Integer> ids);

    /**
     * The payload is a boxed Integer; if the server sends no data, the unwrapping map returns
     * null, which RxJava 3 turns into an error.
     */
    Observable<BaseResponse<Integer>> getTotalCount();

    /**
     * The two Strings are positional and share a type, so their order must match the declaration:
     * id, then first, then second.
     */
    Observable<BaseResponse<String>> updateItem(int id, String first, String second);

    Observable<BaseResponse<Boolean>> getSwitchState();

    Observable<BaseResponse<List<GiftEntity>>> getGifts(int id);

    Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(Map<String, String> params);

    Observable<BaseResponse<Paging<WishEntity>>> pageWishes(@QueryMap Map<String, String> params);

    Observable<BaseResponse<Paging<MhGroupActivityVo>>> pageGroupTasks(@QueryMap Map<String, String> params);

    Observable<BaseResponse<ByGoodsContEntity>> getGoodsContent();

    Observable<BaseResponse<String>> submitForm(@Body Map<String, String> body);

    Observable<BaseResponse<String>> updateRecord(@QueryMap Map<String, String> params);

    Observable<BaseResponse<SelectBoxConfirmEntity>> confirmBoxSelection(Map<String, Object> params);

    /**
     * The same OrderBoxEntity type serves as the request body and as the element type of the
     * returned list.
     */
    Observable<BaseResponse<List<OrderBoxEntity>>> queryOrderBoxes(@Body OrderBoxEntity entity);

    Observable<BaseResponse<KdStateEntity>> getKdState(@QueryMap Map<String, String> params);

    Observable<BaseResponse<List<AreaEntity>>> getAreas(int parentId);

    Observable<BaseResponse<String>> sellGoods(@Body SellGoodsEntity entity);

    Observable<BaseResponse<ManageEntity>> addNewAddress(AddressEntity address);

    Observable<BaseResponse<FreeExtractEntity>> getFreeExtract();

    /**
     * Sends an OrderBoxEntity as the body and receives one back in the envelope, so the caller
     * should use the returned object rather than the one it passed in.
     */
    Observable<BaseResponse<OrderBoxEntity>> saveOrderBox(@Body OrderBoxEntity entity);

    Observable<BaseResponse<String>> fetchMessage();

    Observable<BaseResponse<ZSPayEntity>> getZsPayStatus(@QueryMap Map<String, String> params);

    Observable<BaseResponse<String>> cancelCommodity(int commodityId);

    Observable<BaseResponse<String>> changeNotify(int id, int status);

    /**
     * Only roomId goes on the query. The result is a plain String payload, and a non-zero code in
     * the envelope marks refusal once the transformer is applied.
     */
    Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId);

    Observable<BaseResponse<VersionEntity>> checkVersion(String first, String second);

    Observable<BaseResponse<String>> collectCommodity(int commodityId);

    /**
     * Six arguments, with the images list between the fourth and fifth Strings; the five Strings
     * are interchangeable to the compiler, so order is the only guard.
     */
    Observable<BaseResponse<String>> commitSheet(String first, String second, String third, String fourth, List<String> images, String fifth);

    Observable<BaseResponse<Paging<MyCardEntity>>> pageMyCards(@QueryMap Map<String, String> params);

    Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> pageRouletteRecords(@QueryMap Map<String, String> params);

    Observable<BaseResponse<RecommendEntity>> getRecommendedCards(Map<String, String> params);

    Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(@QueryMap Map<String, String> params);

    Observable<BaseResponse<ManageEntity>> editAddress(AddressEntity address);

    Observable<BaseResponse<MhChessCombinationVoEntity>> getChessCombination();

    Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(int version);

    /**
     * Takes a free-form map, whereas getCouponList below fixes page, size and type as ints; both
     * yield Paging of CouponEntity.
     */
    Observable<BaseResponse<Paging<CouponEntity>>> pageCoupons(Map<String, String> params);

    Observable<BaseResponse<SwitchReYunEntity>> getSwitchReYun();

    Observable<BaseResponse<List<BoxEntity>>> getBox(String id);

    Observable<BaseResponse<List<GiftEntity>>> getBoxList(int id);

    Observable<BaseResponse<Integer>> getCardCount();

    Observable<BaseResponse<CommodityEntity>> getCommodity(int commodityId);

    Observable<BaseResponse<AttributeEntity>> getCommodityPrice(String id);

    Observable<BaseResponse<ConfigEntity>> getConfig();

    Observable<BaseResponse<Integer>> getCouponCount();

    /**
     * Page, size and type are all ints in that order, so a swap compiles silently; for example,
     * (1, 10, 0) and (10, 1, 0) both build.
     */
    Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(int page, int size, int type);

    Observable<BaseResponse<String>> getDayDayImage();

    Observable<BaseResponse<ManageEntity>> getDefaultAddress();

    Observable<BaseResponse<FreeExtractEntity>> getFirstLevel();

    Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int page, int size);

    Observable<BaseResponse<List<LanternEntity>>> getLanternData();

    Observable<BaseResponse<ManageEntity>> getLocationData(int id);

    Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward();

    Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo();

    Observable<BaseResponse<String>> getMediaData(String key);

    Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod();

    Observable<BaseResponse<String>> getPlayInstructions();

    Observable<BaseResponse<List<PointEntity>>> getPointData();

    Observable<BaseResponse<String>> getPostageByAddress(int addressId);

    Observable<BaseResponse<ClockEntity>> getPunchClockData();

    Observable<BaseResponse<List<RankEntity>>> getRankData();

    Observable<BaseResponse<DiscountEntity>> getShareGift();

    Observable<BaseResponse<Boolean>> getShareInfo();

    Observable<BaseResponse<CaseEntity>> getTargetBox(int id);

    Observable<BaseResponse<TreasureEntity>> getUserTreasure();

    Observable<BaseResponse<Paging<DrawEntity>>> pageDraws(int page, int size);

    /**
     * A String-to-String map in, an OrderEntity out; the returned order carries whatever the
     * server assigned.
     */
    Observable<BaseResponse<OrderEntity>> createOrder(Map<String, String> params);

    Observable<BaseResponse<List<DurationEntity>>> getDurations();

    Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxIds(@QueryMap Map<String, String> params);

    Observable<BaseResponse<StockEntity>> getStockInfo(Map<String, String> params);

    Observable<BaseResponse<Paging<ManageEntity>>> pageManageItems(int page, int size);

    Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData();

    /**
     * Identical in signature to submitCancelOrder, both posting a CancelOrderEntity body and
     * returning a String payload.
     */
    Observable<BaseResponse<String>> cancelOrder(@Body CancelOrderEntity entity);

    Observable<BaseResponse<String>> submitReview(@Body Map<String, String> body);

    Observable<BaseResponse<CardRuleEntity>> getCardRule();

    /**
     * Both login variants take two Strings, phone first; passing the code or password first
     * compiles but sends it in the phone position.
     */
    Observable<BaseResponse<LoginEntity>> loginByCode(String phone, String code);

    Observable<BaseResponse<LoginEntity>> loginByPwd(String phone, String password);

    Observable<BaseResponse<String>> submitFeedback(@Body Map<String, String> body);

    Observable<BaseResponse<String>> submitRequest(@Body Map<String, String> body);

    Observable<BaseResponse<String>> modify(String first, String second, String third);

    Observable<BaseResponse<DrawGroupBookingAwardEntity>> getGroupBookingAward(@Body Map<String, String> body);

    Observable<BaseResponse<String>> submitCancelOrder(@Body CancelOrderEntity entity);

    Observable<BaseResponse<List<LoginImageEntity>>> getLoginImages();

    Observable<BaseResponse<CollectionEntity>> getCollection(int page, int size);

    Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int orderId);

    Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturn();

    Observable<BaseResponse<Paging<BeanExchangeListEntity>>> pageBeanExchanges(@QueryMap Map<String, String> params);

    /**
     * Amount is the only long, placed third among four numeric arguments, so an int amount widens
     * silently, while swapping the ints does not fail to compile.
     */
    Observable<BaseResponse<PayEntity>> pay(int first, int second, long amount, int third, String extra);

    /**
     * The body type is nested in MhChessCombinationVoEntity, which getChessCombination returns, so
     * an award item from that result can be posted as it is.
     */
    Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO award);

    /**
     * Posts a task DTO nested in the same combination entity; the payload is only a String.
     */
    Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO task);

    Observable<BaseResponse<PunchEntity>> punchTheClock();

    Observable<BaseResponse<String>> markNotice(int id);

    Observable<BaseResponse<List<ProblemEntity>>> getProblems();

    Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenter();

    Observable<BaseResponse<ZSPayEntity>> getPayInfo(@QueryMap Map<String, String> params);

    /**
     * Register and reset both take three positional Strings and differ in payload type:
     * LoginEntity for register, String for reset.
     */
    Observable<BaseResponse<LoginEntity>> register(String first, String second, String third);

    Observable<BaseResponse<String>> removeAddress(int addressId);

    Observable<BaseResponse<String>> reset(String first, String second, String third);

    Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwards(@QueryMap Map<String, String> params);

    Observable<BaseResponse<List<OrderBoxEntity>>> getOrderBoxes(@Body Map<String, String> body);

    /**
     * Two positional Strings, phone then type; the payload is a String.
     */
    Observable<BaseResponse<String>> sendCode(String phone, String type);

    Observable<BaseResponse<ZSPayEntity>> getZsPayment(@QueryMap Map<String, String> params);

    /**
     * The body is a ListBean nested in DailyActivityAwardEntity, the type getDailyActivityAward
     * returns just below, so one of its list items is posted back.
     */
    Observable<BaseResponse<String>> submitDailyAward(@Body DailyActivityAwardEntity.ListBean award);

    Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward();

    Observable<BaseResponse<BoxEntity>> getDefaultBox();

    Observable<BaseResponse<Boolean>> checkFlag(@QueryMap Map<String, String> params);

    Observable<BaseResponse<RecommendEntity>> getRecommendedBoxes(Map<String, String> params);

    Observable<BaseResponse<LuckyRouletteAwardEntity>> getRouletteAward();

    Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypes();

    Observable<BaseResponse<NoticeEntity>> getNotice();

    /**
     * A null boxId is dropped from the query by Retrofit rather than sent as an empty value.
     */
    Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId);

    /**
     * Same payload type as getGroupBookingByRoom, but keyed by an orderId query parameter instead
     * of roomCode.
     */
    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingByOrder(@Query("orderId") String orderId);

    Observable<BaseResponse<String>> updateSettings(@Body Map<String, String> body);

    Observable<BaseResponse<String>> queryStatus(@QueryMap Map<String, String> params);

    /**
     * The only login that takes a single String; it returns a LoginEntity like the code and
     * password variants.
     */
    Observable<BaseResponse<LoginEntity>> loginByToken(String key);
}
