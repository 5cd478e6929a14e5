/*
 * Holds one encyclopedia entry: title, description, tag, and its category id and name, all
 * strings.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 百科 Model
 */

public class HomeEncyclopediaModel extends BaseModel{
    public String title;// 标题
    public String desc;
    public String tag;
    public String catid;
    public String catname;
}
