package com.quaberen.app.model.bean.home.subject;

/**
 * 专题首页（调用方未读取其中的字段）
 */
public class SubjectIndexBean {
}
