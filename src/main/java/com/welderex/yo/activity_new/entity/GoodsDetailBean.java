/*
 * Gson model of a product detail answer: a list of gallery image urls and the product itself as a
 * GoodsBean.
 */
package com.welderex.yo.activity_new.entity;

import java.util.List;

/**
 * 商品详情：相册和商品信息
 * <p>
 * packageName：com.welderex.yo.activity_new.entity
 */
public class GoodsDetailBean {
    private List<GalleryBean> gallery;
    private GoodsBean goods;

    /**
     * One gallery entry that holds only its image url.
     */
    public static class GalleryBean {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }

    public List<GalleryBean> getGallery() {
        return gallery;
    }

    public GoodsBean getGoods() {
        return goods;
    }
}
