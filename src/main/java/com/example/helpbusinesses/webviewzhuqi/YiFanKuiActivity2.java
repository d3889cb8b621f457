/*
 * Loads the backend's worker huodongban question list, filtered to state 2, into the web view that
 * BaseJSAndroidActivity has already set up with its bridge.
 */
package com.example.helpbusinesses.webviewzhuqi;

import android.webkit.WebView;

import com.example.helpbusinesses.BaseJSAndroidActivity;
import com.example.helpbusinesses.MyApplication;

public class YiFanKuiActivity2 extends BaseJSAndroidActivity {
    @Override
    public void setWebview(WebView webview) {
        webview.loadUrl(MyApplication.baseurl2 + "worker/huodongban/questionList?state=2");
    }
}
