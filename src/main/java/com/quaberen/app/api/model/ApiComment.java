/*
 * Comment request body with two shapes: the four-argument constructor fills every field, while the
 * two-argument one leaves content and parent_id null. Only the type has a getter.
 */
package com.quaberen.app.api.model;

/**
 * 评论：发表时带内容、类型、目标 id 和回复的父评论 id（null 为直接评论）；删除时只带类型和 id。
 */
public class ApiComment {
    private String content;
    private String type;
    private String id;
    private String parent_id;

    public ApiComment(String content, String type, String id, String parent_id) {
        this.content = content;
        this.type = type;
        this.id = id;
        this.parent_id = parent_id;
    }

    public ApiComment(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }
}
