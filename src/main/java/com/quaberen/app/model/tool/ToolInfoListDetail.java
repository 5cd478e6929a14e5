package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

/**
 * 一篇资讯文章。url is the page to load; com_url the comment page; views may be null.
 */
public class ToolInfoListDetail extends BaseModel {
    public String id;
    public String catid;
    public String title;
    public String thumb;
    public String url;
    public String com_url;
    public String views;
}
