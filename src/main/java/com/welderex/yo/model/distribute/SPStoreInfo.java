/*
 * Holds a distribution shop summary: two int counts and a nested StorePic with the shop name and
 * image. The outer key table pairs storePic with the key store. StorePic has its own table for the
 * fields inside that object, so each level maps only its own fields.
 */
package com.welderex.yo.model.distribute;

import com.welderex.yo.model.SPModel;

/**
 * 分销小店信息
 * <p>
 * packageName：com.welderex.yo.model.distribute
 */
public class SPStoreInfo implements SPModel {
    private int waitAdd;
    private int hadAdd;
    private StorePic storePic;

    /**
     * 小店名称和图片
     */
    public static class StorePic implements SPModel {
        private String storeName;
        private String storeImg;

        @Override
        public String[] replaceKeyFromPropertyName() {
            return new String[]{
                    "storeName", "store_name",
                    "storeImg", "store_img"
            };
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreImg() {
            return storeImg;
        }
    }

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "waitAdd", "wait_add",
                "hadAdd", "had_add",
                "storePic", "store"
        };
    }

    public int getWaitAdd() {
        return waitAdd;
    }

    public int getHadAdd() {
        return hadAdd;
    }

    public StorePic getStorePic() {
        return storePic;
    }
}
