/*
 * Holds one page of the user's stock, where each item has a count and a per-unit points value.
 * count is the only writable field, so the quantity can be updated locally after part of it is
 * exchanged. The points for a stack are csFb times count; for example, 3 items at 50 points give
 * 150.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * 我的库存（盲盒/商品）分页 实体
 */

public class StockEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 库存中的一件物品
     */
    public static class DataBean {

        private String boxId;
        private int count;
        /**
         * 单件可兑换的积分
         */
        private int csFb;
        private String icon;
        private int id;
        private String name;

        public String getBoxId() {
            return boxId;
        }

        public int getCount() {
            return count;
        }

        public int getCsFb() {
            return csFb;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
