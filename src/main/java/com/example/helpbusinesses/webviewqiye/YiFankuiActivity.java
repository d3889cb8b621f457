/*
 * Loads the backend's company question list, filtered to state 2, into the web view that
 * BaseJSAndroidActivity has already set up with its bridge.
 */
package com.example.helpbusinesses.webviewqiye;

import android.webkit.WebView;

import com.example.helpbusinesses.BaseJSAndroidActivity;
import com.example.helpbusinesses.MyApplication;

public class YiFankuiActivity extends BaseJSAndroidActivity {
    @Override
    public void setWebview(WebView webview) {
        webview.loadUrl(MyApplication.baseurl2 + "company/questionList?state=2");
    }
}
