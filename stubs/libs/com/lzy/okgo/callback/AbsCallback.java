// Stand-in for OkGo 2.x: the callback of a request. convertSuccess runs on the worker thread; onSuccess,
// onError and downloadProgress are called on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Turns the successful response into the result (worker thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** call is null when the request could not be built; response is null when none arrived. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** progress is currentSize / totalSize (0..1; 0 while the size is unknown); networkSpeed in bytes/s. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
