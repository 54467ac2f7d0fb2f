/*
 * Declares the app's HTTP endpoints as Retrofit methods, and Retrofit builds the implementation at
 * runtime. Each method returns an RxJava Observable that sends its request only when subscribed,
 * and sends it again on every new subscription. Every payload arrives wrapped in BaseResponse,
 * with the type the method declares. Inputs travel in one of three ways: as a body serialized by
 * the registered converter, as a query map, or as single query parameters. The login,
 * registration, seckill, group-activity and box-order calls also pass device or client identifiers
 * as per-call headers. The interface holds no state, so any ordering between calls is up to the
 * caller.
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

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every path here is relative, so Retrofit resolves it against the base URL of the instance that
 * builds this interface; Retrofit rejects a base URL that does not end in "/". Two methods at the
 * end, saveOrderGetBox and getSaveBoxOrder, post to the same "app/index/save/box/order" path. The
 * same response is parsed into whichever type the called method declares, BoxResponse or
 * SecResponse, so any field that type lacks is dropped.
 */
public interface ApiService {

    /**
     * The ua and deviceid headers are set per call. Retrofit leaves out a header whose value is
     * null, so a null device id yields a request with no deviceid header at all rather than an
     * empty one.
     */
    @POST("app/login/auth/pwd")
    Observable<BaseResponse<LoginEntity>> loginByPassword(@Body Map<String, String> body, @Header("ua") String ua, @Header("deviceid") String deviceId);

    /**
     * Body type, headers and result type match loginByPassword exactly. At this level only the
     * path tells the login variants apart.
     */
    @POST("app/login/auth/aliyunLogin")
    Observable<BaseResponse<LoginEntity>> loginByAliyun(@Body Map<String, String> body, @Header("ua") String ua, @Header("deviceid") String deviceId);

    /**
     * The body map is String to String, so any numeric field must be turned into text by the
     * caller before it is put in the map.
     */
    @POST("app/login/auth/code")
    Observable<BaseResponse<LoginEntity>> loginByCode(@Body Map<String, String> body, @Header("ua") String ua, @Header("deviceid") String deviceId);

    /**
     * Returns the same LoginEntity as the login calls, so a caller can treat a successful
     * registration like a login result.
     */
    @POST("app/login/register")
    Observable<BaseResponse<LoginEntity>> register(@Body Map<String, String> body, @Header("ua") String ua, @Header("deviceid") String deviceId);

    /**
     * Unlike the login and register calls, sendCode carries no ua or deviceid header.
     */
    @POST("app/login/send/code")
    Observable<BaseResponse<String>> sendCode(@Body Map<String, String> body);

    /**
     * Uses a typed entity body instead of a map. Retrofit throws IllegalArgumentException before
     * sending if the entity passed is null.
     */
    @POST("app/login/cancel/account")
    Observable<BaseResponse<String>> cancelAccount(@Body CancellationEntity entity);

    @POST("app/login/update/pwd")
    Observable<BaseResponse<String>> updatePassword(@Body Map<String, String> body);

    /**
     * All three values go into the query string. Any that is null is left out of the URL instead
     * of being sent empty.
     */
    @GET("app/login/get/check/version")
    Observable<BaseResponse<VersionEntity>> checkVersion(@Query("appType") String appType,
                                                  @Query("storeType") String storeType,
                                                  @Query("versionCode") String versionCode);

    /**
     * Nick name and avatar URL go to separate endpoints, so changing both means two requests.
     */
    @POST("app/center/updateNickName")
    Observable<BaseResponse<String>> updateNickName(@Body Map<String, String> body);

    @POST("app/center/updateHeaderUrl")
    Observable<BaseResponse<String>> updateHeaderUrl(@Body Map<String, String> body);

    //app/index/get/order/onceBox

