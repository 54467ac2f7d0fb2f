/*
 * Price and stock for one product spec, identified by a long id and an attrPath. The cash price is
 * a string, while the points price and the count are ints, so absent numbers read 0. The class is
 * Serializable.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * 商品规格 价格与库存
 */
public class AttributeEntity implements Serializable {

    private String attrPath;
    private int count;
    private String icon;
    private long id;
    private String priceCash;
    private int priceFb;

    public String getAttrPath() {
        return attrPath;
    }

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getPriceCash() {
        return priceCash;
    }

    public int getPriceFb() {
        return priceFb;
    }
}
