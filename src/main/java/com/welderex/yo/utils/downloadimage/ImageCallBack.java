/*
 * Receives the saved file path on success, or a failure notice.
 */
package com.welderex.yo.utils.downloadimage;

/**
 * 图片下载回调
 */
public interface ImageCallBack {

    void onSuccess(String filePath);

    void onFailed();
}
