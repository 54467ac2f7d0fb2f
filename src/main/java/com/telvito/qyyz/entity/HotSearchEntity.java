package com.telvito.qyyz.entity;

/**
 * 商城热门搜索 实体
 */

public class HotSearchEntity {
}
