package com.telvito.qyyz.entity.response;

/**
 * 盲盒下单 返回
 */
public class BoxResponse {

}
