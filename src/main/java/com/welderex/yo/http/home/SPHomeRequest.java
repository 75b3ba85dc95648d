/*
 * Requests home-screen data from the server through SPMobileHttptRequest and turns each JSON reply
 * into model objects handed to callback listeners. Each public static method builds a URL from a
 * controller and action pair, may add RequestParams, and passes an anonymous
 * JsonHttpResponseHandler. That handler's onSuccess reads "msg", usually "status", and "result",
 * and turns arrays into lists with SPJsonUtil.fromJsonArrayToList. Block-index replies are
 * filtered, and the nested arrays of each kept block are expanded into lists set on that block;
 * config replies pass their plugin lists through packPluginData into maps. No state is kept
 * between calls, and results reach callers only through the listeners, never as return values.
 */
package com.welderex.yo.http.home;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.entity.SPCommonListModel;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.model.SPAutoBlock;
import com.welderex.yo.model.SPAutoNav;
import com.welderex.yo.model.SPBlock;
import com.welderex.yo.model.SPDiscount;
import com.welderex.yo.model.SPHomeBanners;
import com.welderex.yo.model.SPNav;
import com.welderex.yo.model.SPNews;
import com.welderex.yo.model.SPPlugin;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPServiceConfig;
import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.model.shop.SPFlashSale;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.utils.SPJsonUtil;
import com.welderex.yo.utils.SPUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static request methods and no fields, so concurrent calls share nothing but the
 * listeners each caller passes in.
 */
