package com.welderex.yo.activity_new.entity;

public class ApproveBean {
}
