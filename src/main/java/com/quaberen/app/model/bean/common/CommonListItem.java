/*
 * A generic page of list results with paging counters; Gson fills list from whichever of several
 * JSON keys appears, and totalNumber from either totalNumber or totalNum.
 */
package com.quaberen.app.model.bean.common;

import com.google.gson.annotations.SerializedName;
import com.quaberen.core.model.BaseModel;

import java.util.List;

public class CommonListItem<T> extends BaseModel {
    public String banner;
    public int currentPage;
    public String last_refresh;
    /**
     * If several of these keys occur in one object, Gson keeps the value of the last one it reads.
     */
    @SerializedName(value = "list", alternate = {"video_list", "myApplyRecordList", "myTryReportList",
            "tryReportList", "winnings", "products", "couponMemberList", "memberCourseList"})
    public List<T> list;
    public int pageSize;
    @SerializedName(value = "totalNumber", alternate = {"totalNum"})
    public int totalNumber;
    public int totalPage;
    public int type;
    public int update_count;
}
