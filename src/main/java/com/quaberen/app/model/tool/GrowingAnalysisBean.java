/*
 * Plain model with two text fields, not based on BaseModel.
 */
package com.quaberen.app.model.tool;

/**
 * 某一天身高体重的分析：标题与说明。
 */
public class GrowingAnalysisBean {
    public String title;
    public String content;
}
