package com.quaberen.app.model.bean.tool.knowledge;

/**
 * 知识宝典文章
 */
public class ToolKnowledgeItemBean {
    public String title;
    public String intro;
    public String thumb;
}
