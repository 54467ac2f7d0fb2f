/*
 * Holds a daily limited-time activity: its end time, whether today's target is met, the amount
 * spent against the total needed, a rule image, and the list of awards. Only ListBean.status can
 * be changed, so an award's state can be updated in place without replacing the list.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * 每日限时活动奖励 实体
 */

public class DailyActivityAwardEntity {

    /**
     * 活动结束时间，格式 yyyy-MM-dd HH:mm:ss
     */
    private String endDate;
    /**
     * 今日是否已达标，"1" 为已达标
     */
    private String finish;
    /**
     * Spent amount versus the target totalConsume; for example 30 of 100 gives a progress ratio of
     * 0.3.
     */
    private float hadConsume;
    private List<ListBean> list;
    private String ruleImgUrl;
    private float totalConsume;

    public String getEndDate() {
        return endDate;
    }

    public String getFinish() {
        return finish;
    }

    public float getHadConsume() {
        return hadConsume;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getRuleImgUrl() {
        return ruleImgUrl;
    }

    public float getTotalConsume() {
        return totalConsume;
    }

    /**
     * One award. status "1" can be claimed, "0" was claimed, "2" is no longer available; type is
     * "coupon", "fb" or "card".
     */
    public static class ListBean {

        private String count;
        private String img;
        private String remark;
        private String status;
        private String title;
        private String type;

        public String getCount() {
            return count;
        }

        public String getImg() {
            return img;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        /**
         * The only mutable field, so one award's state can be changed locally, e.g. from "1" to
         * "0" once it is claimed.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
