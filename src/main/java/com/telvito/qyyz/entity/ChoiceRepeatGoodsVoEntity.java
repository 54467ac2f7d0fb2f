package com.telvito.qyyz.entity;

/**
 * 盲盒二选一重复物品 实体
 */

public class ChoiceRepeatGoodsVoEntity {
}
