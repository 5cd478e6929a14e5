/*
 * Plain public fields; content stays null in list replies because only the detail reply carries
 * it.
 */
package com.quaberen.app.model.bean.tool.knowledge;

/**
 * 知识宝典文章
 */
public class ToolKnowledgeItemBean {
    public String id;
    public String title;
    public String intro;
    public String thumb;
    /**
     * 正文，只有详情里有
     */
    public String content;
}
