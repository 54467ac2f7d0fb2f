/*
 * Holds a mall category. id and name are set only by the constructor, and no setter changes them
 * afterwards.
 */
package com.telvito.qyyz.entity.response;

/**
 * 商城分类
 */
public class MallListTypeEntity {

    private int id;
    private String name;

    public MallListTypeEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
