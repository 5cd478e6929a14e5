/*
 * Serves as the base OkHttp callback that adds common headers to every request and turns the
 * response body into the callback's declared generic type. Subclasses must name a concrete
 * parameterized type, usually as an anonymous class such as
 * JsonCallback<ApiResponse<TriggerEventBean>>, because convertSuccess reads that type argument by
 * reflection from the subclass's generic superclass.
 */
package com.quaberen.app.api;

import com.google.gson.stream.JsonReader;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.UMengUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.model.SimpleModel;
import com.quaberen.core.util.DeviceUtil;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    //添加公共请求头参数
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // Headers are read at the moment each request is prepared, so a token saved under
        // "user_token" after login reaches the next request. If no token is stored, an empty
        // string is sent.
        request.headers("client", "android")
                .headers("version", DeviceUtil.getVersionName())
                .headers("token", SpUtil.getInstance().getString("user_token", ""))
                .headers("channel", UMengUtil.getChannelName(QuabeRenApplication.getContext()))
                .headers("system-version", DeviceUtil.getPhoneModel() + "-" + DeviceUtil.getBuildVersion())
                .headers("device-code", DeviceUtil.getDeviceId(QuabeRenApplication.getContext()))
                .headers("net-mode", String.valueOf(NetworkUtil.getCurrentNetType(QuabeRenApplication.getContext())))
                .headers("build-number", DeviceUtil.getVersionCode())
                .headers("login-status", SpUtil.getInstance().getBoolean("login_state", false) ? "1" : "-1");
    }

    //泛型解析数据json
    @Override
    public T convertSuccess(Response response) throws Exception {
        // If the response or its body is null, the method returns null without parsing.
        T data = null;
        if (response != null && response.body() != null) {
            // This works only when the runtime class directly extends a parameterized
            // JsonCallback. A raw subclass gives a plain Class here, and the cast fails with
            // ClassCastException.
            Type genType = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            // T itself must be generic, such as ApiResponse<X>. A plain T such as String is
            // rejected with IllegalStateException.
            if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
            Type rawType = ((ParameterizedType) type).getRawType();     //最外层泛型类型
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];//泛型中的内层泛型

            //只有code 与 msg
            JsonReader jsonReader = new JsonReader(response.body().charStream());
            try {
            // For ApiResponse<Void>, only code and message are parsed into a SimpleModel, and that
            // is converted to the result.
            if (typeArgument == Void.class) {
                SimpleModel simpleModel = GsonConvertUtil.fromJson(jsonReader, SimpleModel.class);
                response.body().close();
                data = (T) simpleModel.toSimpleResponse();
            } else {
                //有里面的详细内容
                if (rawType == ApiResponse.class) {
                    // Gson receives the full parameterized type, so the data field is built as the
                    // declared inner class, for example TriggerEventBean.
                    ApiResponse dataResponse = GsonConvertUtil.fromJson(jsonReader, type);
                    response.body().close();
                    data = (T) dataResponse;
                } else {
                    //其他类型直接返回原始响应
                    response.body().close();
                    // Any other generic outer type gets the OkHttp Response object itself back,
                    // with its body already closed.
                    data = (T) response;
                }
            }
            } catch (Exception e) {
                // Closes the body before rethrowing, so that a parse error still releases the
                // connection and the exception still reaches whoever called convertSuccess.
                response.body().close();
                throw e;
            }
        }
        return data;
    }
}
