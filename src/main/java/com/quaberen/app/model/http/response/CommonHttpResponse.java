/*
 * Generic response envelope that adds a payload of type T to the code and message inherited from
 * BaseResponse.
 */
package com.quaberen.app.model.http.response;

/**
 * 接口返回的外层结构，data 为具体数据
 */
public class CommonHttpResponse<T> extends BaseResponse {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
