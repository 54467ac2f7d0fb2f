/*
 * Wraps the default SPUtils preference store as static getters and setters for server-pushed
 * feature switches, images, rule texts, trial counters, login timestamps and push state. Each
 * setter writes one key with put(..., true), which asks SPUtils to commit synchronously. Each
 * getter reads the same key with its own default, so it returns that default until the matching
 * setter or saveConfig has run. saveConfig copies a downloaded config object into these keys, and
 * recordDemoUse, resetDemoNumber and isDemoWithinLimit share one trial counter. setPushEnabled
 * ties the push service to the user held by UserSession.
 */
package app.storage;

import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.BoxEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import app.dialog.TextFormatter;
import app.dialog.AssetReader;

import api.SuccessObserver;
import api.ResponseTransformer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AppPrefs {

    /**
     * 是否开启拼手气包
     */
    public static boolean isSwitchPicked() {
        // Defaults to true, so the feature counts as on until a config carrying this switch has
        // been saved.
        return SPUtils.getInstance().getBoolean("SWITCH_PICKED", true);
    }
    public static void updateSystemNoticeTime(){
        // Stores the current epoch millis; getSystemNoticeTime returns 0 until this has run once.
        SPUtils.getInstance().put("SYSTEM_NOTICE_TIME", System.currentTimeMillis(),true);
    }


    public static boolean isSwitchSeckill() {
        // 后台秒杀配置
        return SPUtils.getInstance().getBoolean("SWITCH_SECKILL", true);
    }
    /**
     * 订单支付超时配置
     */
    public static void setWaitingPayTime(float time) {
        // Stored as a float; getWaitingPayTime casts it to long and drops the fraction.
        SPUtils.getInstance().put("WAITING_PAY_TIME", time, true);
    }
    public static boolean isSwitchSign() {
        return SPUtils.getInstance().getBoolean("SWITCH_SIGN", true);
    }

    public static void setWxflUrl(String wxflUrl) {
        // The key ends with an underscore; getWxflUrl must read exactly the same string.
        SPUtils.getInstance().put("WXFL_URL_", wxflUrl, true);
    }
    public static boolean isSwitchSurprised() {

        return SPUtils.getInstance().getBoolean("SWITCH_SURPRISED", true);
    }
    // 许个愿、许个愿图片
    public static boolean isSwitchWish() {
        return SPUtils.getInstance().getBoolean("SWITCH_WISH", true);
    }

    public static String getSwitchWishImage() {
        return SPUtils.getInstance().getString("SWITCH_WISH_IMAGE", "");
    }

    public static boolean isSwitchWxfl() {
        // Unlike most switches here this one defaults to false, so it stays off until the server
        // turns it on.
        return SPUtils.getInstance().getBoolean("SWITCH_WXFL_", false);
    }

    /**
     * Returns a constant, so isLimitHighPriceBox and isPriceRestricted, which both delegate here,
     * return false as well.
     */
    public static boolean isHighPriceLimited() {
        return false;
    }

    public static boolean isHighPriceHidden() {
        return false;
    }

    public static boolean isLanternDisabled() {
        return false;
    }

    // ================================= 上面是 后台配置===========================================



    /**
     * 系统通知
     */
    public static long getSystemNoticeTime() {
        return SPUtils.getInstance().getLong("SYSTEM_NOTICE_TIME", 0);
    }

    /**
     * 获取订单支付超时限制时间
     */
    public static long getWaitingPayTime() {
        // The cast truncates toward zero: a stored 2.9 reads as 2, and with nothing stored the
        // default 1 reads as 1.
        return (long) SPUtils.getInstance().getFloat("WAITING_PAY_TIME", 1);
    }
    public static String getWxflUrl(){
        return SPUtils.getInstance().getString("WXFL_URL_","");
    }


    public static void updateAllMoneyReturnTime() {
        SPUtils.getInstance().put("ALL_MONEY_RETURN_TIME", System.currentTimeMillis(), true);
    }

    // 设置空背包图片
    public static void setCardEmptyImages(String images) {
        SPUtils.getInstance().put("CARD_EMPTY_IMAGES", images, true);
    }

    public static void setCouponEmptyImages(String images) {
        SPUtils.getInstance().put("COUPON_EMPTY_IMAGES", images, true);
    }

    // 每日活动入口开关
    public static void setDailyActivitySwitch(String switchValue) {
        // Only the exact string "1" stores true; "0", "true" or null all store false.
        SPUtils.getInstance().put("DAILY_ACTIVITY_SWITCH", "1".equals(switchValue), true);
    }

    // 记录试用总次数
    public static void setDemoAllNumber(int demoAllNumber) {
        SPUtils.getInstance().put("DEMO_ALL_NUMBER", demoAllNumber, true);
    }

    public static void recordDemoUse() {
        // The stored date and today's date from TextFormatter are compared as plain strings, so
        // the counter runs per calendar day.
        String demoTime = SPUtils.getInstance().getString("DEMO_TIME");
        String today = TextFormatter.getTodayDate();
        // Example: the stored date is today and DEMO_NUMBER is 3, so it becomes 4; a stored date
        // from another day resets the date to today and the count to 1.
        if (demoTime.equals(today)) {
            int demoNum = SPUtils.getInstance().getInt("DEMO_NUMBER");
            int newUseNum = demoNum + 1;
            SPUtils.getInstance().put("DEMO_NUMBER", newUseNum, true);
        } else {
            SPUtils.getInstance().put("DEMO_TIME", today, true);
            SPUtils.getInstance().put("DEMO_NUMBER", 1, true);
        }
    }

    public static void setFirstDownMusic(boolean isFirst) {
        SPUtils.getInstance().put("FIRST_DOWN_MUSIC", isFirst, true);
    }

    // 标记今日第一次登录
    public static void checkFirstLoginToday() {
        // Zero means no login was ever recorded, so the first call only stores the time and does
        // not re-arm the gift.
        if (getFirstLoginTimeByToday() == 0) {
            SPUtils.getInstance().put("FIRST_LOGIN_TIME_BY_TODAY", System.currentTimeMillis(), true);
        } else {
            // 不是同一天
            if (!AssetReader.isSameDay(System.currentTimeMillis(), getFirstLoginTimeByToday())) {
                setAutoShowNewPlayerGift(true);
                SPUtils.getInstance().put("FIRST_LOGIN_TIME_BY_TODAY", System.currentTimeMillis(), true);
            }
        }
    }

    public static void setFirstOpenApp(boolean isFirst) {
        SPUtils.getInstance().put("FIRST_OPEN_APP", isFirst, true);
    }

    // 金额流水
    public static void setAllMoneyReturnInfo(String first, String second) {
        // LinkedHashSet collapses equal values, so passing the same string twice stores a single
        // entry.
        Set<String> set = new LinkedHashSet<>();
        set.add(first);
        set.add(second);
        SPUtils.getInstance().put("ALL_MONEY_RETURN_INFO", set, true);

    }

    // 拼团规则
    public static void setGroupBookingRule(String rule) {
        SPUtils.getInstance().put("GROUP_BOOKING_RULE", rule, true);
    }

    // 首页音频播放路径
    public static void setHomeMusicPath(String path) {
        // Null or empty paths are ignored, keeping the previously stored path.
        if(TextUtils.isEmpty(path)){
            return;
        }
        SPUtils.getInstance().put("HOME_MUSIC_PATH",path,true);
    }

    public static void setHuaWeiRule(String rule) {
        SPUtils.getInstance().put("HUA_WEI_RULE", rule, true);
    }

    public static void resetDemoNumber() {
        // login calls this, so each login starts the trial counter that isDemoWithinLimit checks
        // from zero.
        SPUtils.getInstance().put("DEMO_NUMBER", 0, true);
    }

    public static void updateHuaWeiTime() {
        long huaWeiTime = SPUtils.getInstance().getLong("HUA_WEI_TIME", 0);
        // Writes only while the stored value is below 100, which covers the default 0; the first
        // recorded time is then kept, and isHuaweiMode reports true from then on.
        if (huaWeiTime < 100) {
            SPUtils.getInstance().put("HUA_WEI_TIME", System.currentTimeMillis(), true);
        }
    }
    // 金额回流时间
    public static long getAllMoneyReturnTime() {
        return SPUtils.getInstance().getLong("ALL_MONEY_RETURN_TIME", 0);
    }

    // 是否自动弹出新人开盒礼
    public static void setAutoShowNewPlayerGift(boolean autoShow) {
        SPUtils.getInstance().put("IS_AUTO_SHOW_NEW_PLAYER_GIFT", autoShow, true);
    }

    // 获取空背包图片
    public static String getCardEmptyImages() {
        return SPUtils.getInstance().getString("CARD_EMPTY_IMAGES", "");
    }

    // 是否开启兑换券
    public static void setEnableChangeCoupon(boolean isEnable) {
        SPUtils.getInstance().put("IS_ENABLE_CHANGE_COUPON", isEnable, true);
    }

    public static String getCouponEmptyImages() {
        return SPUtils.getInstance().getString("COUPON_EMPTY_IMAGES", "");
    }

    // 是否显示幸运大转盘
    public static void setEnableLuckyRoulette(boolean isEnable) {
        SPUtils.getInstance().put("IS_ENABLE_LUCKY_ROULETTE", isEnable, true);
    }

    public static boolean isDailyActivitySwitch() {
        return SPUtils.getInstance().getBoolean("DAILY_ACTIVITY_SWITCH", false);
    }

    // 是否显示任务中心
    public static void setEnableTaskCenter(boolean isEnable) {
        SPUtils.getInstance().put("IS_ENABLE_TASK_CENTER", isEnable, true);
    }

    // 判断试用是否在限制内
    public static boolean isDemoWithinLimit() {
        // With no stored limit the allowance is 1000.
        int allNumber = SPUtils.getInstance().getInt("DEMO_ALL_NUMBER", 1000);
        int demoNum = SPUtils.getInstance().getInt("DEMO_NUMBER");
        // Strict comparison: with a limit of 5, the fifth recorded use makes this false.
        return demoNum < allNumber;
    }
    // 添加拼团开奖动画记录
    public static void addGroupBookingCountdownAnim(String time) {
        ArrayList<String> timeList = getGroupBookingCountdownAnim();
        // Merges the new time into the stored entries through a set, so adding a time that is
        // already present leaves the stored collection unchanged.
        Set<String> timeSet = new LinkedHashSet<>(timeList);
        timeSet.add(time);
        SPUtils.getInstance().put("IS_GROUP_BOOKING_COUNTDOWN_ANIM", timeSet, true);
    }

    public static boolean isFirstDownMusic() {
        return SPUtils.getInstance().getBoolean("FIRST_DOWN_MUSIC", true);
    }

    // 设置盲盒限额
    public static void setLimitBoxMoney(String money) {
        SPUtils.getInstance().put("LIMIT_BOX_MONEY", money, true);
    }

    public static long getFirstLoginTimeByToday() {
        return SPUtils.getInstance().getLong("FIRST_LOGIN_TIME_BY_TODAY", 0);
    }

    // 设置限制出货
    public static void setLimitPrice(boolean isLimited) {
        SPUtils.getInstance().put("LIMIT_PRICE", isLimited, true);
    }

    public static boolean isFirstOpenApp() {
        return SPUtils.getInstance().getBoolean("FIRST_OPEN_APP", true);
    }

    // 首次登录
    public static void setSpmanagerLoginFirst(boolean isFirst) {
        SPUtils.getInstance().put("SPMANAGER_LOGIN_FIRST", isFirst, true);
    }

    // 拼团规则
    public static String getGroupBookingRule() {
        return SPUtils.getInstance().getString("GROUP_BOOKING_RULE", "");
    }

    public static void loadNewPlayerGiftTime() {
        // Asynchronous: the request runs on the io scheduler and the result arrives on the main
        // thread, so NEW_PLAYER_GIFT_TIME is not yet updated when this method returns.
        App.getInstance().getDataManager().getApiService().getDailyOpenBoxInfo()
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity boxEntity) {
                        // Stores now when the response says the daily box was opened, otherwise 0.
                        SPUtils.getInstance().put("NEW_PLAYER_GIFT_TIME", boxEntity.getIsDailyOpenBox() ? System.currentTimeMillis() : 0,true);
                    }

                    // Errors are swallowed, leaving the previously stored time in place.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    // 首页音频播放路径
    public static String getHomeMusicPath() {
        return SPUtils.getInstance().getString("HOME_MUSIC_PATH","");
    }

    public static void setPinkAgeText(String text) {
        SPUtils.getInstance().put("PINK_AGE_TEXT", text,true);
    }

    public static String getHuaWeiRule() {
        // When nothing is stored, returns a built-in multi-line rule text whose first line is
        // wrapped in a font tag for HTML rendering.
        return SPUtils.getInstance().getString("HUA_WEI_RULE", "<font color=\"#FF8827\">1．本平台禁止未成年消费。</font>\n" +
                "2.开盒后不支持退款,但可8折回收后自动兑换成奇豆用于兑换商品，奇豆不支持提现。\n" +
                "3. 发货若不满足包邮规则将另支付20元邮费。\n" +
                "4．开盒必出盒中商品，商品抽奖存在概率性，付费请谨慎！");
    }


    public static void setPushEnabled(final boolean enable) {
        // 阿里云消息推送sdk 开关
        boolean pushState = false;
        if (enable) {
            // 根据用户设置判断通知 权限是否开启
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(App.getInstance());
            // On the enable path the saved state follows the system notification permission, so
            // push can be requested and still be stored as off.
            pushState = notificationManager.areNotificationsEnabled(); // true为打开开关，其他为关闭开关

            CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            // Registration and aliasing are fire-and-forget: their callbacks ignore failures, and
            // this method does not wait for them.
            cloudPushService.register(App.getInstance(), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            });

            // Binds the push alias to the current user id, so this path needs a logged-in session
            // whose account object is present.
            cloudPushService.addAlias(UserSession.getInstance().getLoginEntity().getAccountVo().getUserId() + "", new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    // The device id is reported to the server, with a fixed ANDROID device type,
                    // only after the alias call succeeds.
                    String deviceId = cloudPushService.getDeviceId();
                    // 记录当前设备推送数据
                    HashMap<String, String> map = new HashMap<>();
                    map.put("deviceId", deviceId);
                    map.put("deviceType", "ANDROID");
                    App.getInstance().getDataManager().getApiService().saveDeviceInfo(map)
                            .compose(ResponseTransformer.responseTransformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SuccessObserver<String>() {
                                @Override
                                public void onSuccess(String o) {

                                }
                            });
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {

                }
            });
        } else {
            CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            // 只有登录才移除当前alias
            if (UserSession.getInstance().isLoggedIn()) {
                cloudPushService.removeAlias(UserSession.getInstance().getLoginEntity().getAccountVo().getUserId() + "", new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {

                    }
                });
            }

        }
        // Written synchronously, before any of the callbacks above have run.
        SPUtils.getInstance().put("PUSH_STATE", pushState, true);
    }

    public static boolean isEnableChangeCoupon() {
        return SPUtils.getInstance().getBoolean("IS_ENABLE_CHANGE_COUPON", false);
    }


    public static void setSurprisedShareImages(String url) {
        SPUtils.getInstance().put("SURPRISED_SHARE_IMAGS", url, true);
    }

    public static boolean isEnableLuckyRoulette() {
        return SPUtils.getInstance().getBoolean("IS_ENABLE_LUCKY_ROULETTE", false);
    }





    public static void setShareSeckillImages(String url) {
        SPUtils.getInstance().put("SHARE_SECKILL_IMAGS", url, true);
    }


    public static boolean isEnableTaskCenter() {
        return SPUtils.getInstance().getBoolean("IS_ENABLE_TASK_CENTER", false);
    }

    public static void markFirstShowFbDialog() {
        SPUtils.getInstance().put("IS_FIRST_SHOW_FB_DIALOG", true, true);
    }


    /**
     * 拼团开奖动画默认集合
     */
    public static ArrayList<String> getGroupBookingCountdownAnim() {
        // Returns a fresh ArrayList copy of the stored set; changes to the list are not persisted.
        Set<String> set = SPUtils.getInstance().getStringSet("IS_GROUP_BOOKING_COUNTDOWN_ANIM");
        return new ArrayList<>(set);
    }

    public static void setSignEmptyImages(String images) {
        SPUtils.getInstance().put("SIGN_EMPTY_IMAGES", images, true);
    }

    public static int getLimitBoxMoney() {
        // Stored as a string; a missing key falls back to "1000", and an empty stored string also
        // maps to 1000.
        String money = SPUtils.getInstance().getString("LIMIT_BOX_MONEY", "1000");
        if (TextUtils.isEmpty(money)) {
            return 1000;
        }
        // Any other stored value must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise.
        return Integer.parseInt(money);
    }

    public static void setSwitchBox(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_BOX", isSwitch, true);
    }

    public static boolean isSpmanagerLoginFirst() {
        return SPUtils.getInstance().getBoolean("SPMANAGER_LOGIN_FIRST",false);
    }

    // 兑换券
    public static void setSwitchCoupon(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_COUPON", isSwitch, true);
    }


    public static String getPinkAgeText() {
        return SPUtils.getInstance().getString("PINK_AGE_TEXT", "免运费");
    }

    // 等级
    public static void setSwitchLevel(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_LEVEL_", isSwitch, true);
    }


    public static boolean isPushEnabled() {
        // Defaults to true, so push counts as enabled before setPushEnabled has ever run.
        return SPUtils.getInstance().getBoolean("PUSH_STATE", true);
    }

    // 拼手气包
    public static void setSwitchPicked(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_PICKED", isSwitch, true);
    }


    public static String getSurprisedShareImages() {
        // The key keeps the IMAGS spelling used by setSurprisedShareImages; both must match
        // exactly.
        return SPUtils.getInstance().getString("SURPRISED_SHARE_IMAGS", "https://www.share-site.example/shareH5.html");
    }


    // 秒杀
    public static void setSwitchSeckill(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_SECKILL", isSwitch, true);
    }

    public static String getShareSeckillImages() {
        return SPUtils.getInstance().getString("SHARE_SECKILL_IMAGS", "https://www.share-site.example/shareSeckill.html");
    }

    // 签到
    public static void setSwitchSign(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_SIGN", isSwitch, true);
    }

    public static boolean shouldShowFbDialog() {
        // The marker stays false until markFirstShowFbDialog runs, so the dialog qualifies only
        // until that call.
        boolean isFirstShow = !SPUtils.getInstance().getBoolean("IS_FIRST_SHOW_FB_DIALOG", false);
        // Also requires the login entity's promotion channel to equal one fixed channel name.
        return isFirstShow && UserSession.getInstance().getLoginEntity().getPromotionChannel().equals("tuia");
    }

    // 惊喜
    public static void setSwitchSurprised(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_SURPRISED", isSwitch, true);
    }

    public static String getSignEmptyImages() {
        return SPUtils.getInstance().getString("SIGN_EMPTY_IMAGES", "");
    }

    // 许个愿
    public static void setSwitchWish(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_WISH", isSwitch, true);

    }

    public static boolean isSwitchBox() {
        return SPUtils.getInstance().getBoolean("SWITCH_BOX", true);
    }

    // 许个愿图片
    public static void setSwitchWishImage(String url) {
        SPUtils.getInstance().put("SWITCH_WISH_IMAGE", url, true);
    }

    public static boolean isSwitchCoupon() {
        return SPUtils.getInstance().getBoolean("SWITCH_COUPON", true);
    }

    public static void setSwitchWxfl(boolean isSwitch) {
        SPUtils.getInstance().put("SWITCH_WXFL_", isSwitch, true);
    }

    public static boolean isLimitHighPriceBox() {
        return isHighPriceLimited();
    }

    public static boolean isHideHighPriceBox() {
        return isHighPriceHidden();
    }

    public static boolean isPriceRestricted() {
        return isHighPriceLimited();
    }

    // 限制出货
    public static boolean isPriceLimited() {
        return SPUtils.getInstance().getBoolean("LIMIT_PRICE", false);
    }

    // 等级
    public static boolean isLevelListEnabled() {
        return SPUtils.getInstance().getBoolean("SWITCH_LEVEL_", true);
    }

    // 每日活动
    public static boolean isEnableDailyTask() {
        // Reads the same key as isDailyActivitySwitch, so the two always agree.
        return isDailyActivitySwitch();
    }

    // 华为模式：首次启动时间已记录
    public static boolean isHuaweiMode() {
        // True once updateHuaWeiTime has stored a real timestamp; the default 0 is below the
        // threshold.
        return SPUtils.getInstance().getLong("HUA_WEI_TIME", 0) >= 100;
    }

    public static boolean isMarketEnabled() {
        return true;
    }

    /**
     * 启动时拉到的后台配置写入开关；未下发的项保持原值
     */
    public static void saveConfig(com.telvito.qyyz.entity.response.ConfigEntity config) {
        // Each field is copied only when non-null, so fields the config leaves out keep their
        // stored values; HOME_TAB is written directly and has no getter in this class.
        if (config.getHomeTab() != null) SPUtils.getInstance().put("HOME_TAB", config.getHomeTab(), true);
        if (config.getSwitchBox() != null) setSwitchBox(config.getSwitchBox());
        if (config.getSwitchCoupon() != null) setSwitchCoupon(config.getSwitchCoupon());
        if (config.getSwitchLevel() != null) setSwitchLevel(config.getSwitchLevel());
        if (config.getSwitchPicked() != null) setSwitchPicked(config.getSwitchPicked());
        if (config.getSwitchSeckill() != null) setSwitchSeckill(config.getSwitchSeckill());
        if (config.getSwitchSign() != null) setSwitchSign(config.getSwitchSign());
        if (config.getSwitchSurprised() != null) setSwitchSurprised(config.getSwitchSurprised());
        if (config.getSwitchWish() != null) setSwitchWish(config.getSwitchWish());
        if (config.getSwitchWxfl() != null) setSwitchWxfl(config.getSwitchWxfl());
        if (config.getEnableChangeCoupon() != null) setEnableChangeCoupon(config.getEnableChangeCoupon());
        if (config.getEnableLuckyRoulette() != null) setEnableLuckyRoulette(config.getEnableLuckyRoulette());
        if (config.getEnableTaskCenter() != null) setEnableTaskCenter(config.getEnableTaskCenter());
        if (config.getLimitPrice() != null) setLimitPrice(config.getLimitPrice());
        // Goes through setDailyActivitySwitch, so only the string "1" turns it on.
        if (config.getDailyActivitySwitch() != null) setDailyActivitySwitch(config.getDailyActivitySwitch());
        if (config.getSignEmptyImages() != null) setSignEmptyImages(config.getSignEmptyImages());
        if (config.getGroupBookingRule() != null) setGroupBookingRule(config.getGroupBookingRule());
    }
}
