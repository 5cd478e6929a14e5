package com.quaberen.app.entity;

/**
 * 请求短信验证码的结果。code 0 means the code was sent; otherwise msg explains why.
 */
public class GetCodeEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
