// Stand-in for the NoHttp HTTP library (not served): makes the requests and the queue that the
// app's NetUtils and MyApplication use. Real HTTP, see rest.Request and rest.RequestQueue.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class NoHttp {

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parse(String body) {
                return body;
            }
        };
    }

    /** A body that is not a JSON object (an empty one too) makes the request fail. */
    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        return new Request<JSONObject>(url, method) {
            @Override
            protected JSONObject parse(String body) throws JSONException {
                return new JSONObject(body);
            }
        };
    }
}
