/*
 * One course media entry parsed by Gson: a free flag, names, times as strings, and data source
 * fields.
 */
package com.quaberen.app.model.bean.mother;

/**
 * 课程视频条目
 */

public class MotherCourseVideoItemBean {

    public int free;
    public String courseId;
    public String id;
    public String mediaName;
    public String playTime;
    public String thumb;
    public String createdAt;
    public String updatedAt;
    public int dataSource;
    public String dataSourceCode;
    public String dataSourceUrl;
}
