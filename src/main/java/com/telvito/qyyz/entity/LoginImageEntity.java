package com.telvito.qyyz.entity;

/**
 * 登录页功能图 实体
 */

public class LoginImageEntity {
}
