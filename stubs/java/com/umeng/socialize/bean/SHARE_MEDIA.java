// Stand-in for Umeng share (com.umeng.socialize): the platforms, with the app each needs.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String mPackage;

    SHARE_MEDIA(String packageName) {
        mPackage = packageName;
    }

    public String getPackageName() {
        return mPackage;
    }
}
