/*
 * A category is just an id and a name, both text.
 */
package com.quaberen.app.model.bean.tool.knowledge;

/**
 * 知识宝典分类
 */
public class ToolKnowledgeIndexItemBean {
    public String id;
    public String name;
}
