// Stand-in for NoHttp's RequestQueue (not served): runs each request on a worker thread and calls
// the listener on the main thread: onStart, then onSucceed or onFailed, then onFinish.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService workers = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "RequestQueue");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        mainHandler.post(() -> listener.onStart(what));
        workers.execute(() -> {
            Runnable outcome;
            try {
                T result = request.execute();
                outcome = () -> listener.onSucceed(what, () -> result);
            } catch (Exception e) {
                e.printStackTrace();
                outcome = () -> listener.onFailed(what, () -> null);
            }
            Runnable delivered = outcome;
            mainHandler.post(() -> {
                delivered.run();
                listener.onFinish(what);
            });
        });
    }
}
