package com.telvito.qyyz.entity;

/**
 * 积分兑换结果 实体
 */

public class MhBeanExchangeEntity {
}
