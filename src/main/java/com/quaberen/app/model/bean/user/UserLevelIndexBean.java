/*
 * Groups a user group, total and today's experience values, level table rows and two lists of
 * experience rules.
 */
package com.quaberen.app.model.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLevelIndexBean {

    public UserGroupBean group;
    public int totalEmpiricalValue;
    public String todayEmpiricalValue;
    public List<UserLevelItemBean> groupRules;

    public List<UserLevelRuleBean> todayMemberEmpiricalRules;

    /**
     * Gson also fills this from the key nMemberEmpiricalRules.
     */
    @SerializedName(value = "newMemberEmpiricalRules", alternate = "nMemberEmpiricalRules")
    public List<UserLevelRuleBean> newMemberEmpiricalRules;
}
