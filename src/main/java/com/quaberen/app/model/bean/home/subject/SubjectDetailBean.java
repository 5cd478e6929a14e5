package com.quaberen.app.model.bean.home.subject;

/**
 * 专题文章详情（调用方未读取其中的字段）
 */
public class SubjectDetailBean {
}
