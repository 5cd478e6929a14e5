/* Stand-in for OkGo 2.x on OkHttp 3.12 (not served by any registry): own code written from this app's callers. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Request parameters: text values (sent in the query of a GET or as form fields of a POST) and
 * files (which turn a POST into a multipart upload). A null value is left out.
 */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /**
     * isReplace (true when not given) replaces an earlier value of key; false adds the value as
     * one more value of the same key.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, File file) {
        if (key == null || file == null) return;
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        if (params == null) return;
        for (String key : params.urlParamsMap.keySet()) {
            urlParamsMap.put(key, new ArrayList<>(params.urlParamsMap.get(key)));
        }
        fileParamsMap.putAll(params.fileParamsMap);
    }
}
