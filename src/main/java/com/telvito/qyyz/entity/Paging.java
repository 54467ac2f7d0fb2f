/*
 * Generic page wrapper in which pageNo counts from 1. More pages remain while pageNo is less than
 * totalPage; for example, page 2 of 3 still has one more. setData lets the caller replace the item
 * list.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * 分页数据 实体
 */

public class Paging<T> {

    private List<T> data;
    /**
     * 当前页码，从1开始
     */
    private int pageNo;
    private int totalPage;

    public List<T> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
