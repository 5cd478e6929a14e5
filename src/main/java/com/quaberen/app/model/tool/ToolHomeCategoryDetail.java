/*
 * Response model of one category, with the id kept as a string.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

/**
 * 工具首页的一个资讯分类：id、名称与图标。
 */
public class ToolHomeCategoryDetail extends BaseModel {
    public String catid;
    public String catname;
    public String icon;
}
