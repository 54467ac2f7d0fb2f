/*
 * Mutable public id is the only payload; receivers branch on its value.
 */
package com.telvito.qyyz.entity;

/**
 * EventBus 消息，id 区分刷新类型（如 4 为刷新订单）
 */

public class EvenBusMessage {

    public int id;

    public EvenBusMessage(int id) {
        this.id = id;
    }
}
