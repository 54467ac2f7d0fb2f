/*
 * Holds a product's details: the cash price as a string and the points price as an int, the stock
 * count, banners, collection and sale flags, an optional related box, and spec keys that each hold
 * their values. The only setter is targetId on a spec key, so selection state lives inside this
 * object. relationBox tells whether the relationBox fields apply; when it is false, those fields
 * keep their defaults.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * 商品详情 实体
 */
public class CommodityEntity {

    private int count;
    private String details;
    private List<GoodsAttrKeyVosDTO> goodsAttrKeyVos;
    private List<GoodsBannerVosDTO> goodsBannerVos;
    private String icon;
    /**
     * isCollect and isOnSale are strings, unlike the boolean relationBox, so they must be compared
     * as strings and a null value matches no flag.
     */
    private String isCollect;
    private String isOnSale;
    private String name;
    private String priceCash;
    private int priceFb;
    private String priceOriginal;
    private int ptypeId;
    private boolean relationBox;
    private String relationBoxIcon;
    private int relationBoxId;
    private String relationBoxName;
    private String relationBoxPrice;
    private String sales;
    private int typeId;

    public int getCount() {
        return count;
    }

    public String getDetails() {
        return details;
    }

    public List<GoodsAttrKeyVosDTO> getGoodsAttrKeyVos() {
        return goodsAttrKeyVos;
    }

    public List<GoodsBannerVosDTO> getGoodsBannerVos() {
        return goodsBannerVos;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public String getName() {
        return name;
    }

    public String getPriceCash() {
        return priceCash;
    }

    public int getPriceFb() {
        return priceFb;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public int getPtypeId() {
        return ptypeId;
    }

    public boolean isRelationBox() {
        return relationBox;
    }

    public String getRelationBoxIcon() {
        return relationBoxIcon;
    }

    public int getRelationBoxId() {
        return relationBoxId;
    }

    public String getRelationBoxName() {
        return relationBoxName;
    }

    public String getRelationBoxPrice() {
        return relationBoxPrice;
    }

    public String getSales() {
        return sales;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * 规格项, targetId 为选中的规格值 id
     */
    public static class GoodsAttrKeyVosDTO {

        private String attrName;
        private List<GoodsAttrValVosDTO> goodsAttrValVos;
        /**
         * Starts at 0 until setTargetId is called. Picking the value with id 7 under a key stores
         * 7 here, and picking again overwrites it, so each key holds at most one choice.
         */
        private int targetId;

        public String getAttrName() {
            return attrName;
        }

        public List<GoodsAttrValVosDTO> getGoodsAttrValVos() {
            return goodsAttrValVos;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        /**
         * 规格值
         */
        public static class GoodsAttrValVosDTO {

            private String attrValue;
            private int id;

            public String getAttrValue() {
                return attrValue;
            }

            public int getId() {
                return id;
            }
        }
    }

    /**
     * 商品轮播图
     */
    public static class GoodsBannerVosDTO {

        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
