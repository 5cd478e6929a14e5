/*
 * Holds one public int id, set through the constructor.
 */
package com.quaberen.app.api.model.tool;

/**
 * 菜谱或食材详情的 id。
 */
public class ApiToolRecipeDetail {
    public int id;

    public ApiToolRecipeDetail(int id) {
        this.id = id;
    }
}
