/*
 * Lists the goods to show when the user leaves the confirm page, along with two official text
 * lines. Everything is read only through getters. A missing list comes back as null, not as an
 * empty list, so callers must check it before iterating. Prices are strings.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * 离开确认页时展示的盲盒商品 实体
 */

public class OpenBoxShowGoods {

    private List<GoodsDetailsVoListDTO> goodsDetailsVoList;
    /**
     * official1 and official2 are two independent strings, and nothing here ties either of them to
     * a particular good.
     */
    private String official1;
    private String official2;

    public List<GoodsDetailsVoListDTO> getGoodsDetailsVoList() {
        return goodsDetailsVoList;
    }

    public String getOfficial1() {
        return official1;
    }

    public String getOfficial2() {
        return official2;
    }

    /**
     * 展示的一件商品
     */
    public static class GoodsDetailsVoListDTO {

        private String icon;
        private String levelIcon;
        private String name;
        private String priceCash;

        public String getIcon() {
            return icon;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getName() {
            return name;
        }

        public String getPriceCash() {
            return priceCash;
        }
    }
}
