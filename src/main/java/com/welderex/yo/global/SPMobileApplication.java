/*
 * Keeps process-wide state: the logged-in user, saved as JSON in its own preferences file and
 * restored in onCreate, and public fields and getter/setter pairs that pages use to hand an order,
 * ids, image URLs, product lists and shop settings to one another. getInstance returns null until
 * onCreate has run, and the request and cart classes read the login state through it. The static
 * block installs ProgressBar-based default refresh header and footer factories for
 * SmartRefreshLayout when the class loads.
 */
package com.welderex.yo.global;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.ProgressBar;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.welderex.baselib.util.MyLogUtils;
import com.welderex.yo.BuildConfig;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.SPServiceConfig;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.person.SPUser;

import java.util.List;

/**
 * 应用入口: 保存登录用户和页面之间传递的数据
 */
public class SPMobileApplication extends Application {

    private static final String PREF_NAME = "sp_login_user";
    private static final String KEY_USER = "user";

    private static SPMobileApplication instance;

    static {
        // 没有 header/footer 的 SmartRefreshLayout 结束不了加载状态: 未自设的都用 SuperRefreshRecyclerView 那样的
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)));
    }

    /**
     * Null means logged out: isLogined and the request helper both test it, and only setLoginUser
     * and onCreate assign it.
     */
    private SPUser mLoginUser;
    private SPOrder mPayOrder;
    private List<String> mImageUrl;

    /** 当前订单id (订单详情/支付页面使用) */
    public String orderId;
    /** 支付完成后返回的页面: 1 订单详情, 3 订单列表 */
    public int fellBack;
    /** 商品id (推荐商品点击时传给商品详情) */
    public String data;
    /** 订单商品列表 (商品清单页面使用) */
    public List<SPProduct> list;
    /** 商城设置 (启动时由 SPMainActivity 取得, SPServerUtils 读取) */
    public List<SPServiceConfig> serviceConfigs;

    public static SPMobileApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Fresco.initialize(this);
        MyLogUtils.init(BuildConfig.DEBUG);
        JPushInterface.init(this);
        // Parses whatever setLoginUser last saved, which is either user JSON or the empty text
        // written on logout; the user counts as logged in after a restart only if this parse gives
        // an object.
        mLoginUser = new Gson().fromJson(getPreferences().getString(KEY_USER, ""), SPUser.class);
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences(PREF_NAME, MODE_PRIVATE);
    }

    public SPUser getLoginUser() {
        return mLoginUser;
    }

    /** 保存登录用户, 下次启动时恢复 */
    public void setLoginUser(SPUser user) {
        mLoginUser = user;
        // The field changes at once, while apply writes the file in the background; a null user is
        // stored as an empty string instead of having the key removed.
        getPreferences().edit().putString(KEY_USER, user == null ? "" : new Gson().toJson(user)).apply();
    }

    public boolean isLogined() {
        return mLoginUser != null;
    }

    public void exitLogin() {
        setLoginUser(null);
    }

    public void setPayOrder(SPOrder payOrder) {
        mPayOrder = payOrder;
    }

    public SPOrder getPayOrder() {
        return mPayOrder;
    }

    public void setImageUrl(List<String> imageUrl) {
        mImageUrl = imageUrl;
    }

    public List<String> getImageUrl() {
        return mImageUrl;
    }
}
