/*
 * Overlays a loading layout on the given view while a LoadData request runs. On failure it swaps
 * that for an error layout with a reload button, and on success it removes any overlay and hands
 * the result to __onComplete. Every callback first clears whatever overlay is present, so at most
 * one is attached at a time. When the view is not a ViewGroup, nothing is drawn and only
 * __onComplete runs.
 */
package com.lordenor.qwapp.network;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.qwapp.R;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.network.HttpResult;

/**
 * 加载时在 view 中显示加载页, 完成后移除并交给 __onComplete, 出错时显示网络错误页, 点击重新加载重发同一请求
 */
public abstract class LoadingHelper<T> extends SimpleLoadListener<T> {

    private final ViewGroup rootView;
    private final LoadData<T> loadData;
    private View loadingView;
    private View errorView;

    public LoadingHelper(View view, LoadData<T> loadData) {
        // A non-ViewGroup view leaves rootView null, which turns every overlay step into a no-op.
        this.rootView = view instanceof ViewGroup ? (ViewGroup) view : null;
        this.loadData = loadData;
    }

    /**
     * 加载成功
     */
    public abstract void __onComplete(HttpRequest<Object> request, HttpResult<T> result);

    @Override
    public void onLoadStart(LoadData.Api api, HttpRequest<Object> request) {
        removeViews();
        if (rootView != null) {
            loadingView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_network_loading, rootView, false);
            // The view is inflated without attaching, then given match-parent params so it covers
            // the whole root.
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.addView(loadingView);
        }
    }

    @Override
    public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result) {
        removeViews();
        __onComplete(request, result);
    }

    /**
     * API errors and network errors show the same page; isApiError and msg do not change what is
     * drawn here.
     */
    @Override
    public void onLoadError(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result, boolean isApiError, String msg) {
        removeViews();
        if (rootView != null) {
            errorView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_network_error, rootView, false);
            errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.addView(errorView);
            errorView.findViewById(R.id.btn_reLoad).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // _reLoad resends the last arguments and page. Its onLoadStart then replaces
                    // this error page with the loading page.
                    loadData._reLoad();
                }
            });
        }
    }

    /**
     * The references are cleared after removal, so calling this again, or with nothing shown, does
     * nothing.
     */
    private void removeViews() {
        if (rootView != null) {
            if (loadingView != null) {
                rootView.removeView(loadingView);
                loadingView = null;
            }
            if (errorView != null) {
                rootView.removeView(errorView);
                errorView = null;
            }
        }
    }
}
