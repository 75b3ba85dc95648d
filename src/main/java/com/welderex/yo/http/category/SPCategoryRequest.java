/*
 * Sends category-list POST requests through SPMobileHttptRequest and turns the JSON replies into
 * SPCategory models. Each method builds its URL and params, then its anonymous
 * JsonHttpResponseHandler parses the body on success and hands the result to successListener.
 * Parse exceptions and HTTP failures go to failuredListener.onResponse, called directly, so
 * handleResponse's token-expiry check is not applied here.
 */
package com.welderex.yo.http.category;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.model.SPCategory;
import com.welderex.yo.model.SPHomeBanners;
import com.welderex.yo.utils.SPJsonUtil;
import com.welderex.yo.utils.SPUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPCategoryRequest {

    /**
     * 方法描述 分类列表及广告
     * 
     * @param categoryId
     *            上级Id
     * 
     * **/
    public static void getCategory(int categoryId, final SPSuccessListener successListener,
            final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "goodsCategoryList");
        RequestParams params = new RequestParams();
        // A negative id, such as -1, sends no parent_id at all.
        if (categoryId >= 0) {
            params.put("parent_id", categoryId);
        }
        // new_ad is sent with the value 1 on every call.
        params.put("new_ad", 1);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    JSONObject jData = new JSONObject();
                    // Here "result" must be an object holding a "category" array; if either is
                    // missing, a JSONException is thrown and reported through the catch.
                    JSONObject jResult = response.getJSONObject("result");
                    List<SPCategory> categorys = SPJsonUtil.fromJsonArrayToList(jResult.getJSONArray("category"),
                            SPCategory.class);
                    // When the conversion yields null, the key is left out rather than stored, so
                    // the listener must check for "categorys" before reading it.
                    if(categorys != null){
                        jData.put("categorys", categorys);
                    }
                    
                    // The has check keeps a reply without "adv" from throwing, and the ad is read
                    // only after SPUtils.velidateJSONObject accepts it.
                    if(jResult.has("adv") && SPUtils.velidateJSONObject(jResult.get("adv"))){
                        SPHomeBanners ad = SPJsonUtil.fromJsonToModel(jResult.getJSONObject("adv"), SPHomeBanners.class);
                        if(ad != null){
                            jData.put("ad", ad);
                        }
                    }
                    // The listener receives a JSONObject holding model objects, not raw JSON,
                    // under "categorys" and "ad".
                    successListener.onResponse("success", jData);
                } catch (Exception e) {
                    // The code -1 marks a local exception, including one thrown by the success
                    // callback itself, as distinct from the statusCode that the onFailure
                    // overloads pass on.
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * 方法描述 二级三级分类
     * 
     * @param categoryId
     *            上级Id
     * 
     * **/
    public static void goodsSecAndThirdCategoryList(int categoryId, final SPSuccessListener successListener,
            final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "goodsSecAndThirdCategoryList");
        RequestParams params = new RequestParams();
        if (categoryId >= 0) {
            params.put("parent_id", categoryId);
        }
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Unlike getCategory, "result" here must itself be an array.
                    List<SPCategory> result = SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"),
                            SPCategory.class);
                    // A null list would throw inside this loop and be reported through the catch
                    // with -1.
                    for (SPCategory spCategory : result) {
                        // Only each top-level category's direct children are converted; deeper
                        // levels stay as they were.
                        if (spCategory.getSubCategoryArray() != null) {
                            spCategory.setSubCategory(SPJsonUtil.fromJsonArrayToList(
                                    spCategory.getSubCategoryArray(), SPCategory.class));
                        }
                    }
                    // The listener receives the List itself, not a wrapping JSONObject.
                    successListener.onResponse("success", result);
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
            
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }
}
