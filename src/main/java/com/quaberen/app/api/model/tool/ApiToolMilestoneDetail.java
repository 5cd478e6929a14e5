/*
 * Holds one public int month, with no range check.
 */
package com.quaberen.app.api.model.tool;

/**
 * 里程碑详情的请求体：月龄。
 */
public class ApiToolMilestoneDetail {
    public int month;

    public ApiToolMilestoneDetail(int month) {
        this.month = month;
    }
}
