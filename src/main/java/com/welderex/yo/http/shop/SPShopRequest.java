/*
 * Wraps the shop's HTTP API as static calls that post form parameters and turn the JSON answer
 * into model objects for two listeners. Each public method builds its URL with
 * SPMobileHttptRequest.getRequestUrl(controller, action), posts through SPMobileHttptRequest.post
 * and reads the envelope status, msg and result. A positive status sends msg and the converted
 * result to the success listener; any other status goes to the failure listener's handleResponse,
 * except in submitOrder, which first checks for an array result. A thrown exception goes to
 * onResponse with -1, and a transport failure goes to onResponse with the HTTP code. Detail
 * endpoints pack several models into one JSONObject under fixed keys, using two private helpers
 * that group product specs and index spec prices.
 */
package com.welderex.yo.http.shop;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.activity_new.entity.IntegralInfoBean;
import com.welderex.yo.activity_new.entity.OrderErrorResponse;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.model.ProductInvalidBean;
import com.welderex.yo.model.SPNews;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPSpecPriceModel;
import com.welderex.yo.model.entity.CouponEntity;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.model.shop.SPFightGroupsGood;
import com.welderex.yo.model.shop.SPGoodsComment;
import com.welderex.yo.model.shop.SPProductSpec;
import com.welderex.yo.model.shop.SPShareGoods;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.model.shop.SPTeamFounder;
import com.welderex.yo.model.shop.UnionPayInfo;
import com.welderex.yo.model.shop.WxPayInfo;
import com.welderex.yo.utils.SPJsonUtil;
import com.welderex.yo.utils.SPUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields, so calls share no state and may run in any order and overlap; each call makes its
 * own handler and, where it builds them itself, its own RequestParams.
 */
