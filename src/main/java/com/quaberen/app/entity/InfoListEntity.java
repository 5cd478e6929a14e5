package com.quaberen.app.entity;

import java.util.List;

/**
 * 某个资讯分类下的文章一页。code 0 means success; otherwise msg explains why.
 */
public class InfoListEntity {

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

    /**
     * count is the total number of articles, as text.
     */
    public static class DataEntity {
        private String count;
        private List<ListEntity> list;

        public String getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一篇文章。views may be null when the count is not known.
         */
        public static class ListEntity {
            private String id;
            private String title;
            private String views;
            private String thumb;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getViews() {
                return views;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
