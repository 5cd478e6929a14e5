/*
 * Checks JsonCallback.convertSuccess, which turns an okhttp Response body into the type an
 * anonymous subclass fixes when it is declared, such as ApiResponse<TriggerEventBean>. Each test
 * builds an in-memory 200 reply with reply() and calls convertSuccess directly, so no request is
 * sent. The empty {} bodies are what carry the type argument to run time. The raw Callback in the
 * third test has no type argument, so its conversion is expected to throw.
 */
package com.quaberen.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quaberen.app.model.triggerEvent.TriggerEventBean;
import com.quaberen.core.model.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.quaberen.app.AppTestRunner;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Replies of the app's own back end are parsed by the callback's declared type.
 */
@RunWith(AppTestRunner.class)
public class JsonCallbackTest {

    @Test
    public void replyIsParsedIntoTheDeclaredDataType() throws Exception {
        // Callback is abstract, so it must be subclassed. The anonymous subclass keeps
        // ApiResponse<TriggerEventBean> as its generic superclass, where reflection can read it.
        ApiResponse<TriggerEventBean> reply = new Callback<ApiResponse<TriggerEventBean>>() {
        }.convertSuccess(reply("{\"code\":0,\"msg\":\"ok\",\"data\":{\"upgrade\":1,\"integral\":5,\"levelName\":\"LV2\"}}"));
        assertEquals(0, reply.code);
        assertEquals(5, reply.data.integral);
        assertEquals("LV2", reply.data.levelName);
    }

    @Test
    public void failureCodeComesBackWithItsMessageAndNoData() throws Exception {
        ApiResponse<Void> reply = new Callback<ApiResponse<Void>>() {
        }.convertSuccess(reply("{\"code\":-1002,\"msg\":\"请先登录\"}"));
        assertEquals(-1002, reply.code);
        assertEquals("请先登录", reply.msg);
        // A body with no "data" field still parses, leaving data null next to the failure code and
        // message.
        assertNull(reply.data);
    }

    @Test
    public void callbackWithoutTypeArgumentCannotParse() {
        try {
            new Callback() {
            }.convertSuccess(reply("{\"code\":0}"));
            // Reaching fail() means the parse succeeded. fail() throws an AssertionError, which is
            // an Error rather than an Exception, so the catch below does not swallow it.
            fail();
        } catch (Exception expected) {
            // JsonCallback needs the reply type from its subclass.
        }
    }

    /**
     * Wraps the JSON in a complete HTTP/1.1 200 response with request, protocol, code and message
     * set. The URL is only a label and is never contacted.
     */
    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://app.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .build();
    }

    /**
     * Supplies a no-op onSuccess so that anonymous subclasses can be created, each fixing T.
     */
    private abstract static class Callback<T> extends JsonCallback<T> {
        @Override
        public void onSuccess(T t, Call call, Response response) {
        }
    }
}
