// Stand-in for OkGo 2.x: a GET sent through a shared OkHttpClient. execute(callback) runs it
// asynchronously, lets the callback turn the response into T off the main thread (convertSuccess),
// then calls onSuccess, or onError for a failure or a non-2xx status, on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * OkGo 2.x also calls the callback's onBefore before sending and onAfter after onSuccess or
     * onError, and supports cache modes; this stub calls neither and has no cache.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (final RuntimeException e) { // null or malformed url
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    final T result = callback.convertSuccess(response);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
