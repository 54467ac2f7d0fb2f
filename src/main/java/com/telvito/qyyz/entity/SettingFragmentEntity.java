/*
 * Describes one entry of a settings menu, pairing a numeric id, a drawable resource and a label.
 * getSettingData builds the default list of such entries from string resources and two AppPrefs
 * switches. It reads none of the instance's own fields, so any instance, including one from the
 * no-argument constructor, produces the same list.
 */
package com.telvito.qyyz.entity;

import androidx.annotation.DrawableRes;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;

import java.util.ArrayList;
import java.util.List;

import app.storage.AppPrefs;

public class SettingFragmentEntity {

    /**
     * Drawable resource id; 0 when built with the no-argument constructor.
     */
    @DrawableRes
    private int iconRes;
    private int ids;
    private String settingName;

    public SettingFragmentEntity() {}

    /**
     * Takes ids before iconRes; both are int, so swapped arguments still compile and silently pair
     * the wrong id and icon.
     */
    public SettingFragmentEntity(int ids, int iconRes, String settingName) {
        this.iconRes = iconRes;
        this.ids = ids;
        this.settingName = settingName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIds() {
        return ids;
    }

    /**
     * Identify entries by ids, not by position. Ids 0–6, 8 and 9 are always present. Ids 10 and
     * then 7 are appended only when their switches are on, so 7 can come after 10. With both
     * switches on the list has 11 entries; with neither it has 9. Labels are read through App.getContext()
     * each time this is called.
     */
    public List<SettingFragmentEntity> getSettingData() {
        // A new list is built on every call, so changes to a returned list do not carry over, and
        // switch changes take effect on the next call.
        ArrayList<SettingFragmentEntity> settingFragmentEntities = new ArrayList<>();

        settingFragmentEntities.add(new SettingFragmentEntity(0, R.drawable.setting_home_wyyph, App.getContext().getString(R.string.address_manage)));
        settingFragmentEntities.add(new SettingFragmentEntity(1, R.drawable.setting_gwc, App.getContext().getString(R.string.tv_wdsc_titile)));
        settingFragmentEntities.add(new SettingFragmentEntity(2, R.drawable.setting_kqq, App.getContext().getString(R.string.tv_kqq_titile)));
        settingFragmentEntities.add(new SettingFragmentEntity(3, R.drawable.setting_yjfk, App.getContext().getString(R.string.options_and_feedback)));
        settingFragmentEntities.add(new SettingFragmentEntity(4, R.drawable.setting_yhj, App.getContext().getString(R.string.tv_yhj_titile)));
        settingFragmentEntities.add(new SettingFragmentEntity(5, R.drawable.setting_kk, App.getContext().getString(R.string.my_card)));
        settingFragmentEntities.add(new SettingFragmentEntity(6, R.drawable.setting_dt, App.getContext().getString(R.string.activity_notice)));
        settingFragmentEntities.add(new SettingFragmentEntity(8, R.drawable.setting_shfw, App.getContext().getString(R.string.setting_one)));
        settingFragmentEntities.add(new SettingFragmentEntity(9, R.drawable.ic_setting_wish, App.getContext().getString(R.string.wish_wall)));
        // The two checks are independent: with exactly one switch on the list has 10 entries,
        // ending with whichever of id 10 or 7 is enabled.
        if (AppPrefs.isSwitchWxfl()){
            settingFragmentEntities.add(new SettingFragmentEntity(10,R.drawable.ic_setting_group_buy,App.getContext().getString(R.string.tv_ptdd_title)));
        }
        if (AppPrefs.isSwitchWish()) {
            settingFragmentEntities.add(new SettingFragmentEntity(7, R.drawable.setting_pt, App.getContext().getString(R.string.my_pin)));
        }
        return settingFragmentEntities;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }
}
