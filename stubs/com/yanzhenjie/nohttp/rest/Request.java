// Stand-in for NoHttp's Request (not served): one HTTP request over HttpURLConnection, with an
// optional JSON body; the subclass that NoHttp makes turns the reply's text into T.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private String jsonBody;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setDefineRequestBodyForJson(JSONObject jsonBody) {
        this.jsonBody = jsonBody.toString();
    }

    protected abstract T parse(String body) throws Exception;

    /** Runs on a worker thread; an HTTP error status counts as a failure. */
    T execute() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
