package com.quaberen.app.api.model;

/**
 * 知识宝典分类列表的请求体。The tree only passes it through RetrofitHelper and never builds or
 * reads one, so it has no fields yet.
 */
public class ApiToolKnowledgeList {
}
