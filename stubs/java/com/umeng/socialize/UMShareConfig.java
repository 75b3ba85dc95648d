// Stand-in for Umeng share (com.umeng.socialize): share/sign-in options, none of which has an effect here.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
