/*
 * Sends every API call through one shared loopj client with a 30 second timeout. URLs are built
 * from a controller and an action, and the logged-in user's id and token are appended to each
 * request's parameters. The request classes call getRequestUrl and then post or get.
 */
package com.welderex.yo.http.base;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.person.SPUser;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * loopj 请求: 登录后每个请求带 user_id 和 token
 */
public class SPMobileHttptRequest {

    // One context a request (cookies still shared through the client): with the client's single context, requests
    // running at once overwrite each other's connection in it, and one of them fails with "Connection has been shut down".
    private static AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // A BasicHttpContext built on the shared context keeps its own attributes and falls
            // back to the parent for any attribute it lacks.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    static {
        // Timeouts are in milliseconds: 30 * 1000 is 30 seconds.
        client.setTimeout(30 * 1000);
    }

    /**
     * For example, controller User and action cash_config give BASE_HOST +
     * "/index.php?m=api&c=User&a=cash_config"; neither part is URL-encoded.
     */
    public static String getRequestUrl(String controller, String action) {
        return SPMobileConstants.BASE_HOST + "/index.php?m=api&c=" + controller + "&a=" + action;
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, addUserParams(params), responseHandler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, addUserParams(params), responseHandler);
    }

    /**
     * The keys are put into the caller's own RequestParams object, not into a copy. With no
     * logged-in user neither key is added, and the request goes out without them.
     */
    private static RequestParams addUserParams(RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        if (user != null) {
            params.put("user_id", user.getUserID());
            params.put("token", user.getToken());
        }
        return params;
    }
}