    @POST("app/index/get/order/onceBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> getOnceBoxOrder(@Body Map<String, String> body);

    //app/index/get/order/multipleBox
    @POST("app/index/get/order/multipleBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> getOrderMultipleBox(@Body Map<String, Object> body);

    /**
     * Takes no parameters, so every subscription fetches a fresh ConfigEntity, with no caching at
     * this level.
     */
    @GET("app/login/get/config")
    Observable<BaseResponse<ConfigEntity>> getConfig();

    /**
     * The count is a boxed Integer because generic type arguments cannot be primitive. A caller
     * that unboxes it directly throws if the payload is null.
     */
    @GET("app/center/get/couponCount")
    Observable<BaseResponse<Integer>> getCouponCount();

    /**
     * Primitive int query values are always appended because they cannot be null. For example,
     * pageNo 1 and pageSize 20 give "?pageNo=1&pageSize=20".
     */
    @GET("app/center/get/card")
    Observable<BaseResponse<Paging<DrawEntity>>> getCards(@Query("pageNo")int pageNo,
                                                   @Query("pageSize")int pageSize);

    @GET("app/index/get/count")
    Observable<BaseResponse<TreasureEntity>> getUserTreasure();

    /**
     * A single boxId yields a list of HomeBoxParamsEntity rather than one object.
     */
    @GET("app/index/get/box/timesAndDiscount")
    Observable<BaseResponse<List<HomeBoxParamsEntity>>> getBoxTimesAndDiscount(@Query("boxId")int boxId);

    @GET("app/center/get/coupon/list")
    Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(@Query("pageNo")int pageNo,
                                                          @Query("pageSize")int pageSize,
                                                          @Query("status")int status);

    /**
     * The type is a String, so a null type drops the parameter from the URL. The status in
     * getCouponList is an int, by contrast, and is always sent.
     */
    @GET("app/center/get/coupon")
    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(@Query("pageNo")int pageNo,
                                                              @Query("pageSize")int pageSize,
                                                              @Query("type")String type);

    /**
     * A Map<String, Object> body lets strings, numbers and nested values share one request. Each
     * value is serialized by the converter according to its runtime type.
     */
    @POST("app/center/post/coupon")
    Observable<BaseResponse<String>> postCoupon(@Body Map<String, Object> body);

    //我的优惠券

    @GET("app/center/get/coupon/box")
    Observable<BaseResponse<Paging<CouponEntity>>> getCouponBox(@QueryMap Map<String, String> map);

    //代金卡
    @GET("app/center/get/card/list")
    Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> map);

    /**
     * Retrofit rejects a query map that is null, or that contains a null key or value, with
     * IllegalArgumentException. For example, {"boxId": "5"} becomes "?boxId=5".
     */
    @GET("app/center/get/user/cardByBoxId")
    Observable<BaseResponse<List<CardBoxIdEntity>>> getCardByBoxId(@QueryMap Map<String, String> map);


    /**
     * Returns a boxed Boolean, so the payload may be null as well as true or false.
     */
    @GET("app/center/get/isNew")
    Observable<BaseResponse<Boolean>> getIsNew();
    /**
     * Same Map<String, Object> body shape as postCoupon, sent to a separate path.
     */
    @POST("app/center/post/card")
    Observable<BaseResponse<String>> postCard( @Body Map<String, Object> body);

    @GET("app/mall/get/type/list")
    Observable<BaseResponse<List<MenuEntity>>> getAllType();

    /**
     * Returns MallListTypeEntity items, not the MenuEntity items that getAllType returns from the
     * neighbouring path.
     */
    @GET("app/mall/get/one/type/list")
    Observable<BaseResponse<List<MallListTypeEntity>>> getOneTypeList();

    @GET("app/mall/get/hotSearch/List")
    Observable<BaseResponse<List<HotSearchEntity>>> getHotSearchList(@QueryMap Map<String, String> map);

    /**
     * getBoxList and getTargetBox take the same boxId. getBoxList returns the box's GiftEntity
     * list, while getTargetBox returns one CaseEntity.
     */
    @GET("app/index/get/box/detail")
    Observable<BaseResponse<List<GiftEntity>>> getBoxList(@Query("boxId")int boxId);

    @GET("app/index/get/box/info")
    Observable<BaseResponse<CaseEntity>> getTargetBox(@Query("boxId")int boxId);

    @GET("app/index/get/selectWxWelfareImage")
    Observable<BaseResponse<String>> selectWxWelfareImage();
    @GET("app/center/get/selectMyWelfare")
    Observable<BaseResponse<WelfareCenterEntity>> getMyWelfare();

    @GET("app/center/get/cardBagRule")
    Observable<BaseResponse<CardRuleEntity>> getCardBagRule();

    /**
     * Takes no parameters and returns the whole problem list in one unpaged response.
     */
    @GET("app/center/get/problemList")
    Observable<BaseResponse<List<ProblemEntity>>> getProblemList();

    /**
     * A MultipartBody is a RequestBody, so Retrofit sends it as-is with its own multipart content
     * type and boundary, without passing it through the converter.
     */
    @POST("app/center/add/complaint")
    Observable<BaseResponse<String>> addComplaint(@Body MultipartBody body);

    /**
     * Returns only a Boolean. getShareGift, on the next path, returns a DiscountEntity, so the two
     * calls return different payloads.
     */
    @GET("app/thirdParty/getConuponShareCount")
    Observable<BaseResponse<Boolean>> getShareInfo();
    //app/thirdParty/addMhUserConuponShare
    @GET("app/thirdParty/addMhUserConuponShare")
    Observable<BaseResponse<DiscountEntity>> getShareGift();

    /**
     * isIndex is a String query value. Passing null drops the parameter, so the server sees no
     * isIndex at all.
     */
    @GET("app/index/get/box/list")
    Observable<BaseResponse<List<BoxEntity>>> getBox(@Query("isIndex") String isIndex);

    /**
     * Posts an OrderBoxEntity as the body and gets back an object of the same type.
     */
    @POST("app/center/get/user/box")
    Observable<BaseResponse<OrderBoxEntity>> getOrderBox(@Body OrderBoxEntity order);

    @GET("app/index/get/goodsSlide")
    Observable<BaseResponse<List<LanternEntity>>> getLanternData();

    //app/seckill/get/getSeckillBoxDetail
    @GET("app/seckill/get/getSeckillBoxDetail")
    Observable<BaseResponse<List<GiftEntity>>> getSeckillBoxDetailList(@Query("boxId")int boxId);

    //app/seckill/get/seckillBox
    @POST("app/seckill/get/seckillBox")
    Observable<BaseResponse<SecResponse>> getSeckillBox(@Body Map<String, String> body,@Header("xDeviceid") String xDeviceid);

    //app/trans/save/goods/toFb
    @POST("app/trans/save/goods/toFb")
    Observable<BaseResponse<String>> saveGoodsToFbS(@Body SellGoodsEntity entity);

    //app/index/get/user/selectDaydayOpenBoxGetAwardImage
    @GET("app/index/get/user/selectDaydayOpenBoxGetAwardImage")
    Observable<BaseResponse<String>> getDayDayImage();

    /**
     * Returns a list of LoginImageEntity, and the list may be empty.
     */
    @GET("app/login/get/functionBoxImags")
    Observable<BaseResponse<List<LoginImageEntity>>> getLoginImage();

    @GET("app/seckill/get/indexSeckillList")
    Observable<BaseResponse<List<PointEntity>>> getPointData();

    /**
     * Paged like getCards: both ints are always sent, and the Paging wrapper carries the page's
     * ManageEntity rows.
     */
    @GET("app/center/get/address/page")
    Observable<BaseResponse<Paging<ManageEntity>>> getAddressPage(@Query("pageNo")int pageNo,
                                                           @Query("pageSize")int pageSize);

    //app/center/get/address
    @GET("app/center/get/address")
    Observable<BaseResponse<ManageEntity>> getLocationData(@Query("addressId")int id);

    /**
     * Unlike getLocationData, this takes no addressId and returns whichever address the server
     * reports as the default.
     */
    @GET("app/center/get/address/default")
    Observable<BaseResponse<ManageEntity>> getDefaultAddress();

    /**
     * The postage arrives as a String, so a caller that needs a number must parse it.
     */
    @GET("app/center/get/address/postage")
    Observable<BaseResponse<String>> getPostageByAddress(@Query("addressId")int id);

    //app/center/get/region/list
    @GET("app/center/get/region/list")
    Observable<BaseResponse<List<AreaEntity>>> getAreaList(@Query("pid")int pid);

    /**
     * Add and edit take the same AddressEntity and both return a ManageEntity. Only the path
     * separates the two operations.
     */
    @POST("app/center/add/address")
    Observable<BaseResponse<ManageEntity>> addNewAddress(@Body AddressEntity entity);

    @POST("app/center/edit/address")
    Observable<BaseResponse<ManageEntity>> editAddress(@Body AddressEntity entity);

    /**
     * The query map passes the filter parameters through unchanged, so the keys must match what
     * the server expects.
     */
    @GET("app/groupActivity/get/getMhGroupActivityAwardList")
    Observable<BaseResponse<List<GroupAwardListEntity>>> getMhGroupActivityAwardList(@QueryMap Map<String, String> map);

    @GET("app/center/get/box/page")
    Observable<BaseResponse<StockEntity>> getBoxStorage(@QueryMap Map<String, String> map);

    /**
     * Tracking state is read with a query map rather than named parameters.
     */
    @GET("app/center/get/order/kd")
    Observable<BaseResponse<KdStateEntity>> getOrderKd(@QueryMap Map<String, String> map);

    @GET("app/index/get/selectBuyedDayDayOpenBoxDialog")
    Observable<BaseResponse<NewPlayerBoxAfterNextEntity>> getSelectBuyedDayDayOpenBoxDialog();

    /**
     * Values in this Map<String, Object> are turned into query text through the converter's string
     * conversion, which falls back to toString(). An Integer 3 therefore becomes "3".
     */
    @GET("app/index/get/selectBoxConfirmPayPageVo")
    Observable<BaseResponse<SelectBoxConfirmEntity>> getBoxConfirmPayPage(@QueryMap Map<String, Object> map);

    @GET("app/center/get/boxAndGoodsOrder/list")
    Observable<BaseResponse<OrderEntity>> getBoxAndGoodsOrderList(@QueryMap Map<String, String> map);

    /**
     * getOrderBoxDetails and getOrderMGoodsDetails both parse into BoxDetailsEntity. They differ
     * only in path, one for box orders and one for goods orders.
     */
    @GET("app/center/get/order/BoxOrderDetails")
    Observable<BaseResponse<BoxDetailsEntity>> getOrderBoxDetails(@QueryMap Map<String, String> map);

    @GET("app/center/get/order/details")
    Observable<BaseResponse<BoxDetailsEntity>> getOrderMGoodsDetails(@QueryMap Map<String, String> map);

    //app/pay/order/payCmb
    @POST("app/pay/order/payCmb")
    Observable<BaseResponse<ZSPayEntity>> getCMBPay(@Body Map<String, String> map);

    //app/pay/order/payCmbPostage
    @POST("app/pay/order/payCmbPostage")
    Observable<BaseResponse<ZSPayEntity>> getCMPPostage(@Body Map<String, String> map);

    /**
     * Each payment endpoint has a separate postage variant on the next path. Both return
     * ZSPayEntity from the same kind of String map.
     */
    @POST("app/pay/order/hstyAliPay")
    Observable<BaseResponse<ZSPayEntity>> getSYHAliPay(@Body Map<String, String> map);

    @POST("app/pay/order/hstyAliPayPostage")
    Observable<BaseResponse<ZSPayEntity>> getSYHAliPost(@Body Map<String, String> map);

    //用于查询支付是否成功
    @GET("app/pay/order/queryPayCmb")
    Observable<BaseResponse<Boolean>> getQueryCMBPay(@QueryMap Map<String, String> map);

    /**
     * Returns a Boolean. Polling means subscribing again, and each subscription sends a new
     * request.
     */
    @GET("app/pay/order/queryPayHsty")
    Observable<BaseResponse<Boolean>> getPayHsty(@QueryMap Map<String, String> map);

    //app/pay/switch/paySwitchList
    @GET("app/pay/switch/paySwitchList")
    Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod();

    /**
     * Deletion here is a POST carrying a body map, while removeAddress, deleteWishPool and
     * deleteCollection use HTTP DELETE with query parameters.
     */
    @POST("app/center/post/deleteOrder")
    Observable<BaseResponse<String>> deleteOrder(@Body Map<String, String> map);

    /**
     * The returned entity's nested DTO types are the body types that postPlayChess and
     * postChessAward expect.
     */
    @GET("app/task/selectChessActivityVo")
    Observable<BaseResponse<MhChessCombinationVoEntity>> selectChessActivityVo();
//    app/task/playChess
    @POST("app/task/playChess")
    Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO activityChessEntity);

