/*
 * Sends asynchronous HTTP requests with OkHttp: a plain GET, a GET carrying headers from a map,
 * and a form-encoded POST built from a map. Each method creates a new client and enqueues the
 * request. The caller's Callback therefore runs later on an OkHttp worker thread, not on the
 * calling thread.
 */
package com.bj.carnet.net;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtil {
    public static void sendOkHttpRequest(String address, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(address).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 请求网络，带请求头
     */
    public static void sendOkHttpRequestHaveHeader(String address, Map<String, String> map, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        // Each map entry becomes one request header; an empty map sends a plain GET.
        for (String key : map.keySet()) {
            builder.addHeader(key, map.get(key));
        }
        Request request = builder.url(address).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * post请求网络
     */
    public static void sendOkHttpPostRequest(Map<String, String> map, String address, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        // Entries become URL-encoded form fields; posting this body makes the request a POST
        // instead of the builder's default GET.
        for (String key : map.keySet()) {
            builder.add(key, map.get(key));
        }
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(address)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(callback);
    }

}
