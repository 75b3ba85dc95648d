// Stand-in for Umeng share (com.umeng.socialize): platform keys, kept but not used to reach any platform.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
