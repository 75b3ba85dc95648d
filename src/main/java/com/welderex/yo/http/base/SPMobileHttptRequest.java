package com.welderex.yo.http.base;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.person.SPUser;

/**
 * loopj 请求: 登录后每个请求带 user_id 和 token
 */
public class SPMobileHttptRequest {

    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(30 * 1000);
    }

    public static String getRequestUrl(String controller, String action) {
        return SPMobileConstants.BASE_HOST + "/index.php?m=api&c=" + controller + "&a=" + action;
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, addUserParams(params), responseHandler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, addUserParams(params), responseHandler);
    }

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
