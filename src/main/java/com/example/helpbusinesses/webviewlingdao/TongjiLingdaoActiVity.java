/*
 * Loads the backend's leader statistics page into the web view that BaseJSAndroidActivity has
 * already set up with its JavaScript bridge.
 */
package com.example.helpbusinesses.webviewlingdao;

import android.webkit.WebView;

import com.example.helpbusinesses.BaseJSAndroidActivity;
import com.example.helpbusinesses.MyApplication;

public class TongjiLingdaoActiVity extends BaseJSAndroidActivity {
    @Override
    public void setWebview(WebView webview) {
        webview.loadUrl(MyApplication.baseurl2 + "leader/statistics");
    }
}
