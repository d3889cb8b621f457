/*
 * Web screen that loads a question detail page, passing the issuseId extra from the launching
 * intent as the state query parameter.
 */
package com.example.helpbusinesses;

import android.webkit.WebView;

public class WenTiXiangQingWevView extends BaseJSAndroidActivity {

    private  String issuseId ;

    @Override
    public void setWebview(WebView mWebView) {
        if(getIntent()!=null){
            issuseId = getIntent().getStringExtra("issuseId");
        }

        mWebView.loadUrl(MyApplication.baseurl2 + "questionInfo?state="+issuseId);
    }
}
