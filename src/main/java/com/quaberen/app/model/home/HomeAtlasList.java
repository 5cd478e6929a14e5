/*
 * One page of atlas list entries. currentPage is a string while totalPage is an int, and each
 * entry holds a title, time, link and picture URL as strings.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

public class HomeAtlasList extends BaseModel {

    /**
     * title : 不要让宝宝赢在起跑线的6件事
     * time : 2017/06/05
     * picture_url :
     */
    public String currentPage;
    public int totalPage;
    public List<HomeAtlasListDetail> list;

    /**
     * Unlike the outer class, this nested type does not extend BaseModel.
     */
    public static class HomeAtlasListDetail {
        public String title;
        public String time;
        public String link;
        public String picture_url;
    }
}
