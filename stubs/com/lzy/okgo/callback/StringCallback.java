/*
 * Stand-in for OkGo (com.lzy.net:okgo), which no registry here serves: only the members that the
 * app calls. Requests go through OkHttp.
 */
package com.lzy.okgo.callback;

import java.io.IOException;

/** Hands on the response body as text. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
