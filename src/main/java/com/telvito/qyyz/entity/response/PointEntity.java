/*
 * Describes a flash-sale blind box with its icon, normal price and sale price. Both prices are
 * kept as Strings.
 */
package com.telvito.qyyz.entity.response;

/**
 * 秒杀盲盒 实体
 */
public class PointEntity {

    private String boxIcon;
    private String boxPrice;
    private String seckillPrice;

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }
}
