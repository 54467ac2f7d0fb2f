package com.telvito.qyyz.entity.event;

/**
 * 每日活动事件，下单成功后发送
 */
public class DailyActivityEvent {
}
