/*
 * Keeps the cart item count in one lazily created instance bound to the application context, and
 * broadcasts an intent whenever the count actually changes. reloadCart refreshes the count from
 * the user info request, but only while someone is logged in.
 */
package com.welderex.yo.global;

import android.content.Context;
import android.content.Intent;

import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPUser;

/**
 * 购物车商品数量: 数量变化时发出 com.welderex.yo.shoprcart_change 广播
 */
public class SPShopCartManager {

    private static SPShopCartManager instance;

    private Context mContext;
    private int mShopCount;

    private SPShopCartManager(Context context) {
        // The application context outlives whichever Activity first asked for the instance.
        mContext = context.getApplicationContext();
    }

    public static SPShopCartManager getInstance(Context context) {
        if (instance == null) {
            instance = new SPShopCartManager(context);
        }
        return instance;
    }

    public int getShopCount() {
        return mShopCount;
    }

    public void setShopCount(int shopCount) {
        // Equal values send nothing: with a count of 3, setShopCount(3) is silent, while
        // setShopCount(5) stores 5 and broadcasts once.
        if (mShopCount != shopCount) {
            mShopCount = shopCount;
            mContext.sendBroadcast(new Intent("com.welderex.yo.shoprcart_change"));
        }
    }

    /**
     * 登录后从服务器重新读取购物车数量
     */
    public void reloadCart() {
        if (!SPMobileApplication.getInstance().isLogined()) {
            return;
        }
        SPUserRequest.getUserInfo(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                // A null response, like any failure below, leaves the count unchanged; otherwise
                // the payload is cast to SPUser and its cart count goes through setShopCount.
                if (response != null) {
                    setShopCount(((SPUser) response).getCartCount());
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
            }
        });
    }
}
