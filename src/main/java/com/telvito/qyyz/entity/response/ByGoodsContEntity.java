/*
 * Three read-only order counts, one for each of the pending-payment, shipment and receipt stages;
 * any absent count reads 0.
 */
package com.telvito.qyyz.entity.response;

/**
 * 订单数量统计
 */
public class ByGoodsContEntity {

    private int waitPayCount;
    private int waitSendCount;
    private int waitReceiveCount;

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public int getWaitSendCount() {
        return waitSendCount;
    }

    public int getWaitReceiveCount() {
        return waitReceiveCount;
    }
}
