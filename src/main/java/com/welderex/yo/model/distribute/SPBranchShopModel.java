/*
 * Holds one branch shop entry for distribution: a true name, a class name, a distribution level,
 * and the store's name, time, number and image. Every field keeps its snake_case key name, so the
 * key table pairs each name with itself and the getters carry underscores.
 */
package com.welderex.yo.model.distribute;

import com.welderex.yo.model.SPModel;

/**
 * 分店
 * <p>
 * packageName：com.welderex.yo.model.distribute
 */
public class SPBranchShopModel implements SPModel {
    private String true_name;
    private String class_name;
    /**
     * The only int field; store_time and store_num stay strings, so sorting by them compares text,
     * where "10" comes before "9".
     */
    private int distribut_level;
    private String store_name;
    private String store_time;
    private String store_num;
    private String store_img;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "true_name", "true_name",
                "class_name", "class_name",
                "distribut_level", "distribut_level",
                "store_name", "store_name",
                "store_time", "store_time",
                "store_num", "store_num",
                "store_img", "store_img"
        };
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getDistribut_level() {
        return distribut_level;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_time() {
        return store_time;
    }

    public String getStore_num() {
        return store_num;
    }

    public String getStore_img() {
        return store_img;
    }
}
