/*
 * Models the home response: data holds a recommend list directly and a hot list wrapped one level
 * deeper in HotEntity. The two article types have the same four fields but are separate classes,
 * so code handling both must read each type on its own. There is no code or msg, and omitted parts
 * stay null.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 首页推荐与精选文章。
 */
public class HomeIndexEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<RecommendEntity> recommend;
        private HotEntity hot;

        public List<RecommendEntity> getRecommend() {
            return recommend;
        }

        public HotEntity getHot() {
            return hot;
        }

        /**
         * 一篇推荐文章。views may be null when the count is not known.
         */
        public static class RecommendEntity {
            private String title;
            private String catname;
            /**
             * Concatenating a null views gives the text "null", e.g. views + " reads" becomes
             * "null reads", so check it before display.
             */
            private String views;
            private String thumb;

            public String getTitle() {
                return title;
            }

            public String getCatname() {
                return catname;
            }

            public String getViews() {
                return views;
            }

            public String getThumb() {
                return thumb;
            }
        }

        public static class HotEntity {
            private List<ListEntity> list;

            public List<ListEntity> getList() {
                return list;
            }

            /**
             * 一篇精选文章。views may be null when the count is not known.
             */
            public static class ListEntity {
                private String title;
                private String catname;
                /**
                 * Needs the same null check before display as RecommendEntity.views.
                 */
                private String views;
                private String thumb;

                public String getTitle() {
                    return title;
                }

                public String getCatname() {
                    return catname;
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
}
