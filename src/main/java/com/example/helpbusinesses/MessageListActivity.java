/*
 * Loads MyApplication.baseurl2 plus "company/messageList" into the WebView passed to setWebview.
 */
package com.example.helpbusinesses;

import android.webkit.WebView;

public class MessageListActivity extends BaseJSAndroidActivity {


    @Override
    public void setWebview(WebView webView) {
        webView.loadUrl(MyApplication.baseurl2 + "company/messageList");
    }


}
