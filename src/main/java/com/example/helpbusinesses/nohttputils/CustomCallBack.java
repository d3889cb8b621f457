/*
 * Adapts NoHttp response events to a StateView. onStart shows the waiting dialog; on success the
 * body is turned into a String and is either reported as empty or handed to the subclass's
 * getData. On failure an error toast is shown, and onFinish always closes the dialog.
 */
package com.example.helpbusinesses.nohttputils;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

public abstract class CustomCallBack<T> implements OnResponseListener<T> {
 private StateView stateView;
 private Context context;
    public CustomCallBack(StateView stateView,Context context){
        this.stateView = stateView;
        this.context = context;
    }
    @Override
    public void onStart(int what) {
        stateView.showLoading(context);
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // Calls toString on the parsed body, so String and JSONObject responses both reach getData
        // as text.
        String s = response.get().toString();
        if (TextUtils.isEmpty(s)){
            stateView.showEmpty(context);
        }else {
            // showNormal runs before getData, so the dialog is already closed and the text logged
            // when the subclass starts parsing.
            stateView.showNormal(s);
            getData(s);
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        NetUtils.CloseWaiting();
        stateView.showError(context);
    }

    @Override
    public void onFinish(int what) {
        NetUtils.CloseWaiting();
    }

    /**
     * Receives the non-empty response text; subclasses parse it here.
     */
    protected abstract void getData(String s);
}
