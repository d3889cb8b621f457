/*
 * Static helpers that build NoHttp GET or POST requests and add them to the application's shared
 * request queue, with a CustomCallBack as the listener. Every request is added with what = 0, so
 * callbacks cannot tell concurrent requests apart by that id. A single static progress dialog is
 * shared by ShowWaiting and CloseWaiting.
 */
package com.example.helpbusinesses.nohttputils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.example.helpbusinesses.MyApplication;
import com.example.helpbusinesses.R;
import com.example.helpbusinesses.utils.CustomCircleProgressDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import org.json.JSONObject;

public class NetUtils {
    private static final String TAG = "NetUtils";
    private static CustomCircleProgressDialog cpd;
    private static AlertDialog dialog;

    /**
     * Builds a string GET request for the full URL; the callback's onStart opens the waiting
     * dialog once the queue starts it.
     */
    public static void callStringNetGet(String url,  CustomCallBack customCallBack){
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET); //请求地址,GET方式请求

        /**
         * what标志、request和监听
         */
        MyApplication.getmRequestQueue().add(0, request, customCallBack);
        Log.d(TAG, "callNetGet:url:" + url);
    }

    /**
     * The caller builds and configures the request, including method and body; this only queues
     * it.
     */
    public static void callStringNetPost(Request<String> request,  CustomCallBack customCallBack){
        /**
         * what标志、request和监听
         */
        MyApplication.getmRequestQueue().add(0, request, customCallBack);
    }



    public static void callJSONObjectNetGet(String url, CustomCallBack customCallBack){
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.GET); //请求地址,GET方式请求

        /**
         * what标志、request和监听
         */
        MyApplication.getmRequestQueue().add(0, request, customCallBack);
        Log.d(TAG, "callNetGet:url:" + url);
    }



    /**
     * The JSONObject is sent as the raw JSON request body, not as form parameters.
     */
    public static void callJSONObjectNetPost(String url, JSONObject jsonobj, CustomCallBack customCallBack){
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST); //请求地址,POST方式请求
        request.setDefineRequestBodyForJson(jsonobj);
        MyApplication.getmRequestQueue().add(0, request, customCallBack);
    }





    /**
     * Creates the dialog only when none exists and a context is given; with a null context and no
     * dialog, nothing is shown.
     */
    public static void ShowWaiting(Context context) {
        if (context != null && cpd == null) {
            cpd = new CustomCircleProgressDialog(context, R.style.progressDialog);
            cpd.setCanceledOnTouchOutside(false);
            cpd.show();
        }
        // Re-shows an existing dialog that was hidden without being cleared by CloseWaiting.
        if (cpd != null && !cpd.isShowing()) {
            cpd.show();
        }
    }

    /**
     * Setting cpd to null after dismiss means the next ShowWaiting builds a fresh dialog with the
     * caller's current context.
     */
    public static void CloseWaiting() {
        if (cpd != null) {
            cpd.dismiss();
            cpd = null;
        }
    }
}
