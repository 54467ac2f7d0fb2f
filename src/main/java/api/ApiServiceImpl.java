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
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.NewPlayerBoxAfterNextEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.AreaEntity;
import com.telvito.qyyz.entity.response.CancellationEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 数据层入口：页面和弹窗按各自用到的方法名取数据，这里转给 ApiService 对应的接口
 */
public class ApiServiceImpl {
    private final ApiService apiService;

    public ApiServiceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    // App.getDataManager().getApiService()
    public ApiServiceImpl getApiService() {
        return this;
    }

    // App.getNetwork()/getComponent()/getRepository().getApi()
    public ApiServiceImpl getApi() {
        return this;
    }

    /*---------------- 账号 ----------------*/

    public Observable<BaseResponse<String>> sendCode(String phone, String type) {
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
        return apiService.postExcludeBind(map);
    }

    /*---------------- 盒子 ----------------*/

    public Observable<BaseResponse<CaseEntity>> getTargetBox(int boxId) {
        return apiService.getTargetBox(boxId);
    }

    public Observable<BaseResponse<BoxEntity>> getDailyOpenBoxInfo() {
        return apiService.getSelectDaydayOpenBox();
    }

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
        map.put("orderId", String.valueOf(orderId));
        return apiService.getOrderBoxInfo(map);
    }

    /*---------------- 订单 ----------------*/

    public Observable<BaseResponse<BoxDetailsEntity>> getOrderBoxDetails(Map<String, String> map) {
        return apiService.getOrderBoxDetails(map);
    }

    public Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(Map<String, String> map) {
        return apiService.getOrderMGoodsDetails(map);
    }

    public Observable<BaseResponse<String>> confirmReceive(CancelOrderEntity entity) {
        return apiService.postConfirmReceive(entity);
    }

    public Observable<BaseResponse<String>> cancelOrder(CancelOrderEntity entity) {
        return apiService.postCancelOrder(entity);
    }

    /*---------------- 优惠券、抽卡 ----------------*/

    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int pageNo, int pageSize, String type) {
        return apiService.getDiscountList(pageNo, pageSize, type);
    }

    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountPage(int pageNo, int pageSize, String type) {
        return apiService.getDiscountList(pageNo, pageSize, type);
    }

    public Observable<BaseResponse<String>> claimDiscountCards(List<Integer> ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        return apiService.postCoupon(map);
    }

    public Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(int pageNo, int pageSize) {
        return apiService.getCards(pageNo, pageSize);
    }

    public Observable<BaseResponse<Paging<DrawEntity>>> getDrawPage(int pageNo, int pageSize) {
        return apiService.getCards(pageNo, pageSize);
    }

    public Observable<BaseResponse<String>> claimDrawCards(List<Integer> ids) {
        Map<String, Object> map = new HashMap<>();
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

    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(String roomCode) {
        return apiService.getGroupRoomDetails(roomCode);
    }

    /*---------------- 地址 ----------------*/

    public Observable<BaseResponse<List<AreaEntity>>> getAreaList(int pid) {
        return apiService.getAreaList(pid);
    }
}
