/*
 * Shows a web page whose URL is in argument "extra_id" with title "extra_String" in a WebView with
 * JavaScript enabled. Links are kept inside this view. An empty title hides the title bar, and the
 * WebView is destroyed with the fragment's view.
 */
package com.lordenor.qwapp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.widget.TitleBarView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页 extra_id, 标题 extra_String
 */
public class HtmlFragment extends _BaseFragment {

    WebView webView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_html;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBarView titleBar = view.findViewById(R.id.titleBar);
        // The fragment must be created with arguments, since getArguments is used without a check.
        String title = getArguments().getString("extra_String");
        // The back button is wired only when the title bar is shown.
        if (TextUtils.isEmpty(title)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setTitle(title);
            titleBar.findViewById(R.id.tv_titleBar_back).setOnClickListener(v -> getActivity().finish());
        }
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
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
        // The WebView is destroyed after the superclass has finished tearing down the view.
        webView.destroy();
    }
}
