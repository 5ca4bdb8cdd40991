/*
 * Stand-in for OkGo (com.lzy.net:okgo), which no registry here serves: only the members that the
 * app calls. Requests go through OkHttp.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Form fields in the order they were put. */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
