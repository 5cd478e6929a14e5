/*
 * Response model for a paged user list, exposing the page's rows and the total page count through
 * getters only, so both are set by deserialization.
 */
package com.quaberen.app.model.note;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 一页用户（推荐、关注或粉丝）与总页数。
 */
public class UserRecommendBean extends BaseModel {

    private int totalPage;
    private List<NoteUserItemBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<NoteUserItemBean> getList() {
        return list;
    }
}
