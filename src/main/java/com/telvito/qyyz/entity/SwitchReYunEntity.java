/*
 * Carries a single on/off flag from the server; an absent value reads false.
 */
package com.telvito.qyyz.entity;

/**
 * 热云统计开关 实体
 */

public class SwitchReYunEntity {
    private boolean open;

    public boolean isOpen() {
        return open;
    }
}
