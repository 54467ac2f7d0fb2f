/*
 * Holds a shipment's carrier details and trace list, and flattens them into the rows of a
 * multi-type list. toList puts a header row of type 0 first, carrying carrier name, tracking code,
 * phone and address. Each trace follows as type 1, with the first and last traces marked.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息 实体
 */

public class KdStateEntity {

    private String shipperName;
    private String logisticCode;
    private String shipperPhone;
    private String address;
    /**
     * 轨迹，最新一条在前
     */
    private List<TracesBean> traces;

    /**
     * 物流页列表：快递公司一行在前，其后为轨迹；首条高亮，末条不画连线
     */
    public List<TracesBean> toList() {
        // A new list on each call, but the trace objects are the same instances, so their index
        // and flags are rewritten in place.
        List<TracesBean> list = new ArrayList<>();
        // The header is a fresh TracesBean whose index stays 0, which selects the carrier layout.
        TracesBean head = new TracesBean();
        head.shipperName = shipperName;
        head.logisticCode = logisticCode;
        head.shipperPhone = shipperPhone;
        head.address = address;
        list.add(head);
        // With null traces the result holds just the header row.
        if (traces != null) {
            for (int i = 0; i < traces.size(); i++) {
                TracesBean trace = traces.get(i);
                trace.index = 1;
                // Example with three traces: positions 0, 1, 2 get isEnter true, false, false and
                // isLast false, false, true; a single trace gets both true.
                trace.isEnter = i == 0;
                trace.isLast = i == traces.size() - 1;
                list.add(trace);
            }
        }
        return list;
    }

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
        private int icon = -1;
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
