package com.telvito.qyyz.entity.event;

/**
 * 优惠券列表刷新事件
 */
public class CouponEvent {
}
