package com.quaberen.app.api.model;

/**
 * 搜索首页 / 删除搜索历史的请求体。The tree only passes it through RetrofitHelper and never
 * builds or reads one, so it has no fields yet.
 */
public class ApiSearchHot {
}
