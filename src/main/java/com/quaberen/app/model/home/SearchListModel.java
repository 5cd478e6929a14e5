/*
 * Holds one page of query results as a single list whose rows choose their own layout. ListEntity
 * returns its server type as the item type, so article, encyclopedia and picture-set rows can
 * share one multi-type adapter.
 */
package com.quaberen.app.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 搜索结果一页（Search/query）。
 */
public class SearchListModel extends BaseModel {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * 一条结果。type is 0 for an article, 1 for an encyclopedia entry and 2 for a picture set,
     * and is also the row type.
     */
    public static class ListEntity extends BaseModel implements MultiItemEntity {
        private String id;
        private int type;
        private String title;
        private String url;
        private String com_url;
        /**
         * catid is a string here, while the knowledge and encyclopedia rows of SearchAllModel hold
         * it as an int.
         */
        private String catid;

        @Override
        public int getItemType() {
            // Returns type unchanged. Unlike SearchItemBaseModel rows, these have no span size and
            // no more flag.
            return type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCom_url() {
            return com_url;
        }

        public String getCatid() {
            return catid;
        }
    }
}
