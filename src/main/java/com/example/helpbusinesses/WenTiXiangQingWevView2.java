/*
 * Loads the question detail page from the worker huodongban path under baseurl2, passing the
 * issuseId intent extra as the state query parameter.
 */
package com.example.helpbusinesses;

import android.webkit.WebView;

public class WenTiXiangQingWevView2 extends BaseJSAndroidActivity {

    private  String issuseId ;

    @Override
    public void setWebview(WebView mWebView) {
        if(getIntent()!=null){
            issuseId = getIntent().getStringExtra("issuseId");
        }

        mWebView.loadUrl(MyApplication.baseurl2 + "worker/huodongban/questionInfo?state="+issuseId);
    }
}
