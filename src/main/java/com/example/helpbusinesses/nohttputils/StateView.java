/*
 * Turns request states into user feedback: loading opens the shared waiting dialog, and error,
 * empty and normal each close it. Error and empty also show a short toast.
 */
package com.example.helpbusinesses.nohttputils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class StateView {
    public void showLoading(Context context) {
        NetUtils.ShowWaiting(context);
    }



    public void showError(Context context) {
        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        NetUtils.CloseWaiting();
    }


    public void showEmpty(Context context) {
        Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
        NetUtils.CloseWaiting();
    }


    /**
     * Logs the full response text at error level, so it appears even with verbose logs filtered.
     */
    public void showNormal(String s) {
        NetUtils.CloseWaiting();
        Log.e("接收到的数据",s);
    }

}
