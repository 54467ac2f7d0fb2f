package com.telvito.qyyz.entity.response;

public class VersionEntity {
}
