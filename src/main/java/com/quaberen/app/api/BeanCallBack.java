package com.quaberen.app.api;

import com.google.gson.stream.JsonReader;
import com.quaberen.core.util.GsonConvertUtil;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the reply body with Gson into the bean named by the subclass's type argument, for
 * example new BeanCallBack<LoginEntity>() {}. Unlike JsonCallback it adds no common headers.
 */
public abstract class BeanCallBack<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        T data = null;
        if (response != null && response.body() != null) {
            Type genType = getClass().getGenericSuperclass();
            if (!(genType instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            JsonReader jsonReader = new JsonReader(response.body().charStream());
            try {
            data = GsonConvertUtil.fromJson(jsonReader, type);
            } catch (Exception e) {
                response.body().close();
                throw e;
            }
            response.body().close();
        }
        return data;
    }
}
