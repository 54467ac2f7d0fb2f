/*
 * Describes one welfare draw card: the box it gives, its price, the end dates and whether the user
 * can claim it. All fields are only read here.
 */
package com.telvito.qyyz.entity.response;

/**
 * 福利抽卡 实体
 */
public class DrawEntity {

    private String boxIcon;
    private String boxId;
    private String boxPrice;
    /**
     * A primitive, so it reads false when no value was set.
     */
    private boolean canGet;
    private String endDate;
    /**
     * Likewise reads 0 when not set.
     */
    private int id;
    private String name;
    private String type;
    private String userEndDate;

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public boolean isCanGet() {
        return canGet;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUserEndDate() {
        return userEndDate;
    }
}
