package com.telvito.qyyz.entity.response;

import com.telvito.qyyz.entity.SelectBoxConfirmEntity;

/**
 * 支付方式, 与确认页的 payList 同一结构
 */
public class PaymentEntity extends SelectBoxConfirmEntity.PayListDTO {
}
