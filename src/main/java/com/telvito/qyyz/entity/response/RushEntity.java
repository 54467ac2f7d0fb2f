/*
 * Describes a flash-sale or group-buy blind box, with prices, counts, sales status and, for group
 * buys, the room and activity ids. Unlike most entities here it has setters for its identity and
 * display fields. An instance can therefore be built or adjusted in code, for example to set
 * animated or a room id. It is Serializable and holds only Strings, ints and booleans, so it can
 * be written out whole.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * 秒杀/拼团盲盒 实体
 */
public class RushEntity implements Serializable {

    private String activityAwardId;
    /**
     * A primitive flag that stays false until setAnimated(true) is called.
     */
    private boolean animated;
    private String boxIcon;
    private int boxId;
    private String boxName;
    private String boxPrice;
    /**
     * count, currentCount and userLimitCount are ints with no setters. This class's code never
     * changes them, and they read 0 when unset.
     */
    private int count;
    private int currentCount;
    private String groupActivityId;
    private String isLeader;
    private String roomId;
    /**
     * salesStatus has no setter, so an instance built in code through the setters keeps it null.
     */
    private String salesStatus;
    private String seckillPrice;
    private String type;
    private int userLimitCount;

    public String getActivityAwardId() {
        return activityAwardId;
    }

    public boolean isAnimated() {
        return animated;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public int getBoxId() {
        return boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public String getType() {
        return type;
    }

    public int getUserLimitCount() {
        return userLimitCount;
    }

    public void setActivityAwardId(String activityAwardId) {
        this.activityAwardId = activityAwardId;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