public class SPHomeRequest {
    /**
     * Posts to Index/getConfig with no parameters. When status is above zero it fills one
     * SPCommonListModel with up to three parts: serviceConfigs from "config", payPluginMap from
     * "payment" and loginPlugins from "login". A part is set only when its key exists and its
     * array passes SPUtils.velidateJSONArray, so an absent section leaves that model field
     * untouched rather than failing the request.
     */
    public static void getServiceConfig(SPSuccessListener successListener, SPFailuredListener failuredListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Index", "getConfig"), null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The message is read before the status check so a non-positive status can be
                    // reported with the server's own text; a reply without "msg" throws here and
                    // ends in the catch branch with code -1.
                    String msg = response.getString("msg");
                    if (response.getInt("status") > 0) {
                        // Both plugin branches reuse these two locals, but each branch creates a
                        // fresh HashMap, so payPluginMap and loginPlugins never share one map.
                        HashMap pluginMap;
                        List plugins;
                        SPCommonListModel model = new SPCommonListModel();
                        JSONObject result = response.getJSONObject("result");
                        // The has() check keeps a missing "config" from throwing, while a "config"
                        // that is present but not an array makes getJSONArray throw, which fails
                        // the whole reply.
                        if (result.has("config") && SPUtils.velidateJSONArray(result.getJSONArray("config"))) {
                            model.serviceConfigs = SPJsonUtil.fromJsonArrayToList(result.getJSONArray("config"), SPServiceConfig.class);
                        }
                        if (result.has("payment") && SPUtils.velidateJSONArray(result.getJSONArray("payment"))) {
                            plugins = SPJsonUtil.fromJsonArrayToList(result.getJSONArray("payment"), SPPlugin.class);
                            pluginMap = new HashMap();
                            // Only plugins with status "1" survive, so the map can be empty even
                            // when the array was not; for example, payment [{code "a", status
                            // "1"}, {code "b", status "0"}] yields a map holding only "a".
                            SPHomeRequest.packPluginData(pluginMap, plugins);
                            model.payPluginMap = pluginMap;
                        }
                        if (result.has("login") && SPUtils.velidateJSONArray(result.getJSONArray("login"))) {
                            plugins = SPJsonUtil.fromJsonArrayToList(result.getJSONArray("login"), SPPlugin.class);
                            pluginMap = new HashMap();
                            SPHomeRequest.packPluginData(pluginMap, plugins);
                            model.loginPlugins = pluginMap;
                        }
                        // Callers get the fixed text "success" here, not the server's msg.
                        successListener.onResponse("success", model);
                        return;
                    }
                    // Reached when status is zero or negative; the -1 code marks a server-side
                    // refusal rather than an HTTP status.
                    failuredListener.onResponse(msg, -1);
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            // This overload and the two below cover replies whose error body parsed as a JSON
            // object, as a JSON array, or not as JSON at all; each forwards the throwable's
            // message with the HTTP status code.
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts to index/block_index with no parameters, parses "blocks" as SPBlock, and for each kept
     * block expands its nav, flash-sale and team arrays into typed lists. Success depends on
     * "result" being present, not on "status". getBlockIndexData hits the same endpoint but builds
     * SPAutoBlock objects with more nested lists.
     */
    public static void getblockIndexData(SPSuccessListener successListener, SPFailuredListener failuredListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("index", "block_index"), null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    // getJSONObject throws when "result" is missing or is not an object, so that
                    // case is reported through the catch branch with the exception message and -1.
                    JSONObject result = response.getJSONObject("result");
                    if (result != null) {
                        List<SPBlock> blocks = SPJsonUtil.fromJsonArrayToList(result.getJSONArray("blocks"), SPBlock.class);
                        // Kept blocks stay in server order; a block whose nested arrays are all
                        // null is still added as it is.
                        List shownBlocks = new ArrayList();
                        for (SPBlock block : blocks) {
                            // Blocks of type "11" and blocks without an order are not shown
                            if (!(block.getBlockType().equals("11") || block.getOrder() == null)) {
                                List items;
                                // Each SPNav gets its own goods array converted to SPProduct and
                                // stored through setProducts before the nav list is attached to
                                // the block, so views reading the block see the products already
                                // filled in.
                                if (block.getNavArray() != null) {
                                    items = SPJsonUtil.fromJsonArrayToList(block.getNavArray(), SPNav.class);
                                    for (SPNav nav : (List<SPNav>) items) {
                                        if (nav.getGoodsList() != null) {
                                            nav.setProducts(SPJsonUtil.fromJsonArrayToList(nav.getGoodsList(), SPProduct.class));
                                        }
                                    }
                                    if (items != null) {
                                        block.setSpNavs(items);
                                    }
                                }
                                // Empty flash arrays are skipped, so such a block keeps no
                                // flash-sale list. Every sale in a block is stamped with that
                                // block's server time; for example, a block with server time 1000
                                // and three sales gives all three a start time of 1000.
                                if (block.getFlashArray() != null && block.getFlashArray().length() > 0) {
                                    long serverTime = block.getServerTime();
                                    items = SPJsonUtil.fromJsonArrayToList(block.getFlashArray(), SPFlashSale.class);
                                    // This iterator loop visits the sales in list order and
                                    // changes only their start time, not the list.
                                    Iterator it = items.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        ((SPFlashSale) it.next()).setStartTime(serverTime);
                                    }
                                    block.setFlashSales(items);
                                }
                                // Team goods are stored through setSpGoods as converted; unlike
                                // getBlockIndexData, no shop_price is copied from a nested goods
                                // object.
                                if (block.getTeamArray() != null) {
                                    block.setSpGoods(SPJsonUtil.fromJsonArrayToList(block.getTeamArray(), SPFightGroupsGood.class));
                                }
                                shownBlocks.add(block);
                            }
                        }
                        // The delivered payload is the filtered List of SPBlock, possibly empty
                        // when every block was dropped.
                        successListener.onResponse("success", shownBlocks);
                        return;
                    }
                    failuredListener.onResponse(msg, -1);
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts to Index/homePage with new_ad set to 1 and collects banners, ads and flash sales into
     * one SPCommonListModel. The "status" field is not consulted; any parse error fails the whole
     * reply, so no partial model reaches the success listener.
     */
    public static void getHomePageData(SPSuccessListener successListener, SPFailuredListener failuredListener) {
        String requestUrl = SPMobileHttptRequest.getRequestUrl("Index", "homePage");
        RequestParams requestParams = new RequestParams();
        requestParams.put("new_ad", 1);
        SPMobileHttptRequest.post(requestUrl, requestParams, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    JSONObject result = response.getJSONObject("result");
                    SPCommonListModel model = new SPCommonListModel();
                    if (result != null) {
                        JSONArray jsonArray;
                        long serverTime;
                        // isNull is true both for a missing key and for a JSON null, so either
                        // case skips banners; a value that is present but not an array makes
                        // getJSONArray throw and fails the reply.
                        if (!result.isNull("banner")) {
                            jsonArray = result.getJSONArray("banner");
                            if (jsonArray != null) {
                                model.banners = SPJsonUtil.fromJsonArrayToList(jsonArray, SPHomeBanners.class);
                            }
                        }
                        if (!result.isNull("ad")) {
                            jsonArray = result.getJSONArray("ad");
                            if (jsonArray != null) {
                                // Ads use the same SPHomeBanners type as banners, so both lists
                                // can be rendered by the same code.
                                model.ads = SPJsonUtil.fromJsonArrayToList(jsonArray, SPHomeBanners.class);
                            }
                        }
                        // This key is checked with has() rather than isNull(), so a JSON null
                        // value reaches getJSONArray, which throws and sends the whole reply to
                        // the failure listener.
                        if (result.has("flash_sale_goods")) {
                            jsonArray = result.getJSONArray("flash_sale_goods");
                            if (!(jsonArray == null || jsonArray.length() <= 0)) {
                                // server_time is read only when at least one sale exists; if sales
                                // are present but server_time is missing, getLong throws and the
                                // banners and ads already parsed are discarded. With two sales and
                                // server_time 5000, both sales get a start time of 5000.
                                serverTime = result.getLong("server_time");
                                model.flashSales = SPJsonUtil.fromJsonArrayToList(jsonArray, SPFlashSale.class);
                                for (SPFlashSale flashSale : model.flashSales) {
                                    flashSale.setStartTime(serverTime);
                                }
                            }
                        }
                        // The model may carry any mix of banners, ads and flash sales, or none of
                        // them, so callers must expect unset fields.
                        successListener.onResponse("success", model);
                        return;
                    }
                    failuredListener.onResponse(msg, -1);
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Requests one page of favourite goods, sending the page number as "p" and a fixed page_size
     * of 15, and delivers the "favourite_goods" array as SPProduct objects. "status" is not
     * checked; the presence of the goods key alone decides success.
     */
    public static void getFavouritePageData(int pageNum, SPSuccessListener successListener, SPFailuredListener failuredListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("p", pageNum);
        requestParams.put("page_size", 15);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Index", "favourite"), requestParams, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    JSONObject result = response.getJSONObject("result");
                    // A missing or JSON-null "favourite_goods" is reported as a failure with the
                    // server's msg, while an empty array still goes to the success listener.
                    if (result == null || result.isNull("favourite_goods")) {
                        failuredListener.onResponse(msg, -1);
                        return;
                    }
                    successListener.onResponse("success", SPJsonUtil.fromJsonArrayToList(result.getJSONArray("favourite_goods"), SPProduct.class));
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    // Puts only the enabled plugins (status "1") into the map, keyed by plugin code
    private static void packPluginData(Map<String, SPPlugin> map, List<SPPlugin> list) {
        // A null map, a null list or an empty list leaves the map unchanged. Plugins sharing a
        // code overwrite one another, so the last enabled one in list order wins; a plugin with a
        // null status throws here, and the caller's catch turns that into a failure callback.
        if (map != null && list != null && list.size() >= 1) {
            if (list != null) {
                for (SPPlugin plugin : list) {
                    // The comparison is an exact string match, so a status of "01" or " 1" counts
                    // as disabled.
                    if (plugin.getStatus().equals("1")) {
                        map.put(plugin.getCode(), plugin);
                    }
                }
            }
        }
    }

    /**
     * Posts to index/block_index with no parameters and builds SPAutoBlock objects. Besides navs,
     * flash sales and team goods, it also expands a block-level goods list and a news list, and
     * copies each team good's shop_price out of its nested goods object. getBlockPageData does the
     * same work with caller-supplied parameters.
     */
    public static void getBlockIndexData(SPSuccessListener successListener, SPFailuredListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("index", "block_index"), null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    JSONObject result = response.getJSONObject("result");
                    if (result != null) {
                        // getJSONArray throws if "blocks" is missing, so a reply with a result
                        // object but no blocks is reported through the catch branch.
                        List<SPAutoBlock> blocks = SPJsonUtil.fromJsonArrayToList(result.getJSONArray("blocks"), SPAutoBlock.class);
                        List shownBlocks = new ArrayList();
                        for (SPAutoBlock block : blocks) {
                            // Blocks of type "11" and blocks without an order are not shown
                            if (!(block.getBlockType().equals("11") || block.getDivOrder() == null)) {
                                List items;
                                if (block.getNavArray() != null) {
                                    items = SPJsonUtil.fromJsonArrayToList(block.getNavArray(), SPAutoNav.class);
                                    // Here the null check runs before the loop, so a conversion
                                    // returning null skips both the product fill-in and
                                    // setAutoNavList.
                                    if (items != null) {
                                        for (SPAutoNav nav : (List<SPAutoNav>) items) {
                                            if (nav.getGoodsListArray() != null) {
                                                nav.setProducts(SPJsonUtil.fromJsonArrayToList(nav.getGoodsListArray(), SPProduct.class));
                                            }
                                        }
                                        block.setAutoNavList(items);
                                    }
                                }
                                // Block-level goods are stored separately from the per-nav
                                // products, so one block can carry both.
                                if (block.getGoodsListArray() != null) {
                                    block.setProducts(SPJsonUtil.fromJsonArrayToList(block.getGoodsListArray(), SPProduct.class));
                                }
                                // Same stamping rule as the other block parsers: every sale in the
                                // block takes the block's server time.
                                if (block.getFlashArray() != null && block.getFlashArray().length() > 0) {
                                    long serverTime = block.getServerTime();
                                    items = SPJsonUtil.fromJsonArrayToList(block.getFlashArray(), SPFlashSale.class);
                                    Iterator it = items.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        ((SPFlashSale) it.next()).setStartTime(serverTime);
                                    }
                                    block.setFlashSales(items);
                                }
                                if (block.getTeamArray() != null) {
                                    items = SPJsonUtil.fromJsonArrayToList(block.getTeamArray(), SPFightGroupsGood.class);
                                    // Each team good's nested goods object supplies "shop_price",
                                    // copied onto the good through setShopPrice; if that object
                                    // lacks the key, getString throws and the whole block list is
                                    // lost to the failure listener.
                                    for (SPFightGroupsGood teamGood : (List<SPFightGroupsGood>) items) {
                                        if (teamGood.getGoodsObj() != null) {
                                            teamGood.setShopPrice(teamGood.getGoodsObj().getString("shop_price"));
                                        }
                                    }
                                    block.setTeamGoodList(items);
                                }
                                // News entries are converted to SPNews only when the block carries
                                // a news array; otherwise the block's news list stays unset.
                                if (block.getNewListArray() != null) {
                                    block.setNewsList(SPJsonUtil.fromJsonArrayToList(block.getNewListArray(), SPNews.class));
                                }
                                shownBlocks.add(block);
                            }
                        }
                        // The payload is the filtered List of SPAutoBlock in server order.
                        successListener.onResponse("success", shownBlocks);
                        return;
                    }
                    failureListener.onResponse(msg, -1);
                } catch (Exception e) {
                    failureListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Uses GET instead of POST and expects "result" to be a single integer count, delivered as an
     * Integer together with the server's msg. A status of zero or below is passed to the failure
     * listener as the error code instead of -1.
     */
    public static void getUserMessageNoReadCount(SPSuccessListener successListener, SPFailuredListener failureListener) {
        SPMobileHttptRequest.get(SPMobileHttptRequest.getRequestUrl("Message", "getUserMessageNoReadCount"), null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    // The cast requires "msg" to be a JSON string; any other type throws
                    // ClassCastException, which the catch reports with -1.
                    String msg = (String) response.get("msg");
                    if (status > 0) {
                        // org.json's getInt also accepts a numeric string, so a result of "3" is
                        // delivered as 3.
                        successListener.onResponse(msg, Integer.valueOf(response.getInt("result")));
                    } else {
                        failureListener.onResponse(msg, status);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failureListener.onResponse(e.getMessage(), -1);
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts caller-built parameters to index/shopList. When status is above zero the "result"
     * array becomes a list of SPStore, and a missing or unaccepted "result" yields an empty list,
     * so success does not guarantee any stores.
     */
    public static void getShopList(RequestParams requestParams, final SPSuccessListener successListener, final SPFailuredListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("index", "shopList"), requestParams, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    if (status > 0) {
                        List emptyList = new ArrayList();
                        // The raw value from get() goes to SPUtils.velidateJSONArray before
                        // getJSONArray is called, so a non-array "result" takes the empty-list
                        // branch instead of throwing.
                        if (response.has("result") && SPUtils.velidateJSONArray(response.get("result"))) {
                            List stores = SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPStore.class);
                            if (stores != null) {
                                successListener.onResponse("success", stores);
                            }
                        } else {
                            successListener.onResponse("success", emptyList);
                        }
                        return;
                    }
                    // Sends a fixed message with the server's status in place of the reply's msg.
                    failureListener.onResponse("请求失败", status);
                } catch (Exception e) {
                    failureListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Same block parsing as getBlockIndexData but with caller-supplied parameters. Because
     * optJSONObject returns null for a missing or non-object "result", that case reaches the
     * failure listener with the server's msg rather than an exception message. Team goods are
     * converted without copying shop_price.
     */
    public static void getBlockPageData(RequestParams requestParams, SPSuccessListener successListener, SPFailuredListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("index", "block_index"), requestParams, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    JSONObject result = response.optJSONObject("result");
                    if (result != null) {
                        // A result object without a "blocks" array still throws here and is
                        // reported through the catch branch.
                        List<SPAutoBlock> blocks = SPJsonUtil.fromJsonArrayToList(result.getJSONArray("blocks"), SPAutoBlock.class);
                        List shownBlocks = new ArrayList();
                        for (SPAutoBlock block : blocks) {
                            // Blocks of type "11" and blocks without an order are not shown
                            if (!(block.getBlockType().equals("11") || block.getDivOrder() == null)) {
                                List items;
                                if (block.getNavArray() != null) {
                                    items = SPJsonUtil.fromJsonArrayToList(block.getNavArray(), SPAutoNav.class);
                                    if (items != null) {
                                        for (SPAutoNav nav : (List<SPAutoNav>) items) {
                                            if (nav.getGoodsListArray() != null) {
                                                nav.setProducts(SPJsonUtil.fromJsonArrayToList(nav.getGoodsListArray(), SPProduct.class));
                                            }
                                        }
                                        block.setAutoNavList(items);
                                    }
                                }
                                if (block.getGoodsListArray() != null) {
                                    block.setProducts(SPJsonUtil.fromJsonArrayToList(block.getGoodsListArray(), SPProduct.class));
                                }
                                if (block.getFlashArray() != null && block.getFlashArray().length() > 0) {
                                    long serverTime = block.getServerTime();
                                    items = SPJsonUtil.fromJsonArrayToList(block.getFlashArray(), SPFlashSale.class);
                                    Iterator it = items.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        ((SPFlashSale) it.next()).setStartTime(serverTime);
                                    }
                                    block.setFlashSales(items);
                                }
                                // No shop_price is copied into these team goods, unlike the loop
                                // in getBlockIndexData.
                                if (block.getTeamArray() != null) {
                                    block.setTeamGoodList(SPJsonUtil.fromJsonArrayToList(block.getTeamArray(), SPFightGroupsGood.class));
                                }
                                // News conversion matches getBlockIndexData, so both block parsers
                                // fill the same news list.
                                if (block.getNewListArray() != null) {
                                    block.setNewsList(SPJsonUtil.fromJsonArrayToList(block.getNewListArray(), SPNews.class));
                                }
                                shownBlocks.add(block);
                            }
                        }
                        // The payload is the filtered List of SPAutoBlock, which may be empty.
                        successListener.onResponse("success", shownBlocks);
                        return;
                    }
                    failureListener.onResponse(msg, -1);
                } catch (Exception e) {
                    failureListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failureListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts the page number as "p" to Activity/promote_goods. With status above zero the success
     * listener receives the "result" array as SPDiscount objects; otherwise the success listener
     * is still called, with the msg and the Integer status as payload, so callers have to check
     * the payload type.
     */
    public static void getDisCountList(int pageNum, SPSuccessListener successListener, SPFailuredListener failureListener) {
        String requestUrl = SPMobileHttptRequest.getRequestUrl("Activity", "promote_goods");
        RequestParams params = new RequestParams();
        params.put("p", pageNum);
        // This outer try covers only exceptions raised while starting the request; if one occurs
        // it is printed and neither listener is called.
        try {
            SPMobileHttptRequest.post(requestUrl, params, new JsonHttpResponseHandler() {
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        String mes = response.getString("msg");
                        int status = response.getInt("status");
                        if (status > 0) {
                            // A status above zero with a missing or non-array "result" throws in
                            // getJSONArray and is reported with -1.
                            successListener.onResponse(mes, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPDiscount.class));
                        } else {
                            successListener.onResponse(mes, status);
                        }
                    } catch (Exception e) {
                        failureListener.onResponse(e.getMessage(), -1);
                        e.printStackTrace();
                    }
                }

                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }

                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }

                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to team/teamActivityHome and delivers the "result" array as SPFightGroupsGood objects,
     * each given a list of head-picture strings. As in getDisCountList, a non-positive status goes
     * to the success listener with the Integer status as payload.
     */
    public static void getGroupHomeList(SPSuccessListener successListener, SPFailuredListener failureListener) {
        String requestUrl = SPMobileHttptRequest.getRequestUrl("team", "teamActivityHome");
        try {
            SPMobileHttptRequest.post(requestUrl, null, new JsonHttpResponseHandler() {
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        String mes = response.getString("msg");
                        int status = response.getInt("status");
                        if (status > 0) {
                            List<SPFightGroupsGood> fightGoods = SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPFightGroupsGood.class);
                            // Every good must carry a users head-picture array; if getUsersHeadPic
                            // returns null, the NullPointerException sends the whole reply to the
                            // failure listener.
                            for (SPFightGroupsGood fightGood : fightGoods) {
                                List<String> sProducts = new ArrayList<>();
                                // Entries are copied in order through toString, so ["a.png",
                                // "b.png"] becomes two strings and a numeric 5 becomes "5".
                                for (int j = 0; j < fightGood.getUsersHeadPic().length(); j++) {
                                    sProducts.add(fightGood.getUsersHeadPic().get(j).toString());
                                }
                                // A fresh list per good keeps the goods from sharing one URL list.
                                fightGood.setUrlS(sProducts);
                            }
                            successListener.onResponse(mes, fightGoods);
                        } else {
                            successListener.onResponse(mes, status);
                        }
                    } catch (Exception e) {
                        failureListener.onResponse(e.getMessage(), -1);
                        e.printStackTrace();
                    }
                }

                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }

                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }

                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the page number as "p" and the caller's sqlWhere text unchanged as "sql_where" to
     * index/goods_list_block. A status above zero delivers the "result" array as SPProduct objects
     * with the server's msg; otherwise the failure listener gets the msg and status.
     */
    public static void getHomeGoodsList(String sqlWhere, int pageNum, SPSuccessListener successListener, SPFailuredListener failureListener) {
        String requestUrl = SPMobileHttptRequest.getRequestUrl("index", "goods_list_block");
        RequestParams params = new RequestParams();
        params.put("p", pageNum);
        params.put("sql_where", sqlWhere);
        // As in the other wrapped posts, an exception raised while starting the request is only
        // printed, and no listener hears of it.
        try {
            SPMobileHttptRequest.post(requestUrl, params, new JsonHttpResponseHandler() {
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        String msg = response.getString("msg");
                        int status = response.getInt("status");
                        // Unlike getDisCountList, a non-positive status here goes to the failure
                        // listener, so the success payload is always a product list.
                        if (status > 0) {
                            successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPProduct.class));
                        } else {
                            failureListener.onResponse(msg, status);
                        }
                    } catch (Exception e) {
                        failureListener.onResponse(e.getMessage(), -1);
                        e.printStackTrace();
                    }
                }

                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }

                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }

                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    failureListener.onResponse(throwable.getMessage(), statusCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
