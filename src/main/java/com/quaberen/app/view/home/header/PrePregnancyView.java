/*
 * One-method contract that lets the page pass a date without knowing the header class.
 */
package com.quaberen.app.view.home.header;

import java.util.Calendar;

/**
 * 备孕状态的首页头部（view.home.PrePregnancyHeaderView）：按给定日期显示排卵期信息。
 */
public interface PrePregnancyView {

    void initOvulationData(Calendar calendar);
}
