package com.telvito.qyyz.entity;

/**
 * 卡包规则 实体
 */

public class CardRuleEntity {
}
