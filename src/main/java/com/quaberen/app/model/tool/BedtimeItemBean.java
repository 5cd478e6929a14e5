/*
 * Response model for a bedtime story collection, filled by field name; child_num is kept as a
 * string, unlike the numeric click count.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 一个睡前故事合集：标题、简介、封面、播放次数、故事数与故事列表。
 */
public class BedtimeItemBean extends BaseModel {
    public int id;
    public String title;
    public String introduce;
    public String picture;
    public int click;
    public String child_num;
    public List<BedtimeStoryBean> child_play_list;
}
