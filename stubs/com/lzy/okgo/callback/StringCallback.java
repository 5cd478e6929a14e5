/* Stand-in for OkGo 2.x on OkHttp 3.12 (not served by any registry): own code written from this app's callers. */
package com.lzy.okgo.callback;

import okhttp3.Response;

/**
 * Hands the reply body over as a String.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        String body = response.body().string();
        response.close();
        return body;
    }
}
