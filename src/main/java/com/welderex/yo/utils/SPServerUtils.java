/*
 * Reads named settings from the config list held on SPMobileApplication and converts them for
 * callers, with a fallback for each setting. Every getter goes through getConfig, which returns
 * the first entry whose name matches and whose value is not empty.
 */
package com.welderex.yo.utils;

import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.SPServiceConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 商城设置 (首页样式, 客服, 短信), 来自启动时取得的 index/getConfig
 */
public class SPServerUtils {

    /** 名为 name 的设置值, 商城未设置时为 unset */
    private static String getConfig(String name, String unset) {
        List<SPServiceConfig> configs = SPMobileApplication.getInstance().serviceConfigs;
        // A null list gives the fallback for every setting.
        for (int i = 0; configs != null && i < configs.size(); i++) {
            if (name.equals(configs.get(i).getName()) && !SPStringUtils.isEmpty(configs.get(i).getValue())) {
                return configs.get(i).getValue();
            }
        }
        return unset;
    }

    /** 1: 首页由服务器的模块(block_index)组成 */
    public static int isBlockIndex() {
        // parseInt throws NumberFormatException if the stored value is not an integer.
        return Integer.parseInt(getConfig("is_block_index", "1"));
    }

    /** 短信验证码重发间隔(秒) */
    public static int getSmsTimeOut() {
        return Integer.parseInt(getConfig("sms_time_out", "60"));
    }

    /** 客服电话, 未设置时为 "" */
    public static String getServicePhone() {
        return getConfig("phone", "");
    }

    /** 客服QQ, 未设置时为 "" */
    public static String getCustomerQQ() {
        return getConfig("qq", "");
    }

    /** 热门搜索词 (以 | 分隔), 未设置时为 null */
    public static List<String> getHotKeyword() {
        String keywords = getConfig("hot_keywords", null);
        // The pipe is escaped because split takes a regex. For example, "a|b" gives [a, b].
        // Arrays.asList returns a fixed-size list.
        return keywords == null ? null : Arrays.asList(keywords.split("\\|"));
    }
}
