/*
 * Both callbacks carry a Calendar naming the day the page should load.
 */
package com.quaberen.app.view.home.interfase;

import java.util.Calendar;

/**
 * 首页时间轴：选中的日期改变或回到今天时通知页面重新加载。
 */
public interface ITimelineChangeListener {

    void returnToday(Calendar calendar);

    void onTimelineChange(Calendar calendar);
}
