package com.telvito.qyyz.entity.request;

public class AddressEntity {
}
