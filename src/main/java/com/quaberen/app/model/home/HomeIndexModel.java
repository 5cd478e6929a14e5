/*
 * One page of home index articles: int currentPage and totalPage plus the list of ListEntity rows
 * on that page.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

public class HomeIndexModel extends BaseModel {

    /**
     * currentPage : 1
     * totalPage : 11
     */
    public int               currentPage;
    public int totalPage;
    public List<ListEntity> list;
    /**
     * Every field, including ids and the views count, is a string. The sample shows views can be
     * empty, so a numeric parse of it must allow for that.
     */
    public static class ListEntity extends BaseModel {
        /**
         * id : 40185
         * title : 完美育儿丨怎样忙而不乱，妈妈需要知道的事
         * catid : 0
         * catname : 其他
         * views :
         */
        public String id;
        public String title;
        public String thumb;
        public String url;
        public String com_url;
        public String catid;
        public String catname;
        public String views;
    }
}
