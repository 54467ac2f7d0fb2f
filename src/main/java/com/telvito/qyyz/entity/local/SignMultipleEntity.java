package com.telvito.qyyz.entity.local;

public class SignMultipleEntity {
}
