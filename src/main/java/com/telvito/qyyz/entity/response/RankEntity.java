/*
 * Holds one leaderboard row: the cost, a phone value, the position in sort and the goods attached
 * to the row.
 */
package com.telvito.qyyz.entity.response;

/**
 * 排行榜 实体
 */
public class RankEntity {

    private String actualCost;
    /**
     * The nested goods. As a reference it is null when not set, so callers check it before
     * reading.
     */
    private MhGoodsDTO mhGoods;
    private String phone;
    /**
     * An int, 0 when not set.
     */
    private int sort;

    public String getActualCost() {
        return actualCost;
    }

    public MhGoodsDTO getMhGoods() {
        return mhGoods;
    }

    public String getPhone() {
        return phone;
    }

    public int getSort() {
        return sort;
    }

    /**
     * 上榜商品
     */
    public static class MhGoodsDTO {

        private String icon;
        private String name;
        private String priceCash;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPriceCash() {
            return priceCash;
        }
    }
}
