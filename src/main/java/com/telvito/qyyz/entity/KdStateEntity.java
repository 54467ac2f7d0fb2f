package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 物流信息 实体
 */

public class KdStateEntity {

    /**
     * 物流列表条目：index 0 为快递公司信息，1 为一条轨迹
     */
    public static class TracesBean implements MultiItemEntity {

        private String acceptStation;
        private String acceptTime;
        private String actionName;
        private String address;
        /**
         * 轨迹图标，-1 表示无图标，此时显示 mIcon 文字
         */
        private int icon;
        private int index;
        private boolean isEnter;
        private boolean isLast;
        private boolean isShowLogo;
        private String logisticCode;
        private String mIcon;
        private String shipperName;
        private String shipperPhone;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getActionName() {
            return actionName;
        }

        public String getAddress() {
            return address;
        }

        public int getIcon() {
            return icon;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public int getItemType() {
            return index;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public String getmIcon() {
            return mIcon;
        }

        public boolean isEnter() {
            return isEnter;
        }

        public boolean isLast() {
            return isLast;
        }

        public boolean isShowLogo() {
            return isShowLogo;
        }
    }
}
