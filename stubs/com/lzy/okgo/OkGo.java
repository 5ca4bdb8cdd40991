/*
 * Stand-in for OkGo (com.lzy.net:okgo), which no registry here serves: only the members that the
 * app calls. Requests go through OkHttp.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
