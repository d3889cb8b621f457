/*
 * Web screen whose base class supplies the WebView; it loads the company search page under
 * baseurl2.
 */
package com.example.helpbusinesses;

import android.webkit.WebView;

public class WebViewSearch extends BaseJSAndroidActivity {
    @Override
    public void setWebview(WebView mWebView) {
        mWebView.loadUrl(MyApplication.baseurl2 + "worker/searchCompany");
    }
}
