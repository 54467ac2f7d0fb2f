/*
 * Carries only the new order's id, an int that reads 0 if not set.
 */
package com.telvito.qyyz.entity.response;

/**
 * 秒杀/拼团/盲盒下单 返回
 */
public class SecResponse {
    /**
     * 新订单 id
     */
    private int id;

    public int getId() {
        return id;
    }
}
