package com.telvito.qyyz.entity;

/**
 * 盲盒可用的卡 实体
 */

public class CardBoxIdEntity {
}