public class SPShopRequest {
    /**
     * Posts the caller's params unchanged to Goods/goods_activity and converts result, which must
     * be a single JSON object, into one SPProduct.
     */
    public static void getGoodActivity(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "goods_activity");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            // Handles a body that parses as a JSON object; msg and status are read before the
            // branch so both the success and refusal paths can pass the server's text along.
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString and getInt throw when msg or status is absent, so an answer
                    // without the envelope never reaches handleResponse and is reported from the
                    // catch below with -1.
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    // Only a positive status is success; zero counts as a refusal too, so
                    // {"status":0,"msg":"x"} calls handleResponse("x", 0).
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPProduct.class));
                    } else {
                        // Server refusals use handleResponse rather than onResponse, which lets
                        // the failure listener tell a refusal with its status apart from local and
                        // network failures.
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    // Catches a missing key, a result of the wrong JSON type, a failed model
                    // conversion, and also any exception thrown by the success listener, since
                    // that call sits inside the try; all of them report -1.
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            // The three onFailure overloads cover error bodies that parse as a JSON object, as a
            // JSON array or not at all; each ignores the body and passes on the throwable's
            // message with the HTTP code.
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

    // A negative fee means the region is not delivered to; msg then says why
    public static void getDispatch(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Asks Goods/dispatching for the shipping fee that the caller's params describe.
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "dispatching");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // result is read as a number and boxed, so
                        // {"status":1,"msg":"ok","result":12.5} delivers 12.5; a negative fee
                        // still comes through this branch, because only status picks the branch.
                        successListener.onResponse(msg, Double.valueOf(response.getDouble("result")));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    // A missing result or one that is not numeric makes getDouble throw, and the
                    // call then ends here with -1 and no fee.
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

    public static void getGooodCouponList(String goodsId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "goods_coupon");
        // Builds its own params so the caller only supplies the goods id.
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Serializes the JSONArray and lets Gson parse it again; the anonymous
                        // TypeToken subclass keeps the element type CouponEntity, which erasure
                        // would otherwise lose. An empty array gives an empty list.
                        List<CouponEntity> coupons = new Gson().fromJson(response.getJSONArray("result").toString(), new TypeToken<ArrayList<CouponEntity>>() {
                        }.getType());
                        successListener.onResponse(msg, coupons);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    // A result that is an object, a string or null makes getJSONArray throw, so
                    // the coupon list fails with -1 instead of arriving empty.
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

    public static void getGoodsCommentWithGoodsID(String goodsId, int page, int type, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "getGoodsComment");
        // p carries the page and type is forwarded unchanged; nothing here checks either range, so
        // the server decides what page 0 or an unknown type return.
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsId);
        params.put("p", page);
        params.put("type", type);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Each array element becomes one SPGoodsComment, in array order; an empty
                        // page arrives as an empty list, which callers can use to stop paging.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPGoodsComment.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getShareList(int page, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "share_list");
        RequestParams params = new RequestParams();
        // Sends only the page number; the share list takes no other filter from this method.
        params.put("p", page);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Each element maps to SPShareGoods; a result that is not an array fails
                        // the whole page with -1.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPShareGoods.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    // Places a group-buy order; the result is its order_sn
    public static void addOrder(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Posts the group-buy order fields that the caller collected, unchanged, to Team/addOrder.
        String url = SPMobileHttptRequest.getRequestUrl("Team", "addOrder");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // getString also accepts a numeric result and returns its text form, so an
                        // order_sn sent as a number still arrives as a String.
                        successListener.onResponse(msg, response.getString("result"));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getDistributeList(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "goods_list");
        // Passes null instead of params because this endpoint takes no arguments from the caller.
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Maps the distribution goods to the same SPProduct model that the product
                        // list uses.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPProduct.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void deleteDistributeGoods(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Removes distribution goods named in the caller's params.
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "delete_goods");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // result is never read, so the server may leave it out; the success
                        // listener gets null and only msg tells what happened.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getAlipayOrderSignInfo(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Requests the Alipay order string for the order described in params.
        String url = SPMobileHttptRequest.getRequestUrl("Payment", "alipay_sign");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // The result string goes to the success listener as is, with no parsing,
                        // so its format is whatever the server signed.
                        successListener.onResponse(msg, response.getString("result"));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getWxPayInfo(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Fetches the WeChat payment parameters for the order in params.
        String url = SPMobileHttptRequest.getRequestUrl("Payment", "wxpay_info");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // result must be a JSON object; getJSONObject throws on a string or an
                        // array, and WxPayInfo is built from the object's fields by SPJsonUtil.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), WxPayInfo.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getUnionPayInfo(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Fetches the UnionPay parameters for the order in params.
        String url = SPMobileHttptRequest.getRequestUrl("Payment", "unionpay_info");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Same shape as the WeChat call: a JSON object result becomes
                        // UnionPayInfo, and anything else ends in the catch with -1.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), UnionPayInfo.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void balancePay(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Pays the order in params from the account balance.
        String url = SPMobileHttptRequest.getRequestUrl("Payment", "balance_pay");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // No result is read; a positive status alone means the balance payment
                        // went through, and the listener receives null.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    // The answer holds models: product (with its spec groups), store, gallery, specPrice, consignee, comments, suningSpec
    public static void getProductByID(String goodsId, String itemId, String addressId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "productDetail");
        // id and item_id are always put; which spec item the server then resolves is up to the
        // server.
        RequestParams params = new RequestParams();
        params.put("id", goodsId);
        params.put("item_id", itemId);
        // address_id is sent only when given; an answer without consignee is accepted further
        // down, so a null address does not break the call.
        if (addressId != null) {
            params.put("address_id", addressId);
        }
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // data is a fresh JSONObject used as a map from fixed keys to Java
                        // objects; JSONObject.put stores them without converting, so callers read
                        // them back with get and a cast.
                        JSONObject result = response.getJSONObject("result");
                        JSONObject data = new JSONObject();
                        // productWithSpec maps goods and fills its spec groups; a goods record
                        // without spec throws and fails the whole detail call.
                        data.put("product", SPShopRequest.productWithSpec(result.getJSONObject("goods")));
                        data.put("store", SPJsonUtil.fromJsonToModel(result.getJSONObject("store"), SPStore.class));
                        // gallery is copied into a plain List<String> in server order; getString
                        // also turns a non-string entry into its text.
                        List<String> gallery = new ArrayList<>();
                        JSONArray images = result.getJSONArray("gallery");
                        for (int i = 0; i < images.length(); i++) {
                            gallery.add(images.getString(i));
                        }
                        data.put("gallery", gallery);
                        // Reads the same goods object a second time for its price table, keyed so
                        // that a chosen set of spec items can look up its price.
                        data.put("specPrice", SPShopRequest.specPriceMap(result.getJSONObject("goods").getJSONArray("spec_goods_price")));
                        // consignee is the only optional part: opt returns null instead of
                        // throwing, and when the check fails the key is left out, so
                        // data.opt("consignee") gives null.
                        if (SPUtils.velidateJSONObject(result.opt("consignee"))) {
                            data.put("consignee", SPJsonUtil.fromJsonToModel(result.getJSONObject("consignee"), SPConsigneeAddress.class));
                        }
                        // comments and suning_spec are required; a missing comments array throws
                        // even when the product itself parsed.
                        data.put("comments", SPJsonUtil.fromJsonArrayToList(result.getJSONArray("comments"), SPGoodsComment.class));
                        // suning_spec stays a raw JSONArray, not a model, so callers must read its
                        // JSON themselves.
                        data.put("suningSpec", result.getJSONArray("suning_spec"));
                        // Reached only after every part was built; an exception halfway delivers
                        // no partial data, only the -1 failure.
                        successListener.onResponse(msg, data);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getProductList(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Posts the caller's filter and paging params unchanged to Goods/goodsList.
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "goodsList");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // A page of products as an SPProduct list in server order; an empty array
                        // gives an empty list.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPProduct.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getProductListByIds(String goodsIds, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Goods", "goodsListByIds");
        RequestParams params = new RequestParams();
        // goods_ids is sent as one string, so the caller chooses how several ids are joined.
        params.put("goods_ids", goodsIds);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // The answer has the same shape as getProductList, so both lists can share
                        // display code.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPProduct.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getNewsList(int page, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("News", "newsList");
        RequestParams params = new RequestParams();
        // Only the page number goes with the news request.
        params.put("p", page);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Each array element becomes one SPNews.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPNews.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getStoreInfo(int storeId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Store", "about");
        RequestParams params = new RequestParams();
        // storeId travels as an int form field.
        params.put("store_id", storeId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // result is handed on as the raw JSONObject without mapping, so callers
                        // read store fields by key and a missing field surfaces there, not here.
                        successListener.onResponse(msg, response.getJSONObject("result"));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    // type 0 collects the store, 1 cancels the collection
    public static void collectOrCancelStore(int storeId, int type, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Store", "collectStore");
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        // type is forwarded as given; the code does not restrict it to the two documented values.
        params.put("type", type);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Delivers null on success; the new collection state is not returned, so
                        // callers update it themselves from type.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getShopCartList(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Cart", "cartList");
        // The cart is read for the current session with null params; no cart id is passed.
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Each element of result maps to SPStore, so cart lines arrive grouped
                        // under those store objects, not as a flat list.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPStore.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void changeShopCart(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Sends the caller's cart changes to Cart/changeCart.
        String url = SPMobileHttptRequest.getRequestUrl("Cart", "changeCart");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Success brings no cart contents; callers refetch with getShopCartList if
                        // they need the totals.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void addCart(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Posts the goods and quantity that the caller put in params to Cart/addCart.
        String url = SPMobileHttptRequest.getRequestUrl("Cart", "addCart");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Delivers null with msg; a refusal such as a stock limit comes through
                        // handleResponse with its status.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getWaitDistributeList(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "wait_goods");
        // Takes no params and lists goods for Distribut/wait_goods.
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Uses the SPProduct model, like getDistributeList, so both lists can
                        // share an adapter.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPProduct.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void addDistributeGoods(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Adds the goods named in params to the distribution list.
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "add_goods");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // The listener receives null; only a positive status confirms the add.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getTeamGoodsInfo(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Loads a group-buy goods record for the caller's params from Team/goods_info.
        String url = SPMobileHttptRequest.getRequestUrl("Team", "goods_info");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        JSONObject result = response.getJSONObject("result");
                        JSONObject data = new JSONObject();
                        // team is mapped first and its product is then set to the spec-grouped
                        // version of team.goods; setProduct runs after the mapping, so the grouped
                        // product is the one the team keeps.
                        SPFightGroupsGood team = SPJsonUtil.fromJsonToModel(result.getJSONObject("team"), SPFightGroupsGood.class);
                        team.setProduct(SPShopRequest.productWithSpec(result.getJSONObject("team").getJSONObject("goods")));
                        data.put("team", team);
                        // The price table of team.goods is stored beside team under specPrice, not
                        // inside the team object; a goods record without spec_goods_price fails
                        // the call.
                        data.put("specPrice", SPShopRequest.specPriceMap(result.getJSONObject("team").getJSONObject("goods").getJSONArray("spec_goods_price")));
                        successListener.onResponse(msg, data);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getTeamFoundInfo(String foundId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Team", "found_info");
        RequestParams params = new RequestParams();
        // found_id names the group that an earlier founder opened.
        params.put("found_id", foundId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        JSONObject result = response.getJSONObject("result");
                        JSONObject data = new JSONObject();
                        // Same team and specPrice building as getTeamGoodsInfo, so the two screens
                        // can read data the same way.
                        SPFightGroupsGood team = SPJsonUtil.fromJsonToModel(result.getJSONObject("team"), SPFightGroupsGood.class);
                        team.setProduct(SPShopRequest.productWithSpec(result.getJSONObject("team").getJSONObject("goods")));
                        data.put("team", team);
                        data.put("specPrice", SPShopRequest.specPriceMap(result.getJSONObject("team").getJSONObject("goods").getJSONArray("spec_goods_price")));
                        // founder is required; an answer without it fails the whole call with -1
                        // even though team already parsed.
                        data.put("founder", SPJsonUtil.fromJsonToModel(result.getJSONObject("founder"), SPTeamFounder.class));
                        successListener.onResponse(msg, data);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void getTeamOrder(String orderSn, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Team", "order_info");
        RequestParams params = new RequestParams();
        // Takes an order_sn such as the one addOrder passes to its success listener.
        params.put("order_sn", orderSn);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        JSONObject result = response.getJSONObject("result");
                        JSONObject data = new JSONObject();
                        // order and coupons go through SPJsonUtil, while integral below is parsed
                        // with Gson from its serialized JSON.
                        data.put("order", SPJsonUtil.fromJsonToModel(result.getJSONObject("order"), SPOrder.class));
                        data.put("coupons", SPJsonUtil.fromJsonArrayToList(result.getJSONArray("coupons"), SPCoupon.class));
                        // A missing integral object throws at getJSONObject and fails the call, so
                        // the server must always send it, even when empty.
                        data.put("integral", new Gson().fromJson(result.getJSONObject("integral").toString(), IntegralInfoBean.class));
                        successListener.onResponse(msg, data);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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

    public static void submitTeamOrder(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Submits the group-buy order that the caller's params describe.
        String url = SPMobileHttptRequest.getRequestUrl("Team", "submit_order");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // The answer is the stored order as an SPOrder; a refusal keeps the usual
                        // handleResponse path here, unlike submitOrder below.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPOrder.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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
     * The order that the checked cart lines (or goods_id, item_id, goods_num bought at once) make with
     * address_id, coupon_id and pay_points: order, address, coupons, integral and the invalid goods.
     */
    public static void getConfirmOrder(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Posts the caller's params to Cart/order_info to get the order preview.
        String url = SPMobileHttptRequest.getRequestUrl("Cart", "order_info");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        JSONObject result = response.getJSONObject("result");
                        JSONObject data = new JSONObject();
                        // order, coupons, integral and invalid_goods are required; a missing one
                        // throws and fails the whole preview with -1.
                        data.put("order", SPJsonUtil.fromJsonToModel(result.getJSONObject("order"), SPOrder.class));
                        // address is read with optJSONObject, so a missing or non-object address
                        // hands null to fromJsonToModel instead of throwing at this point.
                        data.put("address", SPJsonUtil.fromJsonToModel(result.optJSONObject("address"), SPConsigneeAddress.class));
                        data.put("coupons", SPJsonUtil.fromJsonArrayToList(result.getJSONArray("coupons"), SPCoupon.class));
                        // integral is converted by Gson from its serialized form into
                        // IntegralInfoBean, as in getTeamOrder.
                        data.put("integral", new Gson().fromJson(result.getJSONObject("integral").toString(), IntegralInfoBean.class));
                        // invalid_goods maps to ProductInvalidBean; an empty array gives an empty
                        // list.
                        data.put("invalid", SPJsonUtil.fromJsonArrayToList(result.getJSONArray("invalid_goods"), ProductInvalidBean.class));
                        successListener.onResponse(msg, data);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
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
     * Places the order (the params of getConfirmOrder and the invoice); the answer is the new order.
     * A refusal that names the goods blocking the order comes to the success listener as OrderErrorResponse.
     */
    public static void submitOrder(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Posts to Cart/submit_order; the params are the caller's.
        String url = SPMobileHttptRequest.getRequestUrl("Cart", "submit_order");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    // Checked first: a positive status needs an object result, so a positive
                    // status with an array result makes getJSONObject throw and ends in -1.
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPOrder.class));
                    } else if (response.optJSONArray("result") != null) {
                        successListener.onResponse(msg, new Gson().fromJson(response.toString(), OrderErrorResponse.class));
                    } else {
                        // Any other refusal, with result missing, an object or a scalar, takes the
                        // normal handleResponse path.
                        failuredListener.handleResponse(msg, status);
                    }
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

    // A goods record as SPProduct, with its spec items grouped by spec name
    private static SPProduct productWithSpec(JSONObject goods) throws Exception {
        // The goods fields are mapped first and the spec groups are added afterwards, so
        // setSpecGroupMap overwrites whatever the mapping put there.
        SPProduct product = SPJsonUtil.fromJsonToModel(goods, SPProduct.class);
        // LinkedHashMap keeps the server's group order; a repeated name replaces the earlier items
        // but keeps the first position.
        Map<String, List<SPProductSpec>> specGroupMap = new LinkedHashMap<>();
        // getJSONArray throws when spec is absent; the exception rises to the caller's catch and
        // reports -1.
        JSONArray specs = goods.getJSONArray("spec");
        for (int i = 0; i < specs.length(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            // For spec [{"name":"Color","items":[a,b]},{"name":"Size","items":[c]}] the map
            // becomes Color to [a,b] then Size to [c]; an empty spec array gives an empty map.
            List<SPProductSpec> items = SPJsonUtil.fromJsonArrayToList(spec.getJSONArray("items"), SPProductSpec.class);
            specGroupMap.put(spec.getString("name"), items);
        }
        product.setSpecGroupMap(specGroupMap);
        return product;
    }

    // Spec prices keyed by their spec item ids joined with "_"
    private static Map<String, SPSpecPriceModel> specPriceMap(JSONArray prices) {
        // LinkedHashMap keeps array order; when two prices share a key the later one wins, while
        // the key stays where it was first inserted.
        Map<String, SPSpecPriceModel> map = new LinkedHashMap<>();
        // Two entries with keys "3_7" and "3_8" yield a map with those keys in that order; an
        // empty array gives an empty map.
        for (SPSpecPriceModel price : SPJsonUtil.fromJsonArrayToList(prices, SPSpecPriceModel.class)) {
            map.put(price.getKey(), price);
        }
        return map;
    }
}
