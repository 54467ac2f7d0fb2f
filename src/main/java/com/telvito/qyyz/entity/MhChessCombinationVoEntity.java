/*
 * Holds the task-centre board payload: a list of tasks and a list of board cells with their
 * awards. Every field here, outer and nested, is reachable only through a getter, so nothing in
 * this file writes them. An absent field keeps its Java default, such as a null list, a null
 * string or a 0 int.
 */
package com.telvito.qyyz.entity;

/**
 * 任务中心（棋盘活动） 实体
 */

public class MhChessCombinationVoEntity {

    private java.util.List<ActivityTaskVoListDTO> activityTaskVoList;
    private java.util.List<MhPlayChessAndAwardVoListDTO> mhPlayChessAndAwardVoList;

    public java.util.List<ActivityTaskVoListDTO> getActivityTaskVoList() {
        return activityTaskVoList;
    }

    public java.util.List<MhPlayChessAndAwardVoListDTO> getMhPlayChessAndAwardVoList() {
        return mhPlayChessAndAwardVoList;
    }

    /**
     * 一个任务，也作为完成任务（playChess）的请求体
     */
    public static class ActivityTaskVoListDTO {

        /**
         * Finish counts and target quantities are strings, so any numeric comparison of progress
         * against the target, such as 3 of 5, needs parsing first.
         */
        private String finishCount;
        /**
         * 0 未完成，1 已完成待领取，2 已领取
         */
        private int finishType;
        /**
         * finishTypes is a separate string field beside the int finishType, and nothing here keeps
         * the two in step.
         */
        private String finishTypes;
        /**
         * 去完成时跳转的页面 1-9
         */
        private int jumpPage;
        private String taskDescribe;
        private String taskName;
        private String taskSortIcon;
        private String taskTargetQuantity;

        public String getFinishCount() {
            return finishCount;
        }

        public int getFinishType() {
            return finishType;
        }

        public String getFinishTypes() {
            return finishTypes;
        }

        public int getJumpPage() {
            return jumpPage;
        }

        public String getTaskDescribe() {
            return taskDescribe;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskSortIcon() {
            return taskSortIcon;
        }

        public String getTaskTargetQuantity() {
            return taskTargetQuantity;
        }
    }

    /**
     * 棋盘格子及奖励，也作为领取奖励（getChessAward）的请求体
     */
    public static class MhPlayChessAndAwardVoListDTO {

        /**
         * An absent isCan reads 0, which is not the claimable value 1, so a cell missing the flag
         * is treated as not claimable.
         */
        private String icon;
        /**
         * 1 为可领取
         */
        private int isCan;
        private int type;

        public String getIcon() {
            return icon;
        }

        public int getIsCan() {
            return isCan;
        }

        public int getType() {
            return type;
        }
    }
}
