package com.quaberen.app.model.tool;

/**
 * 里程碑：首页的一个月龄（month 与名称），或某月龄的一项能力（type 为 MilestoneType，content 为说明）。
 */
public class MilestoneBean {
    public int month;
    public String name;
    public int type;
    public String content;
}
