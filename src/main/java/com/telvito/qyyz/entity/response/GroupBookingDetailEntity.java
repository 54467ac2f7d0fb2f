/*
 * Holds the details of one group-buying room: the box on offer, the room number and rules, the
 * members in list and the box-opening records in recordList. Flags such as canBuy, canGetAward and
 * isGetAward are Strings, so they are compared as text rather than as booleans. Only groupType can
 * be changed after creation, through its setter; everything else is read-only here.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * 拼团房间详情
 */
public class GroupBookingDetailEntity {

    private String boxIcon;
    private String boxId;
    private String boxName;
    private String boxPrice;
    /**
     * Held as text. Calling equals on a null field throws NullPointerException, so compare with
     * the string literal on the left.
     */
    private String canBuy;
    private String canGetAward;
    private String finishTime;
    private String groupActivityId;
    private String groupActivityType;
    private String groupRoomNo;
    private String groupRoomRule;
    private String groupType;
    /**
     * A primitive count, 0 when not set.
     */
    private int groupUserCount;
    private int id;
    private String isGetAward;
    /**
     * Room members, one ListBean each. As a reference this is null when not set, so callers check
     * it before iterating.
     */
    private List<ListBean> list;
    private String orderPrice;
    /**
     * One RecordListBean per box opened in this room. The getter returns this list itself, not a
     * copy.
     */
    private List<RecordListBean> recordList;
    private String shareCodeText;
    private String topAwardText;

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getCanBuy() {
        return canBuy;
    }

    public String getCanGetAward() {
        return canGetAward;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public String getGroupActivityType() {
        return groupActivityType;
    }

    public String getGroupRoomNo() {
        return groupRoomNo;
    }

    public String getGroupRoomRule() {
        return groupRoomRule;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getGroupUserCount() {
        return groupUserCount;
    }

    public int getId() {
        return id;
    }

    public String getIsGetAward() {
        return isGetAward;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public String getShareCodeText() {
        return shareCodeText;
    }

    public String getTopAwardText() {
        return topAwardText;
    }

    /**
     * The only setter, which lets groupType be overwritten after the object exists.
     */
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * 拼团成员
     */
    public static class ListBean {

        private String headerUrl;
        /**
         * A per-member award flag, separate from the room-level isGetAward above.
         */
        private String isGetAward;
        private String isLeader;
        private String userLoginName;

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getIsGetAward() {
            return isGetAward;
        }

        public String getIsLeader() {
            return isLeader;
        }

        public String getUserLoginName() {
            return userLoginName;
        }
    }

    /**
     * 开盒记录
     */
    public static class RecordListBean {

        private String goodsCash;
        private String goodsName;
        private String headerUrl;
        private String isGetAward;
        /**
         * The time is kept as a String; this class does no parsing.
         */
        private String openBoxTime;
        private String userLoginName;

        public String getGoodsCash() {
            return goodsCash;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getIsGetAward() {
            return isGetAward;
        }

        public String getOpenBoxTime() {
            return openBoxTime;
        }

        public String getUserLoginName() {
            return userLoginName;
        }
    }
}
