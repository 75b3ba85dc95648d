package com.welderex.yo.model.order;

public class SPOrder {
}
