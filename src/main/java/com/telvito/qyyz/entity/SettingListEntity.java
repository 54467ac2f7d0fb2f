/*
 * Models the grouped menu of a personal page. Each SettingListEntity is a titled group with a
 * subtitle, group id, number and a list of SettingItemEntity rows, and each row carries an icon,
 * label, item id and showRed flag. getSettingData builds the groups in the order orders (id 0),
 * welfare (id 1), account (id 2) and more (id 3). AppPrefs switches and the SPUtils "HOME_TAB"
 * boolean decide which groups and rows appear. Item ids 1 to 17 are distinct across groups, so a
 * row can be identified by its id wherever it lands.
 */
package com.telvito.qyyz.entity;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;

import java.util.ArrayList;
import java.util.List;

import app.storage.AppPrefs;

public class SettingListEntity {
    private String title;
    private int number;
    private String subTitle;
    /**
     * 分组id
     */
    private int ids;
    /**
     * Public and also exposed through getData and setData, so the list can be read or replaced
     * either way.
     */
    public ArrayList<SettingItemEntity> data;

    /**
     * Declared inner and non-static, so each row needs an enclosing SettingListEntity instance;
     * getSettingData creates its rows through this.
     */
    public class SettingItemEntity {
        public SettingItemEntity(@DrawableRes int iconRes, String settingName,int id,boolean showRed) {
            this.iconRes = iconRes;
            this.settingName = settingName;
            this.id = id;
            this.showRed = showRed;
        }

        @DrawableRes
        private int iconRes;
        private String settingName;
        private int id;
        private boolean showRed;

        public boolean isShowRed() {
            return showRed;
        }

        public void setShowRed(boolean showRed) {
            this.showRed = showRed;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getSettingName() {
            return settingName;
        }

        public void setSettingName(String settingName) {
            this.settingName = settingName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Leaves title, subTitle and data null and the ints 0; such an instance is still needed to
     * call getSettingData, since the rows it builds are inner-class objects.
     */
    public SettingListEntity() {}

    public SettingListEntity(String title, int number, String subTitle, int ids, ArrayList<SettingItemEntity> data) {
        this.title = title;
        this.number = number;
        this.subTitle = subTitle;
        this.ids = ids;
        this.data = data;
    }

    public ArrayList<SettingItemEntity> getData() {
        return data;
    }

    public int getIds() {
        return ids;
    }

    public int getNumber() {
        return number;
    }

    public List<SettingListEntity> getSettingData() {
        ArrayList<SettingListEntity> groups = new ArrayList<>();

        ArrayList<SettingItemEntity> orderData = new ArrayList<>();

        // Every row built here starts with showRed false; only setShowRed changes it.
        orderData.add(new SettingItemEntity(R.drawable.pay_type_wx,"待付款", 1,false));
        orderData.add(new SettingItemEntity(R.drawable.send_mode_wx, "待发货", 2,false));
        orderData.add(new SettingItemEntity(R.drawable.peice_wx, "待收货", 3,false));

        groups.add(new SettingListEntity("我的订单", 3, "全部订单", 0, orderData));

        ArrayList<SettingItemEntity> welfareData = new ArrayList<>();

        // Welfare rows are collected before the HOME_TAB check, so with HOME_TAB false they are
        // built and then dropped; with HOME_TAB true and every switch off, the group is added with
        // an empty list.
        if (AppPrefs.isSwitchWxfl()){
            welfareData.add(new SettingItemEntity(R.drawable.ic_setting_group_buy, App.getContext().getString(R.string.tv_ptdd_title), 4,false));
        }

        if (AppPrefs.isEnableTaskCenter()){
            welfareData.add(new SettingItemEntity(R.drawable.ic_task_center, "任务中心", 5,false));
        }
        if (AppPrefs.isEnableLuckyRoulette()){
            welfareData.add(new SettingItemEntity(R.drawable.ic_lucky_roulette, "幸运大转盘", 6,false));
        }

        // Both conditions are required: coupon exchange must be enabled and isHighPriceHidden must be
        // false.
        if (AppPrefs.isEnableChangeCoupon() && !AppPrefs.isHighPriceHidden()){
            welfareData.add(new SettingItemEntity(R.drawable.ic_change_coupon, "兑换神券", 7,false));
        }


        // SPUtils.getBoolean returns false for a missing key, so without a stored HOME_TAB value
        // the result has three groups, with ids 0, 2 and 3.
        if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
            // number depends only on isSwitchWxfl. For example, with only the task center switch
            // on, number is 3 while welfareData holds one item.
            groups.add(new SettingListEntity("天天领福利", AppPrefs.isSwitchWxfl() ? 4 : 3, "", 1, welfareData));
        }

        ArrayList<SettingItemEntity> myAccount = new ArrayList<>();

        myAccount.add(new SettingItemEntity(R.drawable.setting_home_wyyph, "地址管理", 8,false));
        myAccount.add(new SettingItemEntity(R.drawable.setting_gwc, "我的收藏", 9,false));
        if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
             myAccount.add(new SettingItemEntity(R.drawable.setting_yhj, "优惠券", 10,false));
             myAccount.add(new SettingItemEntity(R.drawable.setting_kk, "我的卡包", 11,false));
        }
        // number stays 4 whatever the row count; with HOME_TAB false the account group holds only
        // 2 rows, ids 8 and 9.
        groups.add(new SettingListEntity("我的账户", 4, "", 2, myAccount));

        ArrayList<SettingItemEntity> more = new ArrayList<>();

        if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
            more.add(new SettingItemEntity(R.drawable.setting_dt, "活动公告", 12,false));
        }
        more.add(new SettingItemEntity(R.drawable.setting_yjfk, "意见反馈", 13,false));
        more.add(new SettingItemEntity(R.drawable.setting_kqq, App.getContext().getString(R.string.tv_kqq_titile), 14,false));
        more.add(new SettingItemEntity(R.drawable.setting_shfw, "商务合作", 15,false));
        if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
             more.add(new SettingItemEntity(R.drawable.setting_pt, "我的拼团", 16,false));
        }
        if (AppPrefs.isSwitchWish()) {
            more.add(new SettingItemEntity(R.drawable.ic_setting_wish, App.getContext().getString(R.string.my_pin), 17,false));
        }

        // number is fixed at 4 while the list holds 3 to 6 rows; for example, HOME_TAB false and
        // isSwitchWish off leave 3 rows, ids 13, 14 and 15.
        groups.add(new SettingListEntity("更多功能", 4, "", 3, more));

        return groups;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setData(ArrayList<SettingItemEntity> data) {
        this.data = data;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
