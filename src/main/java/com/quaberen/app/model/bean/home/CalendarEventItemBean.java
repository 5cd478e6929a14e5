package com.quaberen.app.model.bean.home;

/**
 * 日历中某天的事件（调用方未读取其中的字段）
 */
public class CalendarEventItemBean {
}
