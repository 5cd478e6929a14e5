/*
 * Wraps a single task_id string set by the constructor.
 */
package com.quaberen.app.api.model;

/**
 * 标记菜谱练习的任务 id。
 */
public class ApiSetRecipeTask {
    private String task_id;

    public ApiSetRecipeTask(String task_id) {
        this.task_id = task_id;
    }
}
