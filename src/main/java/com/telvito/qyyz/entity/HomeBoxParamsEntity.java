/*
 * Read-only pricing option for opening a box several times at once: the run count, a discount, a
 * daily-open price and payOfficial, all kept as strings.
 */
package com.telvito.qyyz.entity;

/**
 * 盲盒开盒次数及优惠 实体
 */

public class HomeBoxParamsEntity {

    private String daydayOpenBoxPrice;
    private String discount;
    private String payOfficial;
    /**
     * 连开次数："1"、"2"、"3"、"5"、"10"
     */
    private String times;

    public String getDaydayOpenBoxPrice() {
        return daydayOpenBoxPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPayOfficial() {
        return payOfficial;
    }

    public String getTimes() {
        return times;
    }
}
