/*
 * Public-field holder for home and configuration results: service configs, string-keyed payment
 * and login plugins, banners, ads and flash sales; unfilled fields stay null.
 */
package com.welderex.yo.entity;

import com.welderex.yo.model.SPHomeBanners;
import com.welderex.yo.model.SPPlugin;
import com.welderex.yo.model.SPServiceConfig;
import com.welderex.yo.model.shop.SPFlashSale;

import java.util.List;
import java.util.Map;

/**
 * 首页/配置请求的结果集合
 * <p>
 * packageName：com.welderex.yo.entity
 */
public class SPCommonListModel {
    public List<SPServiceConfig> serviceConfigs;
    public Map<String,SPPlugin> payPluginMap;
    public Map<String,SPPlugin> loginPlugins;
    public List<SPHomeBanners> banners;
    public List<SPHomeBanners> ads;
    public List<SPFlashSale> flashSales;
}
