package com.welderex.yo.model.shop;

public class SPStore {
}
