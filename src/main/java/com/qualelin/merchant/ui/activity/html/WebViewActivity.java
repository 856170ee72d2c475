/*
 * Opens the URL and title given to start in a WebView that is built in code, runs JavaScript, and
 * is added to layoutAgentWeb. initView creates the view and initData loads the URL into it.
 */
package com.qualelin.merchant.ui.activity.html;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.qualelin.merchant.R;
import com.qualelin.merchant.base.SimpleActivity;

/**
 * 网页：协议、隐私政策和推送的页面，WebView在代码中创建并放入layoutAgentWeb
 */
public class WebViewActivity extends SimpleActivity {

    public LinearLayout layoutAgentWeb;
    public WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        // A missing title extra passes null to the title bar.
        initTitleBar(getIntent().getStringExtra("title"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        layoutAgentWeb.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy(), as WebView expects, and is torn
        // down before super.onDestroy().
        layoutAgentWeb.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
