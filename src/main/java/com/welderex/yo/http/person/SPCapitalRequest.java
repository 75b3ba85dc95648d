/*
 * Calls the capital endpoints: cash settings, binding a payout account, withdrawing from the
 * balance or from distribution earnings, and fetching a verify code. Each method builds its URL
 * with getRequestUrl, posts through SPMobileHttptRequest, which appends user_id and token, and
 * reduces the JSON reply to one callback. A status above 0 sends msg and the parsed result to the
 * success listener, and 0 or below goes to handleResponse with that status. An exception while
 * reading the reply goes to onResponse with -1, and an HTTP or transport failure goes to
 * onResponse with the HTTP status code.
 */
package com.welderex.yo.http.person;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.model.person.SPCash;
import com.welderex.yo.utils.SPJsonUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPCapitalRequest {
    /**
     * Sends no fields of its own, so the body carries only user_id and token, or nothing when
     * logged out. result must be a JSON object, which SPJsonUtil turns into an SPCash.
     */
    public static void getCashConfig(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "cash_config");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // A reply with status 1 but no result object throws from getJSONObject and
                        // is reported through onResponse with -1, not as a success.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPCash.class));
                    } else {
                        // Refusals take a different listener method from the catch below: status 0
                        // arrives as handleResponse(msg, 0), while a reply missing msg arrives as
                        // onResponse(message, -1).
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    // The try also wraps the success call, so an exception thrown by
                    // successListener itself ends up here as a failure with -1.
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            // loopj calls the overload matching how the error body parsed: JSON object, JSON array
            // or plain text. All three ignore the body and report the throwable's message with the
            // HTTP status.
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

    // type 0 binds an Alipay account (card, cash_name), type 1 a WeChat one (openid, nick_name)
    public static void addCard(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // params holds the account fields named above and is sent as given, plus user_id and
        // token.
        String url = SPMobileHttptRequest.getRequestUrl("User", "add_card");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Only msg reaches the listener; any result the reply carries is ignored.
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

    public static void postWithdraw(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Balance withdrawals use the User controller, so the URL ends in &c=User&a=withdrawals;
        // the caller's params gets user_id and token added like every other post here.
        String url = SPMobileHttptRequest.getRequestUrl("User", "withdrawals");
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

    public static void distributionWithdraw(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Same action name as postWithdraw but under the Distribut controller, so the URL ends in
        // &c=Distribut&a=withdrawals; the reply handling is identical.
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "withdrawals");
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

    public static void getVerifyCodeSuccess(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Sends only the appended user fields to User/verify_code.
        String url = SPMobileHttptRequest.getRequestUrl("User", "verify_code");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // getString passes result on as text even when the server sends a number,
                        // since org.json converts it, so the listener always receives a String for
                        // the code.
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
}
