/*
 * One page of favourite goods, reusing MallListEntity the same way RecommendEntity does; a missing
 * list reads null.
 */
package com.telvito.qyyz.entity.response;

import com.telvito.qyyz.entity.MallListEntity;

import java.util.List;

/**
 * 收藏列表
 */
public class CollectionEntity {

    /**
     * 收藏的商品
     */
    private List<MallListEntity> data;

    public List<MallListEntity> getData() {
        return data;
    }
}
