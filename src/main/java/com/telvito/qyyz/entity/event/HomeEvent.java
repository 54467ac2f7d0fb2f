/*
 * Immutable event that pairs a popup flow type with its result state; both values are plain ints
 * set once in the constructor.
 */
package com.telvito.qyyz.entity.event;

/**
 * 首页弹窗事件: type 为弹窗流程, state 为结果
 */
public class HomeEvent {
    private int type;
    private int state;

    public HomeEvent(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
