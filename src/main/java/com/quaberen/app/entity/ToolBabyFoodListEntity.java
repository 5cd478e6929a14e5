/*
 * Carries one page of foods in a baby-food category. The outer code and msg give the result. data
 * adds the category's text block alongside the page's rows. Each row has an id, name, short
 * introduction, small picture address and detail-page address. Nothing here computes or checks
 * values: the getters return the parsed fields as they are, so a missing list or field comes back
 * null.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 某个辅食分类下的辅食一页。code 0 means success; otherwise msg explains why.
 */
public class ToolBabyFoodListEntity {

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
     * content is the category's attention text shown above the list.
     */
    public static class DataEntity {
        private String content;
        private List<ListEntity> list;

        public String getContent() {
            return content;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一道辅食：名称、简介、小图与详情页地址。
         */
        public static class ListEntity {
            private String id;
            private String name;
            private String introduction;
            private String small_picture;
            private String url;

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
        }
    }
}
