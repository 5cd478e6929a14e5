/*
 * Holds one article category, identified by catid and catname, together with the list of
 * ListEntity articles that belong to it.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 精品文章
 */

public class HomeKnowledgeModel extends BaseModel{
    /**
     * catid : 1
     * catname : 精品文章
     */
    public String                catid;
    public String catname;
    public List<ListEntity> list;
    /**
     * Has the same fields as HomeIndexModel.ListEntity but is a separate type, so a change to one
     * does not carry over to the other.
     */
    public static class ListEntity extends BaseModel{
        /**
         * id : 9642
         * title : 什么是真正的爱 ———榜首《花木兰》的告诫！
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
