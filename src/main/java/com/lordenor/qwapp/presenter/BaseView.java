/*
 * Two progress callbacks that a presenter's view implements.
 */
package com.lordenor.qwapp.presenter;

/**
 * 页面的基本回调: 请求开始和结束
 */
public interface BaseView {
    void showProgress();

    void hideProgress();
}
