/*
 * Holds one blind-box prize level: its share as text, a rank icon and the goods inside it. Both
 * this class and the nested goods class are Serializable, which lets the Serializable ConfigEntity
 * carry a list of them.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 盲盒等级 实体
 */
public class GiftEntity implements Serializable {

    private List<GoodsVosBean> goodsVos;
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String percent;
    private String prizeRankIcon;

    public List<GoodsVosBean> getGoodsVos() {
        return goodsVos;
    }

    public String getPercent() {
        return percent;
    }

    public String getPrizeRankIcon() {
        return prizeRankIcon;
    }

    /**
     * 等级内商品
     */
    public static class GoodsVosBean implements Serializable {

        private String icon;
        private int id;
        private String name;
        private String priceCash;
        private String priceOriginal;
        /**
         * Each goods entry carries its own rank icon in addition to the level's prizeRankIcon.
         */
        private String prizeRankIcon;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public String getPriceOriginal() {
            return priceOriginal;
        }

        public String getPrizeRankIcon() {
            return prizeRankIcon;
        }
    }
}
