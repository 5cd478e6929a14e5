/*
 * The one-argument constructor sets only mobile. The four-argument one sets mobile, key, code and
 * password in that order.
 */
package com.quaberen.app.api.model;

/**
 * 手机号、短信 key、验证码与密码；不用的项为 null。
 */
public class ApiRegister {
    private String mobile;
    private String key;
    private String code;
    private String password;

    public ApiRegister(String mobile) {
        this.mobile = mobile;
    }

    public ApiRegister(String mobile, String key, String code, String password) {
        this.mobile = mobile;
        this.key = key;
        this.code = code;
        this.password = password;
    }
}
