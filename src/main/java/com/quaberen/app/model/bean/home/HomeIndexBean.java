/*
 * Groups home data in one object: a status, the pre-pregnancy, day and week models, tips, top and
 * open-screen banners, home tools and tab items.
 */
package com.quaberen.app.model.bean.home;

import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.home.HomeDayModel;
import com.quaberen.app.model.home.HomePrePregnantModel;
import com.quaberen.app.model.home.HomeTipsModel;
import com.quaberen.app.model.home.HomeWeekModel;

import java.util.List;

public class HomeIndexBean {
    public int status;
    public HomePrePregnantModel pregnant_info;
    public HomeDayModel day_message;
    public HomeWeekModel week_message;
    public List<HomeTipsModel> tips_info;
    public List<BannerItemBean> top_ads;
    /**
     * A long time value sent together with the home data.
     */
    public long time;
    public List<BannerItemBean> open_screen_ads;
    public List<ToolItemBean> home_tool;
    public List<HomeTabItemBean> tab_list;
}
