/*
 * Maps the Alipay app-pay result. The field name keeps the response key's underscored form, and
 * the nested object is null when that key is missing.
 */
package com.telvito.qyyz.entity;

/**
 * 支付宝支付结果 result 字段 实体
 */

public class VerificationEntity {

    private AlipayTradeAppPayResponseDTO alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseDTO getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    /**
     * code "10000" 为支付成功
     */
    public static class AlipayTradeAppPayResponseDTO {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
