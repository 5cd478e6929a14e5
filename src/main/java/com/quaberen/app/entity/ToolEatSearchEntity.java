package com.quaberen.app.entity;

import java.util.List;

/**
 * 能不能吃的搜索结果一页；the praise request answers in the same shape, with only code and msg.
 * code 0 means success; otherwise msg explains why.
 */
public class ToolEatSearchEntity {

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
     * count is the total number of results.
     */
    public static class DataEntity {
        private int count;
        private List<ListEntity> list;

        public int getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一种食物。fit holds a ToolEatFitEntity as JSON text.
         */
        public static class ListEntity {
            private String id;
            private String name;
            private String introduction;
            private String small_picture;
            private String url;
            private String fit;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getSmall_picture() {
                return small_picture;
            }

            public String getUrl() {
                return url;
            }

            public String getFit() {
                return fit;
            }
        }
    }
}
