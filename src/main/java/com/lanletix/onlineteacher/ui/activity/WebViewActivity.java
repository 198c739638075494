/*
 * onCreate binds the views and sets the title 详情 with a back button, then configures the WebView
 * from the launching intent.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;

/**
 * 显示 "url" 传入的网页，导航栏带返回按钮。
 */
public class WebViewActivity extends BaseActivity {
    NavigationBar navigationBar;
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        webView = (WebView) findViewById(R.id.webView);
        NavigationBarUtil.setNavigationBarBack(navigationBar, "详情", this);
        setWebView();
    }

    private void setWebView() {
        String url = getIntent().getStringExtra("url");
        showLog("---webView---" + url, "result");
        // Pages that rely on scripts need this; it is set before loadUrl so the first page already
        // has it.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本界面打开
        webView.setWebViewClient(new WebViewClient());
        // With no "url" extra, nothing is loaded and the view stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
