/*
 * One province, city or district, with a numeric code and an id as separate read-only fields.
 */
package com.telvito.qyyz.entity.response;

/**
 * 省市区 实体
 */
public class AreaEntity {

    private int code;
    private int id;
    private String name;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
