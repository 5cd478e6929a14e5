/*
 * Holds the public int id of the record to remove.
 */
package com.quaberen.app.api.model.tool;

/**
 * 删除一条成长记录。
 */
public class ApiGrowingDelete {
    public int id;

    public ApiGrowingDelete(int id) {
        this.id = id;
    }
}
