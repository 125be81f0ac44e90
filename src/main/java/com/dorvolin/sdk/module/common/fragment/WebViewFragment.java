/*
 * Loads one address into a WebView when the page is built; the address must be in the arguments
 * under KEY_URL.
 */
package com.dorvolin.sdk.module.common.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolin.sdk.base.view.BaseFragment;
import com.dorvolin.sdk.util.ResUtil;

/**
 * Shows the web page whose address is the argument KEY_URL.
 */
public class WebViewFragment extends BaseFragment {

    public static final String KEY_URL = "url";

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return ResUtil.getLayoutId(getContext(), "com_dorvolin_fragment_webview");
    }

    @Override
    protected void initViews() {
        webView = findView("web_view");
        // With a WebViewClient set, links the page opens load inside this WebView instead of
        // leaving for another app.
        webView.setWebViewClient(new WebViewClient());
        // getArguments() must be non-null here; a page built without arguments throws
        // NullPointerException.
        webView.loadUrl(getArguments().getString(KEY_URL));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
