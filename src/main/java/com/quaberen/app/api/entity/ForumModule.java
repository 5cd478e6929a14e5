/*
 * Holds one forum tab's display name and type code, both fixed at construction and exposed only
 * through getters.
 */
package com.quaberen.app.api.entity;

/**
 * 论坛版块的一个标签页：名称与类型（0 全部，1 最新，2 热门，3 精华）。
 */
public class ForumModule {
    private String name;
    private int type;

    public ForumModule(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
