/*
 * Pairs the top tab list with the current week's content; week_message has the same shape as
 * HomeStateModel.week_message.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 孕周介绍页：顶部导航与当前周的内容。
 */
public class WeekIntroModel extends BaseModel {
    public List<NavListEntity> nav_list;
    public HomeWeekModel week_message;

    /**
     * 一个导航页。type 1 counts weeks from 1, types 2 and 3 from 13.
     */
    public static class NavListEntity extends BaseModel {
        public int type;
        public String title;
        public String url;
    }
}
