/*
 * Holds one page of articles, plus totalPage, which tells whether further pages exist.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 豆妈工作室某分类下的文章一页。
 */
public class MotherWorkshopListModel extends BaseModel {
    public List<MotherWorkshopItemModel> list;
    public int totalPage;
}
