// Stand-in for NoHttp's Response (not served): the parsed reply, null after a failure.
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {
    T get();
}
