package com.quaberen.app.model.bean.tool.knowledge;

/**
 * 知识宝典分类（调用方未读取其中的字段）
 */
public class ToolKnowledgeIndexItemBean {
}
