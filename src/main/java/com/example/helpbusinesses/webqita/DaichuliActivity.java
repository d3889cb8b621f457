/*
 * Loads the backend's worker question list, filtered to state 0, into the web view that
 * BaseJSAndroidActivity has already set up with its bridge.
 */
package com.example.helpbusinesses.webqita;

import android.webkit.WebView;

import com.example.helpbusinesses.BaseJSAndroidActivity;
import com.example.helpbusinesses.MyApplication;

public class DaichuliActivity extends BaseJSAndroidActivity {
    @Override
    public void setWebview(WebView webview) {
        webview.loadUrl(MyApplication.baseurl2 + "worker/questionList?state=0");
    }
}
