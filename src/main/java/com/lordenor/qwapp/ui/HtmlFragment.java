package com.lordenor.qwapp.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.widget.TitleBarView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页: 打开 extra_id 的地址, extra_String 为标题(没有标题时不显示标题栏)
 */
public class HtmlFragment extends _BaseFragment {

    WebView webView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_html;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBarView titleBar = view.findViewById(R.id.titleBar);
        String title = getArguments().getString("extra_String");
        if (TextUtils.isEmpty(title)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setTitle(title);
            titleBar.findViewById(R.id.tv_titleBar_back).setOnClickListener(v -> getActivity().finish());
        }
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在这里打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getArguments().getString("extra_id"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
    }
}
