/*
 * Shows the questionList page from baseurl2, filtered by state=1, in the inherited web view.
 */
package com.example.helpbusinesses;

import android.webkit.WebView;

public class JinXingZhong2Activity extends BaseJSAndroidActivity {
    @Override
    public void setWebview(WebView webview) {
        webview.loadUrl(MyApplication.baseurl2+"worker/huodongban/questionList?state=1");
    }
}
