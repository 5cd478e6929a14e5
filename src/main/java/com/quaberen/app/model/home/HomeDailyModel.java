package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 今日阅读的一条：知识或百科。top_type tells what it is ("knowledge_new", "baike", "picture",
 * "comic").
 */
public class HomeDailyModel extends BaseModel {
    public String id;
    public String title;
    public String top_type;
}
