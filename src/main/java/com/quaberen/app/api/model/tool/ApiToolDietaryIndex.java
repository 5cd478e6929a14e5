/*
 * Holds one public int id, set by the constructor.
 */
package com.quaberen.app.api.model.tool;

/**
 * 营养指南列表的分类 id。
 */
public class ApiToolDietaryIndex {
    public int id;

    public ApiToolDietaryIndex(int id) {
        this.id = id;
    }
}
