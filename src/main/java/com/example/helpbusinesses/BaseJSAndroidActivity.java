package com.example.helpbusinesses;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.helpbusinesses.utils.JsAndroid;

/**
 * A full-screen web page with JavaScript on and JsAndroid as the page's "android" object; the
 * subclass loads its page in setWebview.
 */
public abstract class BaseJSAndroidActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsAndroid(this, webView), "android");
        setWebview(webView);
    }

    public abstract void setWebview(WebView webview);
}
