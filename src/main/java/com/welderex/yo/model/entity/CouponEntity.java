package com.welderex.yo.model.entity;

public class CouponEntity {
}
