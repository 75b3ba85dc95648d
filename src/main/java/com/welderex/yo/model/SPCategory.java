/*
 * Goods category node: id, name and image come from JSON, and sub_category arrives as a raw
 * JSONArray. The typed subCategory list of child nodes has no key and is filled only through
 * setSubCategory.
 */
package com.welderex.yo.model;

import java.util.List;

import org.json.JSONArray;

/**
 * 商品分类
 * <p>
 * packageName：com.welderex.yo.model
 */
public class SPCategory implements SPModel {
    private int id;
    private String name;
    private String image;
    private JSONArray subCategoryArray;
    /**
     * Its element type is this same class, so nesting can go any number of levels.
     */
    private List<SPCategory> subCategory;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "id", "id",
                "name", "name",
                "image", "image",
                "subCategoryArray", "sub_category"
        };
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public JSONArray getSubCategoryArray() {
        return subCategoryArray;
    }

    public List<SPCategory> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<SPCategory> subCategory) {
        this.subCategory = subCategory;
    }
}
