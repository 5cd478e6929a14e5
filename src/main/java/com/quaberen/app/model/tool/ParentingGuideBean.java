/*
 * Response model for the parenting guide navigation; the list, and each entry's title and url, are
 * private and exposed only through getters.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 育儿指南的导航列表（Guide/getBornNavList）。
 */
public class ParentingGuideBean extends BaseModel {

    /**
     * Stays null when the response has no nav_list key.
     */
    private List<NavListBean> nav_list;

    public List<NavListBean> getNav_list() {
        return nav_list;
    }

    /**
     * 一项导航，url is the page it opens; title is its label.
     */
    public static class NavListBean extends BaseModel {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
