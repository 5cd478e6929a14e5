/*
 * One-method contract through which the page hands each day's HomeDayModel to the header.
 */
package com.quaberen.app.view.home.header;

import com.quaberen.app.model.home.HomeDayModel;

/**
 * 孕期状态的首页头部（view.home.PregnancyHeaderView）：按当天信息刷新"宝宝出生了"提示。
 */
public interface PregnancyView {

    void refreshTag(HomeDayModel dayModel);
}
