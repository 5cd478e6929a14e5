/*
 * Carries a start and an end date as strings. Both are set in the constructor, with no accessors
 * and no format check.
 */
package com.quaberen.app.api.model;

/**
 * 学习记录（周报）详情的起止日期。
 */
public class ApiHistoryDetail {
    private String startDate;
    private String endDate;

    public ApiHistoryDetail(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