    /**
     * The body is the nested MhPlayChessAndAwardVoListDTO, so the caller passes an element from
     * the selectChessActivityVo result.
     */
    @POST("app/task/getChessAward")
    Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO map);
    @DELETE("app/center/delete/address")
    Observable<BaseResponse<String>> removeAddress(@Query("addressId")int id);

    //最新公告
    //app/login/get/article
    @GET("app/login/get/article")
    Observable<BaseResponse<NoticeEntity>> getArticle();

    @GET("app/center/get/cardCount")
    Observable<BaseResponse<Integer>> getCardCount();

    @GET("app/mall/get/goods/details")
    Observable<BaseResponse<CommodityEntity>> getCommodity(@Query("goodsId") int goodsId);

    /**
     * attr is a String, so a combined attribute selection has to be encoded into one text value by
     * the caller.
     */
    @GET("app/mall/get/goods/attr/price")
    Observable<BaseResponse<AttributeEntity>> getCommodityPrice(@Query("attr") String attr);

    /**
     * The collected flag arrives as a String rather than a Boolean, so the caller must interpret
     * the text.
     */
    @GET("app/mall/get/goods/isCollect")
    Observable<BaseResponse<String>> getIsCollect(@Query("goodsId") int goodsId);

    /**
     * Unlike most posts here, which return a plain String, this returns a PayEntity.
     */
    @POST("app/mall/save/goods/order")
    Observable<BaseResponse<PayEntity>> saveGoodsOrder(@Body Map<String, String> map);

    //往期公告
    @GET("app/login/get/articleList")
    Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(@Query("pageNo")int pageNo,
                                                            @Query("pageSize")int pageSize);
    /**
     * getIsCanFreeExtract and getFirstLevel both parse into FreeExtractEntity from different
     * paths.
     */
    @GET("app/mall/get/isCanFreeExtract")
    Observable<BaseResponse<FreeExtractEntity>> getIsCanFreeExtract();

    @GET("app/mall/get/isFirstGetLevel")
    Observable<BaseResponse<FreeExtractEntity>> getFirstLevel();
    //app/index/get/rule/detail
    //获取游戏说明
    @GET("app/index/get/rule/detail")
    Observable<BaseResponse<String>> getPlayInstructions();

    @GET("app/index/gasRankSort/list")
    Observable<BaseResponse<List<RankEntity>>> getRankData();

    /**
     * One endpoint serves more than one kind of media string, chosen by the code query value.
     */
    @GET("app/index/get/getAppMusicOrGuide")
    Observable<BaseResponse<String>> getMediaData(@Query("code") String code);

    /**
     * Both ids are primitive ints, so both always appear in the URL, for example
     * "?activityId=7&segmentId=2".
     */
    @GET("app/seckill/get/seckillSegmentBoxList")
    Observable<BaseResponse<List<RushEntity>>> getRushData(@Query("activityId") int  activityId,
                                                    @Query("segmentId") int segmentId);

    @GET("app/seckill/get/seckillSegment")
    Observable<BaseResponse<List<DurationEntity>>> getSeckillSegment();


    @GET("app/index/get/dailyLimitAward")
    Observable<BaseResponse<DailyActivityAwardEntity>> getDailyLimitAward();

    @GET("app/mall/get/goods/page")
    Observable<BaseResponse<RecommendEntity>> getGoodsPage(@QueryMap Map<String, String> map);

    @GET("app/mall/get/hot/goods/list")
    Observable<BaseResponse<RecommendEntity>> getGoodsHotList(@QueryMap Map<String, String> map);
    @GET("app/mall/get/mallGoodsTypeBanner")
    Observable<BaseResponse<RecommendEntity>> getMallGoodsTypeBanner(@QueryMap Map<String, String> map);

    /**
     * Reading the sign-in records returns a ClockEntity, while signing in through
     * newImmediatelySignIn returns a PunchEntity.
     */
    @GET("app/center/selectSignRecordList")
    Observable<BaseResponse<ClockEntity>> getPunchClockData();
    @POST("app/center/newImmediatelySignIn")
    Observable<BaseResponse<PunchEntity>> newImmediatelySignIn(@Body Map<String, String> map);
    //app/index/get/indexFloatingWindowSort
    @GET("app/index/get/indexFloatingWindowSort")
    Observable<BaseResponse<FloatWinDataEntity>> getFloatingWindowSort();

    @GET("app/index/get/user/selectDaydayOpenBox")
    Observable<BaseResponse<BoxEntity>> getSelectDaydayOpenBox();

    /**
     * getLuckyRouletteInfo and getSelectIndexBigWheelVo parse into the same
     * LuckyRouletteInfoEntity from different paths.
     */
    @GET("app/center/get/selectBigWheelVo")
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo();

    //app/center/post/confirmReceive
    @POST("app/center/post/confirmReceive")
    Observable<BaseResponse<String>> postConfirmReceive(@Body CancelOrderEntity order);
    @POST("app/center/post/luckyDraw")
    Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward();

    @POST("app/index/post/indexLuckyDraw")
    Observable<BaseResponse<LuckyRouletteAwardEntity>> postIndexLuckyDraw();
    /**
     * postCancelOrder and postConfirmReceive post the same CancelOrderEntity type to different
     * paths.
     */
    @POST("app/center/post/cancelOrder")
    Observable<BaseResponse<String>> postCancelOrder(@Body CancelOrderEntity order);
    /**
     * HTTP DELETE with a query map. The same rule as every query map holds: no null keys or
     * values.
     */
    @DELETE("app/center/delete/deleteWishPool")
    Observable<BaseResponse<String>> deleteWishPool(@QueryMap Map<String, String> map);
    @DELETE("app/center/delete/collection")
    Observable<BaseResponse<String>> deleteCollection(@Query("goodsId") int id);

    @POST("app/center/add/collection")
    Observable<BaseResponse<String>> addCollection(@Body Map<String, String> map);

    @GET("app/center/get/collection/list")
    Observable<BaseResponse<CollectionEntity>> getCollectionList(@Query("pageNo")int pageNo,
                                                          @Query("pageSize")int pageSize);

    @POST("app/login/post/article")
    Observable<BaseResponse<String>> postArticle(@Body Map<String, String> body);
    @POST("app/index/addWishPool")
    Observable<BaseResponse<String>> postAddWishPool(@Body Map<String, String> body);

    @GET("app/center/get/wishPoolList")
    Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(@QueryMap Map<String, String> map);

    @POST("app/center/excludeUnBindDevice")
    Observable<BaseResponse<String>> postExcludeBind(@Body Map<String, String> body);

    @POST("app/login/update/upPwdByCaptcha")
    Observable<BaseResponse<String>> postUpPwdByCaptcha(@Body Map<String, String> pwd);

    /**
     * The parameter is named boxId, but it is a map, so the key and value sent are whatever
     * entries the caller puts in it.
     */
    @POST("app/seckill/get/getSeckillBoxNotify")
    Observable<BaseResponse<String>> postSeckillBoxNotify(@Body Map<String, String> boxId);

    /**
     * Posts a single OrderBoxEntity, yet the result is a list of OrderBoxEntity.
     */
    @POST("app/center/get/user/openBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> postOpenBox(@Body OrderBoxEntity entity);

    /**
     * Takes a Map<String, Object> body, unlike postOpenBox's typed entity, so mixed value types
     * can be sent.
     */
    @POST("app/center/get/user/repeatOpenBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(@Body Map<String, Object> body);

    @GET("app/groupActivity/get/groupActivityList")
    Observable<BaseResponse<Paging<MhGroupActivityVo>>>
    getGroupActivityList(@QueryMap Map<String, String> map);

    /**
     * Shares the StockEntity result type with getBoxStorage.
     */
    @GET("app/center/get/goods/page")
    Observable<BaseResponse<StockEntity>>
    getStockGoodsPage(@QueryMap Map<String, String> map);

    @GET("app/task/beanExchangeList")
    Observable<BaseResponse<Paging<BeanExchangeListEntity>>>
    beanExchangeList(@QueryMap Map<String, String> map);

    /**
     * Each call is an exchange request and returns one MhBeanExchangeEntity.
     */
    @POST("app/task/exchangeById")
    Observable<BaseResponse<MhBeanExchangeEntity>>
    exchangeById(@Body Map<String, String> map);

    @GET("app/groupActivity/get/myGroupActivityList")
    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupActivityList(@QueryMap Map<String, String> map);

    /**
     * Sends the xDeviceid header, the same one getSeckillBox uses, rather than the deviceid header
     * the login calls use. Header names match case-insensitively in HTTP, but these two names
     * differ.
     */
    @POST("app/groupActivity/get/groupActivityBoxNew")
    Observable<BaseResponse<SecResponse>> getGroupActivityBoxNew(@Body Map<String, String> body, @Header("xDeviceid") String deviceId);

    //app/index/get/order/box
    @POST("app/index/get/order/box")
    Observable<BaseResponse<OrderBoxEntity>> getOrderBoxInfo(@Body Map<String, String> body);

    /**
     * The same GroupBookingDetailEntity can be fetched by room code here or by order id on the
     * next path.
     */
    @GET("app/groupActivity/get/GroupRoomDetails")
    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupRoomDetails(@Query("roomCode")String roomCode);

    @GET("app/groupActivity/get/GroupRoomDetailsByOrderId")
    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupRoomDetailsByOrderId(@Query("orderId")String id);

    @GET("app/index/get/selectIndexFullReturnImage")
    Observable<BaseResponse<AllMoneyReturnEntity>> getSelectIndexFullReturnImage();

    @GET("app/center/get/order/byGroupCount")
    Observable<BaseResponse<ByGoodsContEntity>> getOrderByGroupCount();

    /**
     * Returns a boxed Integer, so the count may be null.
     */
    @GET("app/index/get/fakeOpenCount")
    Observable<BaseResponse<Integer>> getFakeOpenCount();
    //限时活动
    @POST("app/index/post/dailyLimitAward")
    Observable<BaseResponse<String>> postDailyLimitAward(@Body DailyActivityAwardEntity.ListBean box);

    /**
     * The result type differs from the other String-returning posts. It carries a
     * DrawGroupBookingAwardEntity.
     */
    @POST("app/groupActivity/get/sendGroupActivityAwardToUser")
    Observable<BaseResponse<DrawGroupBookingAwardEntity>> sendGroupActivityAwardToUser(@Body Map<String, String> body);

    @GET("app/mall/get/mallBannerDetail")
    Observable<BaseResponse<NoticeDetailsEntity>> getMallBannerDetail(@QueryMap Map<String, String> map);

    //hstyh5
    @POST("app/pay/order/payHstyH5")
    Observable<BaseResponse<String>> payHstyH5(@Body Map<String, String> map);
    /**
     * Returns the payload as a plain String, as payHstyH5 does, rather than the ZSPayEntity the
     * other payment paths return.
     */
    @POST("app/pay/order/payHstyH5Postage")
    Observable<BaseResponse<String>> payHstyH5Postage(@Body Map<String, String> map);

    //app/index/get/selectIndexBigWheelVo
    @GET("app/index/get/selectIndexBigWheelVo")
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getSelectIndexBigWheelVo();

    //app/center/get/selectBigWheelFbLog
    @GET("app/center/get/selectBigWheelFbLog")
    Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getSelectBigWheelFbLog(@QueryMap Map<String, String> map);

    /**
     * boxId is a String here, while most other box calls take an int. A null boxId is left out of
     * the URL.
     */
    @GET("app/index/get/selectNewOpenBoxShowGoodsList")
    Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoodsList(@Query("boxId")String boxId);

    /**
     * Returns only a String payload, so the caller interprets the text itself.
     */
    @POST("app/pay/order/pay")
    Observable<BaseResponse<String>> getOrderPay(@Body Map<String, String> body);

    /**
     * Posts the user's choice. The repeat list comes from getOpenBoxChoice2to1Repeat on the
     * neighbouring path.
     */
    @POST("app/openBox/choice2to1/choice")
    Observable<BaseResponse<String>> choice2to1(@Body Map<String, String> body);
    //盲盒二选一重复物品列表
    @POST("app/openBox/choice2to1/repeat")
    Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> getOpenBoxChoice2to1Repeat(@Body Map<String, Object> body);

    //app/pay/order/payPostage
    @POST("app/pay/order/payPostage")
    Observable<BaseResponse<String>> payPostage(@Body Map<String, String> body);

    //app/login/get/reyunSwitch
    @GET("app/login/get/reyunSwitch")
    Observable<BaseResponse<SwitchReYunEntity>> getSwitchReYunEntity();

    //app/groupActivity/get/checkGroupActivityBoxNew
    @GET("app/groupActivity/get/checkGroupActivityBoxNew")
    Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId);

    //app/index/save/box/order
    @POST("app/index/save/box/order")
    Observable<BaseResponse<BoxResponse>> saveOrderGetBox(@Body Map<String, String> body, @Header("xDeviceid") String deviceId);

    //app/index/save/box/order
    @POST("app/index/save/box/order")
    Observable<BaseResponse<SecResponse>> getSaveBoxOrder(@Body Map<String, String> ord , @Header("xDeviceid") String rom);
}
