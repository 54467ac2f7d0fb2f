package com.telvito.qyyz.entity;

/**
 * EventBus 消息：刷新拼团详情
 */

public class GroupBusMessage {
}
