/*
 * Looks up per-spec price, stock and promotion data for a product, and splits product lists into
 * pages for carousels. The price map is keyed by getPriceModelkey's sorted, underscore-joined item
 * ids. Each getter reads one field of the SPSpecPriceModel at that key and falls back when the key
 * is absent. selectItem works the other way, going from a price entry back to the spec item chosen
 * in each spec group.
 */
package com.welderex.yo.utils;

import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.model.shop.SPProductSpec;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 商品规格和价格: 规格价格表以选中规格项 id 从小到大用 "_" 连接为 key
 */
public class SPShopUtils {

    /** 轮播每页的商品数 */
    private static final int PAGE_SIZE = 3;

    public static String getPriceModelkey(Collection<String> specItemIds) {
        // Copying leaves the caller's collection unchanged. Every id must be numeric, since each
        // is parsed as a long.
        List<String> ids = new ArrayList<>(specItemIds);
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Ordering is numeric, so "10" sorts after "9" and the key is "9_10", where a text
                // sort would give "10_9".
                return Long.compare(Long.parseLong(a), Long.parseLong(b));
            }
        });
        // An empty collection gives an empty key.
        StringBuilder key = new StringBuilder();
        for (String id : ids) {
            if (key.length() > 0) {
                key.append("_");
            }
            key.append(id);
        }
        return key.toString();
    }

    /** Puts the spec items of the price item itemId into selected (spec name → spec item id). */
    public static void selectItem(String itemId, Map<String, List<SPProductSpec>> groups, Map<String, SPSpecPriceModel> priceMap, Map<String, String> selected) {
        // Every price entry whose getItemID equals itemId is matched. If several match, entries
        // later in the map's iteration overwrite earlier ones in selected.
        for (SPSpecPriceModel model : priceMap.values()) {
            if (!model.getItemID().equals(itemId)) {
                continue;
            }
            for (Map.Entry<String, List<SPProductSpec>> group : groups.entrySet()) {
                for (SPProductSpec spec : group.getValue()) {
                    // Wrapping both sides in underscores matches whole ids only. In key "12_35"
                    // item 3 is not found, because "_3_" is not in "_12_35_", while item 35 is.
                    if (("_" + model.getKey() + "_").contains("_" + spec.getItemID() + "_")) {
                        selected.put(group.getKey(), spec.getItemID());
                    }
                }
            }
        }
    }

    public static int getItemId(String key, Map<String, SPSpecPriceModel> priceMap) {
        SPSpecPriceModel model = priceMap.get(key);
        // A missing entry or an empty item id gives 0. A non-numeric id throws
        // NumberFormatException.
        return model == null || SPStringUtils.isEmpty(model.getItemID()) ? 0 : Integer.parseInt(model.getItemID());
    }

    public static String getGoodsSpec(String key, Map<String, SPSpecPriceModel> priceMap) {
        SPSpecPriceModel model = priceMap.get(key);
        return model == null ? "" : model.getKeyName();
    }

    public static int getShopStoreCount(String key, Map<String, SPSpecPriceModel> priceMap) {
        SPSpecPriceModel model = priceMap.get(key);
        return model == null ? 0 : model.getStoreCount();
    }

    public static int getPromId(String key, Map<String, SPSpecPriceModel> priceMap) {
        SPSpecPriceModel model = priceMap.get(key);
        return model == null ? 0 : model.getPromId();
    }

    public static String getShopprice(String key, Map<String, SPSpecPriceModel> priceMap) {
        SPSpecPriceModel model = priceMap.get(key);
        // The price getters return null, not "", when the key is missing, unlike getGoodsSpec.
        return model == null ? null : model.getPrice();
    }

    public static String getGroupPrice(String key, Map<String, SPSpecPriceModel> priceMap) {
        SPSpecPriceModel model = priceMap.get(key);
        return model == null ? null : model.getTeamPrice();
    }

    public static int getTeamId(String key, Map<String, SPSpecPriceModel> priceMap) {
        SPSpecPriceModel model = priceMap.get(key);
        return model == null ? 0 : model.getTeamId();
    }

    public static String getSpecImg(String key, Map<String, SPSpecPriceModel> priceMap) {
        SPSpecPriceModel model = priceMap.get(key);
        return model == null ? null : model.getSpecImg();
    }

    /** 第三方商品的规格名称: specList 中 goods_id 相同的一项的 key_name */
    public static String getSuNingGoodsSpec(String goodsId, JSONArray specList) {
        if (specList != null) {
            for (int i = 0; i < specList.length(); i++) {
                JSONObject spec = specList.optJSONObject(i);
                // The first entry with a matching goods_id wins. When none matches, or specList is
                // null, the default spec name below is returned.
                if (spec != null && goodsId.equals(spec.optString("goods_id"))) {
                    return spec.optString("key_name");
                }
            }
        }
        return "默认规格";
    }

    /** 首页商品轮播: 按每页 3 个分页 */
    public static List<List<SPProduct>> handleHomeLoopGoods(List<SPProduct> products) {
        return splitPages(products);
    }

    /** 推荐商品轮播: 按每页 3 个分页 */
    public static List<List<SPProduct>> handleRecommendGoods(List<SPProduct> products) {
        return splitPages(products);
    }

    private static List<List<SPProduct>> splitPages(List<SPProduct> products) {
        List<List<SPProduct>> pages = new ArrayList<>();
        if (products != null) {
            for (int i = 0; i < products.size(); i += PAGE_SIZE) {
                // Each page is a copy rather than a subList view, so later changes to products do
                // not reach the pages. For example, 7 products give pages of 3, 3 and 1.
                pages.add(new ArrayList<>(products.subList(i, Math.min(i + PAGE_SIZE, products.size()))));
            }
        }
        return pages;
    }
}
