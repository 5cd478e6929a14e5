/*
 * Event carrying a chosen forum sub-category's id and name. Both are set once in the constructor,
 * and there are no setters to change them.
 */
package com.quaberen.app.event;

/**
 * 选中了论坛二级分类：类别 id 与名称。
 */
public class ForumCategoryEvent {

    private String typeid;
    private String name;

    public ForumCategoryEvent(String typeid, String name) {
        this.typeid = typeid;
        this.name = name;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getName() {
        return name;
    }
}
