/*
 * Holds one page of orders, each one a DataBean carrying status codes, flags and amounts as
 * received. DataBean equality and hashing use only id. As a result, two instances from different
 * loads that share an id count as the same order and act as one key in sets and maps, whatever
 * their other fields say. The flags use mixed encodings: some are booleans, some are ints, and
 * some are strings compared with "1".
 */
package com.telvito.qyyz.entity;

import java.util.List;
import java.util.Objects;

/**
 * 盲盒与商品订单列表 实体
 */

public class OrderEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条订单
     */
    public static class DataBean {

        /**
         * 是否为盲盒商品订单
         */
        private boolean boxType;
        /**
         * 盲盒类型，3、4 为秒杀/拼团盒
         */
        private int boxTypes;
        /**
         * Counts, prices and totals are strings, so any arithmetic on them, such as count times
         * price, needs parsing first.
         */
        private String count;
        /**
         * "1" 为现金支付，其他为积分
         */
        private String fbPricePayType;
        /**
         * 是否每日开盒订单（服务端字段名即为 getIsDaydayOpenBox）
         */
        private boolean getIsDaydayOpenBox;
        private String goodsFbCount;
        private String goodsId;
        private String icon;
        private String id;
        /**
         * "1" 为盲盒订单
         */
        private String isBoxOrder;
        private String isMultiOpen;
        private String name;
        private String orderFbCount;
        private String orderNo;
        private String orderPrice;
        /**
         * 1 待付款，2 已取消，3 待发货（盒子待开），4 待收货，5 已完成
         */
        private int orderStatus;
        private String orderTime;
        private String orderType;
        private String price;
        private String skuValue;
        private String status;
        private String totalPrice;

        public boolean getBoxType() {
            return boxType;
        }

        public int getBoxTypes() {
            return boxTypes;
        }

        public String getCount() {
            return count;
        }

        public String getFbPricePayType() {
            return fbPricePayType;
        }

        public boolean getGetIsDaydayOpenBox() {
            return getIsDaydayOpenBox;
        }

        public String getGoodsFbCount() {
            return goodsFbCount;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getIcon() {
            return icon;
        }

        /** One order, by its id: a reloaded page's row is the same order as the row tapped before. */
        @Override
        public boolean equals(Object o) {
            // instanceof is false for null, so equals(null) returns false. Objects.equals treats
            // two null ids as equal, so two rows that both lack an id count as the same order. For
            // example, a row with id "12" and status 1 equals a row with id "12" and status 5.
            return o instanceof DataBean && Objects.equals(id, ((DataBean) o).id);
        }

        @Override
        public int hashCode() {
            // Must stay consistent with equals, so it hashes id alone. Objects.hashCode gives 0
            // for a null id, which matches the case above where two null ids are equal.
            return Objects.hashCode(id);
        }

        public String getId() {
            return id;
        }

        public String getIsBoxOrder() {
            return isBoxOrder;
        }

        public String getIsMultiOpen() {
            return isMultiOpen;
        }

        public String getName() {
            return name;
        }

        public String getOrderFbCount() {
            return orderFbCount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        /**
         * An absent orderStatus reads 0, which is none of the listed states 1 to 5, so any switch
         * on it needs a default branch.
         */
        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPrice() {
            return price;
        }

        public String getSkuValue() {
            return skuValue;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
