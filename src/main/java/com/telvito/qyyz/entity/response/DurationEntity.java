/*
 * Describes one flash-sale time segment of an activity, with its begin and end times and its sales
 * status; it is read-only in this class.
 */
package com.telvito.qyyz.entity.response;

/**
 * 秒杀场次 实体
 */
public class DurationEntity {

    private int activityId;
    /**
     * Together with activityId this identifies the segment; both read 0 when unset.
     */
    private int segmentId;
    private String salesStatus;
    private String segmentBeginTime;
    private String segmentBeginTimeValue;
    private String segmentEndTime;

    public int getActivityId() {
        return activityId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public String getSegmentBeginTime() {
        return segmentBeginTime;
    }

    public String getSegmentBeginTimeValue() {
        return segmentBeginTimeValue;
    }

    public String getSegmentEndTime() {
        return segmentEndTime;
    }
}
