/*
 * Plain public fields; the two counts are ints, and the title and cover image address are text.
 */
package com.quaberen.app.model.bean.home.subject;

/**
 * 专题
 */
public class SubjectItemBean {
    public String id;
    public String title;
    public String coverImg;
    public int articles;//文章数
    public int vmBrowsers;//阅读数
}
