/*
 * Wraps a single password string, set once through the constructor and never exposed by a getter.
 */
package com.quaberen.app.api.model;

/**
 * 校验旧密码或设置新密码时提交的密码。
 */
public class ApiChangePassword {
    private String password;

    public ApiChangePassword(String password) {
        this.password = password;
    }
}
