package com.zenbevio.secure.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Navigation hooks for the WebView in PayIntro. The title bar text follows the page being loaded.
 */
final class IntroWebViewClient extends WebViewClient {
    final PayIntro intro;

    IntroWebViewClient(PayIntro intro) {
        this.intro = intro;
    }
    
    /**
     * 点击webview中的回调方法
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL with the "tel:" scheme goes to the dialer as an ACTION_CALL intent, and the WebView
        // does not load it. Returning false lets the WebView load every other URL itself.
        if (url.startsWith("tel:")) {
            // 捕捉点击的拨打电话动作
            Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(url)); // android
                                                                       // 的phone
                                                                       // schema
                                                                       // 是
                                                                       // tel
            intro.startActivity(i);
            return true;
        } 
        return false;
    }
    
    /**
     * 根据页面地址设置标题
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Pages are matched by substring. A URL containing neither name keeps the previous title.
        if (url.contains("about.html"))
        	intro.titleView.setText("关于");
        else if (url.contains("index.html"))
        	intro.titleView.setText("账单");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    // 处理https的请求
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        handler.cancel(); // 证书校验失败时不继续加载
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
    }
}
