/*
 * Request body for saving an address, filled only through setters. isDefault is an int; if it is
 * never set it stays 0, which is neither 1 nor 2, so it should always be set before sending. id is
 * a string and stays null unless setId is called.
 */
package com.telvito.qyyz.entity.request;

/**
 * 新增/编辑收货地址 请求体
 */
public class AddressEntity {

    private String address;
    private String areaCode;
    private String cityCode;
    private String contacts;
    private String id;
    /**
     * 1 默认地址, 2 非默认
     */
    private int isDefault;
    private String phone;
    private String provinceCode;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
