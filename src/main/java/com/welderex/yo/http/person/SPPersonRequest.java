/*
 * Calls the personal-center endpoints: order actions and lists, self pickup, after-sales status,
 * coupons, distribution team and store data, pay password, WeChat id, addresses, regions,
 * collections, browsing history, comments and merchant applications. Every method builds its URL
 * from a controller and an action, posts fresh or caller-supplied RequestParams through
 * SPMobileHttptRequest, and turns the reply into one callback. A status above 0 goes to the
 * success listener with msg and a payload shaped per method, and 0 or below goes to
 * handleResponse. A thrown exception goes to onResponse with -1, and an HTTP or transport failure
 * goes to onResponse with the HTTP status.
 */
package com.welderex.yo.http.person;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.model.SPCity;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.distribute.SPBranchShop;
import com.welderex.yo.model.distribute.SPBranchShopModel;
import com.welderex.yo.model.distribute.SPStoreGood;
import com.welderex.yo.model.distribute.SPStoreInfo;
import com.welderex.yo.model.distribute.SPTeam;
import com.welderex.yo.model.distribute.SPTeamModel;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.model.shop.SPCoupon;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.utils.SPJsonUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPPersonRequest {
    /**
     * Posts one form field, order_id, to Order/cancel_order: for orderId "25" and a logged-in user
     * the body holds order_id=25 plus user_id and token. A successful reply passes msg and a null
     * payload, so the cancelled order itself is not returned.
     */
    public static void cancelOrderWithOrderID(String orderId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Order", "cancel_order");
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        // A refusal from the server, such as status 0 with an explanatory msg,
                        // comes here carrying that status, while a reply that cannot be read goes
                        // to the catch below.
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    // The fixed -1 marks an unreadable reply, or an exception raised by the
                    // success listener inside this try, apart from HTTP failures, whose code is
                    // the response status.
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            // Only the throwable's message and the HTTP status are passed on; whatever the server
            // put in errorResponse is dropped.
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            // Reached when the error body parsed as a JSON array, and handled the same way as the
            // object case above.
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            // Reached when the error body was not JSON; responseString is ignored as well.
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Same request shape as cancelOrderWithOrderID with action del_order: the URL ends in
     * &c=Order&a=del_order, the body carries order_id, and success returns msg with a null
     * payload.
     */
    public static void delOrderWithOrderID(String orderId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Order", "del_order");
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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

    /**
     * Posts order_id to Order/order_confirm. Any result the server sends is ignored, and only msg
     * reaches the success listener, so the order's new status is not part of the callback.
     */
    public static void confirmOrderWithOrderID(String orderId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Order", "order_confirm");
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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

    /**
     * The caller builds params, and this method adds none of its own before posting to
     * Order/order_list; user_id and token are added on the way. result has to be a JSON array,
     * which SPJsonUtil turns into a List of SPOrder for the listener.
     */
    public static void getOrderListWithParams(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Order", "order_list");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // If result is missing, null or an object instead of an array,
                        // getJSONArray throws, so the listener receives onResponse with -1 rather
                        // than an empty list.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPOrder.class));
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
     * Same flow as getOrderListWithParams against Order/lifting_order_list, and the entries are
     * parsed into the same SPOrder model.
     */
    public static void getSelfLiftOrderList(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Order", "lifting_order_list");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPOrder.class));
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
     * The order id goes out under the key id, not order_id as in the cancel, delete and confirm
     * calls; renaming it to match them would change what the server receives.
     */
    public static void getOrderDetailByID(String orderId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Order", "order_detail");
        RequestParams params = new RequestParams();
        params.put("id", orderId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // result must be a single JSON object, parsed into one SPOrder; an array
                        // or a missing result fails with -1.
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
     * The caller supplies params. result is read with getString, which also turns a non-text value
     * into text, and the listener receives that String as its payload.
     */
    public static void getSelfLiftCodeIV(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Order", "lifting_code");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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

    // -1 means the shop takes no after-sales request for this line
    public static void getApplyStatus(int recId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Asks Order/apply_status about one order line, identified by recId sent as rec_id.
        String url = SPMobileHttptRequest.getRequestUrl("Order", "apply_status");
        RequestParams params = new RequestParams();
        params.put("rec_id", recId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // getInt accepts a number or a numeric string, so 2 and "2" both reach the
                        // listener as Integer 2. The route depends only on status: a result of -1
                        // with status 1 still arrives through successListener, as Integer -1.
                        successListener.onResponse(msg, Integer.valueOf(response.getInt("result")));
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
     * Sends only two fields of its own, page as p and sortType as type. For page 2 and sortType 1
     * the body holds p=2 and type=1 with the user fields appended, and result is an array of
     * SPCoupon.
     */
    public static void getCouponCenterWithCategoryId(int page, int sortType, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Activity", "coupon_center");
        RequestParams params = new RequestParams();
        params.put("p", page);
        params.put("type", sortType);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPCoupon.class));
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
     * couponId goes out as coupon_id to Activity/get_coupon. Success returns only msg, not the
     * claimed coupon, so any list that shows coupons has to be fetched again to reflect it.
     */
    public static void gainCoupon(String couponId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Activity", "get_coupon");
        RequestParams params = new RequestParams();
        params.put("coupon_id", couponId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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

    /**
     * Unlike the plain list calls, result is an object holding two counts and a list, and the
     * SPBranchShop handed to the listener is assembled field by field.
     */
    public static void getBranchShopListData(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "lower_list");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        JSONObject result = response.getJSONObject("result");
                        SPBranchShop branchShop = new SPBranchShop();
                        // optInt yields 0 when all_num or leader_num is missing or not numeric, so
                        // absent counts show as 0 instead of failing the request.
                        branchShop.setAll_num(result.optInt("all_num"));
                        branchShop.setLeader_num(result.optInt("leader_num"));
                        // list is required: getJSONArray throws when it is missing, and the whole
                        // call ends in onResponse with -1. The array is stored first because the
                        // next line reads it back through getList to build the models.
                        branchShop.setList(result.getJSONArray("list"));
                        branchShop.setBranchShopModels(SPJsonUtil.fromJsonArrayToList(branchShop.getList(), SPBranchShopModel.class));
                        // The listener gets the raw list and the parsed SPBranchShopModel list
                        // together on the same object.
                        successListener.onResponse(msg, branchShop);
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
     * Passes result on as the raw JSONObject without parsing it, so the caller reads the rebate
     * log keys itself; only a missing or non-object result fails here, with -1.
     */
    public static void getDistributionList(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "rebate_log");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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

    /**
     * Posts the caller's params to Distribut/team_list and assembles an SPTeam from the result
     * object.
     */
    public static void getDistributionMember(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "team_list");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        JSONObject result = response.getJSONObject("result");
                        SPTeam team = new SPTeam();
                        // fcount and scount are read with optString, so a missing count leaves the
                        // call successful, while lists below is required and its absence fails the
                        // call with -1.
                        team.setFcount(result.optString("fcount"));
                        team.setScount(result.optString("scount"));
                        team.setLists(result.getJSONArray("lists"));
                        // Reads back the array stored on the line above, so setLists must stay
                        // ahead of this conversion into SPTeamModel objects.
                        team.setTeamModels(SPJsonUtil.fromJsonArrayToList(team.getLists(), SPTeamModel.class));
                        successListener.onResponse(msg, team);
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
     * Takes no caller parameters: the store requested is identified only by the user_id and token
     * that SPMobileHttptRequest appends, so a call made while logged out carries no fields at all.
     * result is parsed into one SPStoreInfo.
     */
    public static void getDistributionStore(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "store");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPStoreInfo.class));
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
     * Posts the caller's params to Distribut/store_goods; result must be an array and is delivered
     * as a List of SPStoreGood.
     */
    public static void getDistributionStoreGoods(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "store_goods");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPStoreGood.class));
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
     * The password fields are whatever the caller put in params; User/paypwd answers with msg
     * only, passed on with a null payload.
     */
    public static void setPaypwd(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "paypwd");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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

    /**
     * wx is sent under the same key to User/set_wx: for wx "abc" the body holds wx=abc plus the
     * user fields, and success carries no payload.
     */
    public static void setWxIdData(String wx, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "set_wx");
        RequestParams params = new RequestParams();
        params.put("wx", wx);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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

    /**
     * Sends no fields of its own, so whose addresses come back depends only on the appended
     * user_id and token. result must be an array, delivered as a List of SPConsigneeAddress.
     */
    public static void getConsigneeAddressList(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "getAddressList");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPConsigneeAddress.class));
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
     * parent_id chooses whose child regions Index/regionList returns, and each element of the
     * result array becomes an SPCity.
     */
    public static void getRegionList(String parentId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Index", "regionList");
        RequestParams params = new RequestParams();
        params.put("parent_id", parentId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPCity.class));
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

    // type 0 unused, 1 used, 2 expired
    public static void getCouponList(int type, int page, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // type and page are sent as type and p, with the type values named above passed through
        // unchecked. result is an array of SPCoupon, the same model the coupon center uses.
        String url = SPMobileHttptRequest.getRequestUrl("User", "coupon_list");
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("p", page);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPCoupon.class));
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

    // type 0 lists collected goods, type 1 collected stores
    public static void getCollectList(int type, int page, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // type and page go out as type and p to User/collect_list, and on success the same type
        // chooses the model used to parse the reply's array.
        String url = SPMobileHttptRequest.getRequestUrl("User", "collect_list");
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("p", page);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        JSONArray result = response.getJSONArray("result");
                        // type is the method's parameter, captured by the handler. 0 parses the
                        // array as SPProduct, and any other value, not only 1, parses it as
                        // SPStore; type 2 would still yield stores.
                        successListener.onResponse(msg, type == 0 ? SPJsonUtil.fromJsonArrayToList(result, SPProduct.class) : SPJsonUtil.fromJsonArrayToList(result, SPStore.class));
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
     * Sends only the page number as p to User/visit_log; result is an array of SPProduct, the
     * goods model shared with collections and comments.
     */
    public static void getBrowsingHistory(int page, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "visit_log");
        RequestParams params = new RequestParams();
        params.put("p", page);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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

    // status 0 goods waiting for a comment, 1 commented, 2 service comments
    public static void getCommentList(int status, int page, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Sends status and p to User/comment_list, so for status 1 and page 3 the body holds
        // status=1 and p=3 with the user fields.
        String url = SPMobileHttptRequest.getRequestUrl("User", "comment_list");
        RequestParams params = new RequestParams();
        params.put("status", status);
        params.put("p", page);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    // This local status is the reply's status and hides the method's status
                    // parameter inside onSuccess; the comment filter is no longer reachable here,
                    // only in the params already sent.
                    int status = response.getInt("status");
                    if (status > 0) {
                        // All three comment kinds parse into SPProduct, so service comments use
                        // the goods model as well.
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

    /**
     * The merchant application fields are whatever the caller put in params; User/apply_merchant
     * answers with msg only.
     */
    public static void applyMerchant(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "apply_merchant");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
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
}
