/*
 * Holds five public string fields and no logic; even id and catid are strings, not numbers.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 豆妈工作室的一篇文章：所属分类、标题、简介与缩略图。
 */
public class MotherWorkshopItemModel extends BaseModel {
    public String id;
    public String catid;
    public String title;
    public String jbb_desc;
    public String thumb;
}
