/*
 * Holds a like target's id and content type, both set once; only the type has a getter.
 */
package com.quaberen.app.api.model;

/**
 * 点赞：目标 id 与内容类型（例如 "9" 为笔记）。
 */
public class ApiAddSupport {
    private String id;
    private String type;

    public ApiAddSupport(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
