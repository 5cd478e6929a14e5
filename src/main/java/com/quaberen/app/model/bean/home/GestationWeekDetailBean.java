/*
 * A week detail response: the week message plus its list of navigation items.
 */
package com.quaberen.app.model.bean.home;

import java.util.List;

public class GestationWeekDetailBean {
    public GestationWeekMessageBean week_message;
    public List<GestationWeekNavItemBean> nav_list;
}
