package com.quaberen.app.api.model;

/**
 * 登录请求体。The tree only passes it through (LoginContract, RetrofitHelper) and never builds
 * or reads one, so it has no fields yet.
 */
public class ApiLogin {
}
