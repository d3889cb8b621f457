/*
 * Exposes two methods to JavaScript in a WebView: one closes the hosting screen and one returns a
 * cached JSON string.
 */
package com.example.helpbusinesses.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JsAndroid {
    private Context mContext;
    private WebView webview;

    public JsAndroid(Context mContext, WebView webview) {
        this.mContext = mContext;
        this.webview = webview;
    }
    /**
     * js调用此方法关闭当前页面
     */
    @JavascriptInterface
    public void finish(){
        ((Activity)mContext).finish();
    }

    @JavascriptInterface
    public String getCache(){
        // Reads the value stored under key "json", passing an empty string as the fallback
        // argument.
        return SpUtils.getParam(mContext, "json", "");
    }
}
