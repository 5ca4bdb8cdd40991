/*
 * Stand-in for OkGo (com.lzy.net:okgo), which no registry here serves: only the members that the
 * app calls. Requests go through OkHttp.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Runs the call on OkHttp's threads and hands each callback to the main thread, unless the call
 * was cancelled by then.
 */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params = params;
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        client.newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, call, callback, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response = null;
                try (okhttp3.Response closing = raw) {
                    if (closing.isSuccessful()) {
                        response = new Response<>(callback.convertResponse(closing));
                    }
                } catch (IOException e) {
                    // A body that can't be read leaves the response null: an error.
                }
                deliver(main, call, callback, response);
            }
        });
    }

    private void deliver(Handler main, final Call call, final Callback<T> callback,
            final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(new Response<T>(null));
                }
                callback.onFinish();
            }
        });
    }
}
