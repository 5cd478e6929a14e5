/*
 * Holds one page of search results read from a response: code and msg wrap a data object whose
 * list holds the result rows, and each row may carry a list of pictures. Rows implement
 * MultiItemEntity, so a multi-type adapter picks each row's layout from the row's type value.
 * getItemType and getType return the same field. There are no setters, so these objects are
 * read-only through their own methods.
 */
package com.quaberen.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 搜索结果一页（Search/query）。code 200 means success; otherwise msg explains why.
 */
public class SearchListEntity {

    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一条结果。type is 0 for an article, 1 for an encyclopedia entry and 2 for a picture
         * set, and is also the row type. highlightTitle carries HTML markup around the keyword.
         */
        public static class ListEntity implements MultiItemEntity {
            private String id;
            private int type;
            private String highlightTitle;
            private String views;
            private List<PictureListEntity> pictureList;

            /**
             * Returns type unchanged, so the adapter's row types are exactly the server's values;
             * for example, a picture set arrives as row type 2.
             */
            @Override
            public int getItemType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getHighlightTitle() {
                return highlightTitle;
            }

            public String getViews() {
                return views;
            }

            public List<PictureListEntity> getPictureList() {
                return pictureList;
            }

            public static class PictureListEntity {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
