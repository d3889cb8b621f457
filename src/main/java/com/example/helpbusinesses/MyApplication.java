package com.example.helpbusinesses;

import android.app.Application;
import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class MyApplication extends Application {
    /**
     * The backend's JSON API. On this machine it is the stand-in server in stubs/ (see README).
     */
    public static String baseurl = "http://localhost:8090/";
    /**
     * The backend's web pages, which the BaseJSAndroidActivity screens load.
     */
    public static String baseurl2 = baseurl + "h5/";

    private static Context context;
    private static RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mRequestQueue = NoHttp.newRequestQueue();
    }

    public static Context getContext() {
        return context;
    }

    public static RequestQueue getmRequestQueue() {
        return mRequestQueue;
    }
}
