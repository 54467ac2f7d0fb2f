/*
 * A shipping address with contact name and phone, province, city and area each kept as both code
 * and name, and a default flag. It is Serializable, so a chosen address can be passed whole
 * between components, and it exposes only getters.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;

/**
 * 收货地址 实体
 */

public class ManageEntity implements Serializable {

    private String address;
    private String areaCode;
    private String areaName;
    private String cityCode;
    private String cityName;
    private String contacts;
    private int id;
    /**
     * "1" 为默认地址
     */
    private String isDefault;
    private String phone;
    private String provinceCode;
    private String provinceName;

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContacts() {
        return contacts;
    }

    public int getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
