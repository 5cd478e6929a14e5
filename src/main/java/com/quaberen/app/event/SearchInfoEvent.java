/*
 * Event pairing the chosen search type number with its display name. Both are fixed at
 * construction because there are no setters.
 */
package com.quaberen.app.event;

/**
 * 选择了搜索类型：type（0 文章，1 帖子，2 回答）与显示的名称。
 */
public class SearchInfoEvent {

    private int type;
    private String typeName;

    public SearchInfoEvent(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
