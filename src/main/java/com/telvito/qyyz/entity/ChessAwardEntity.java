package com.telvito.qyyz.entity;

/**
 * 棋盘领取的奖励 实体
 */

public class ChessAwardEntity {
}
