/*
 * Pairs a list of prize levels with a flat list of goods. It stores the list references it
 * receives, so later changes to those lists show through the getters.
 */
package com.telvito.qyyz.entity.local;

import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

/**
 * 盒子内容组合: 等级列表和商品列表
 */
public class CombinationEntity {

    private List<GiftEntity> parent;
    private List<GiftEntity.GoodsVosBean> child;

    public CombinationEntity(List<GiftEntity> parent, List<GiftEntity.GoodsVosBean> child) {
        this.parent = parent;
        this.child = child;
    }

    public List<GiftEntity> getParent() {
        return parent;
    }

    public List<GiftEntity.GoodsVosBean> getChild() {
        return child;
    }
}
