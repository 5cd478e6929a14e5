/*
 * Nested response model: a list of top-level categories, each with an id and a name, plus a
 * ChildsBean type that exposes a sub-category name through a getter.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 百科分类：一级分类下的子分类。
 */
public class EncyclopediasBean extends BaseModel {

    public List<ListBean> list;

    /**
     * 一个一级分类。
     */
    public static class ListBean extends BaseModel {
        /**
         * The id is kept as a string, not a number.
         */
        public String cat_id;
        public String cat_name;

        /**
         * 一个子分类。
         */
        public static class ChildsBean extends BaseModel {
            private String cat_name;

            public String getCat_name() {
                return cat_name;
            }
        }
    }
}
