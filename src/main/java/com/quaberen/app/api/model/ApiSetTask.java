/*
 * Wraps one task_id string, set only through the constructor.
 */
package com.quaberen.app.api.model;

/**
 * 标记学习的任务 id。
 */
public class ApiSetTask {
    private String task_id;

    public ApiSetTask(String task_id) {
        this.task_id = task_id;
    }
}
