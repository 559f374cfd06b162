/*
 * Implements every OnLoadingListener callback as an empty method, so subclasses such as
 * LoadingHelper override only the ones they need.
 */
package com.lordenor.qwapp.network;

import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.network.HttpResult;

/**
 * 空实现的加载监听, 只覆写需要的回调
 */
public class SimpleLoadListener<T> implements LoadData.OnLoadingListener<T> {

    @Override
    public void onLoadStart(LoadData.Api api, HttpRequest<Object> request) {
    }

    @Override
    public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result) {
    }

    @Override
    public void onLoadError(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result, boolean isApiError, String msg) {
    }
}
