/*
 * Web screen that shows a page bundled in the app's assets; RegisterActivity opens it from the
 * agreement link. onCreate adds nothing to the base class.
 */
package com.example.helpbusinesses;

import android.os.Bundle;
import android.webkit.WebView;

public class WebviewzhuCeActivity extends  BaseJSAndroidActivity2{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setWebview(WebView mWebView) {

        mWebView.loadUrl("file:///android_asset/web/NewFile.html");
    }
}
