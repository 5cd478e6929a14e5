package com.quaberen.app.model.bean.home.search;

/**
 * 搜索结果（调用方未读取其中的字段）
 */
public class SearchIndexBean {
}
