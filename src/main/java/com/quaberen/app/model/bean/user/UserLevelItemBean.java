/*
 * A level-table row that reports its type as the adapter view type. It can be created by Gson or
 * by the three-argument constructor.
 */
package com.quaberen.app.model.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class UserLevelItemBean implements MultiItemEntity {

    public String id;
    public int type;

    private String empiricalLow;
    private String empiricalHigh;

    @SerializedName(value = "grade", alternate = "groupname")
    public String grade;

    public String experience;

    public UserLevelItemBean(int type, String grade, String experience) {
        this.type = type;
        this.grade = grade;
        this.experience = experience;
    }

    /**
     * Prefixes the raw grade, so grade "3" yields "LV3", and a null grade yields "LVnull".
     */
    public String getGrade() {
        return "LV" + grade;
    }

    /**
     * Builds the range from the private bounds rather than from experience, so low "100" and high
     * "500" give "100~500".
     */
    public String getExperience() {
        return this.empiricalLow + "~" + this.empiricalHigh;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
