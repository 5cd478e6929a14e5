/*
 * Holds two public lists of HomeDailyModel, one per group; each item's top_type tells which group.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 今日阅读：新知识与百科两组条目。
 */
public class HomeReadingTodayModel extends BaseModel {
    public List<HomeDailyModel> knowledge_new;
    public List<HomeDailyModel> baike;
}
