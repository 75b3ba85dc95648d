package com.welderex.yo.entity;

public class SPCommonListModel {
}
