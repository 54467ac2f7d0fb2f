package com.telvito.qyyz.entity.local;

public class CombinationEntity {
}
