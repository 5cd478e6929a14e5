/*
 * cat_id is an int, while the other ids in this package are strings.
 */
package com.quaberen.app.model.bean.note;

/**
 * 笔记分类
 */
public class NoteCategoryItemBean {
    public int cat_id;
    public String cat_name;
}
