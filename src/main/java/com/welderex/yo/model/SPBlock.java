/*
 * Home page block read from JSON through its key map. It holds type and order as Strings, server
 * time as a long, and nav, flash_sale and team_list as raw JSONArrays. The typed lists for navs,
 * flash sales and team goods have no key and receive values only through their setters. Of these
 * lists, only flashSales has a getter here.
 */
package com.welderex.yo.model;

import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.model.shop.SPFlashSale;

import java.util.List;

import org.json.JSONArray;

/**
 * 首页模块（旧版）
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPBlock implements SPModel {
    private String blockType;
    /**
     * Unlike in SPAutoBlock, order is neither parsed nor compared in this class; it stays a plain
     * String.
     */
    private String order;
    private long serverTime;
    private JSONArray navArray;
    private JSONArray flashArray;
    private JSONArray teamArray;
    private List<SPNav> spNavs;
    private List<SPFlashSale> flashSales;
    private List<SPFightGroupsGood> spGoods;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "blockType", "block_type",
                "order", "order",
                "serverTime", "server_time",
                "navArray", "nav",
                "flashArray", "flash_sale",
                "teamArray", "team_list"
        };
    }

    public String getBlockType() {
        return blockType;
    }

    public String getOrder() {
        return order;
    }

    public long getServerTime() {
        return serverTime;
    }

    public JSONArray getNavArray() {
        return navArray;
    }

    public JSONArray getFlashArray() {
        return flashArray;
    }

    public JSONArray getTeamArray() {
        return teamArray;
    }

    public void setSpNavs(List<SPNav> spNavs) {
        this.spNavs = spNavs;
    }

    public List<SPFlashSale> getFlashSales() {
        return flashSales;
    }

    public void setFlashSales(List<SPFlashSale> flashSales) {
        this.flashSales = flashSales;
    }

    public void setSpGoods(List<SPFightGroupsGood> spGoods) {
        this.spGoods = spGoods;
    }
}
