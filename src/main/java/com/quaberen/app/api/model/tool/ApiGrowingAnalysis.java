/*
 * Holds one public long date, set by the constructor.
 */
package com.quaberen.app.api.model.tool;

/**
 * 身高体重分析的请求体：记录的那一天（秒）。
 */
public class ApiGrowingAnalysis {
    public long date;

    public ApiGrowingAnalysis(long date) {
        this.date = date;
    }
}
