/*
 * Outer response fields mapped from JSON: the status code and the prompt text, with setters so the
 * fields can also be filled by hand.
 */
package com.quaberen.app.model.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的外层结构（不带数据）
 * code 为 {@link com.quaberen.app.model.http.ApiConstants#RESPONSE_SUCCESS} 时表示成功。
 * 两个后台的提示字段名不同：Java 接口为 message，PHP 接口为 msg。
 */
public class BaseResponse {

    private int code;

    /**
     * Gson reads either key into this field, so one getter serves both back ends.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
