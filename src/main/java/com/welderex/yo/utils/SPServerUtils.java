package com.welderex.yo.utils;

import java.util.List;

/**
 * 商城设置 (首页样式, 客服, 短信)
 */
public class SPServerUtils {

    /** 1: 首页由服务器的模块(block_index)组成 */
    public static int isBlockIndex() {
        return 1;
    }

    /** 短信验证码重发间隔(秒) */
    public static int getSmsTimeOut() {
        return 60;
    }

    /** 客服电话, 未设置时为 "" */
    public static String getServicePhone() {
        return "";
    }

    /** 客服QQ, 未设置时为 "" */
    public static String getCustomerQQ() {
        return "";
    }

    /** 热门搜索词, 未设置时为 null */
    public static List<String> getHotKeyword() {
        return null;
    }
}
