/*
 * Contract a view provides to presenters: plain, success and failure toasts, plus showing and
 * hiding a loading indicator.
 */
package com.welderex.yo.base;

public interface IBaseView {
    /**
     * 展示Toast消息
     */
    void showToast(String content);

    /**
     * 展示成功的Toast消息
     */
    void showSuccessToast(String content);

    /**
     * 展示失败的Toast消息
     */
    void showFailedToast(String content);

    /**
     * 展示加载框
     */
    void showLoading();

    /**
     * 展示加载框
     */
    void showLoading(String content);

    /**
     * 隐藏加载框
     */
    void hideLoading();
}
