// Stand-in for Umeng share (com.umeng.socialize): no share panel; opening it answers the callback as cancelled.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(Object media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * No share board opens, unlike Umeng; only a cancel for the first listed platform is reported.
     */
    public void open() {
        if (mListener != null && mPlatforms.length > 0) {
            mListener.onCancel(mPlatforms[0]);
        }
    }
}
